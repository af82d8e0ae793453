/*
 * Maps a refresh flag to a Triple of image tags, video tags and the flag. Without refresh, it
 * returns the stored hashtag strings, or "none" for any that are missing. With refresh, it reads
 * fresh tags from the DAO, limited by the configured count. When a value differs from the stored
 * one, it resets the matching page id and stores the new value encrypted.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AppConfig;
import app.data.dao.BestHashTagsDao;

import io.reactivex.functions.Function;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class BestHashTagsMapper<T, R> implements Function {
    public final MainFragmentViewModel viewModel;

    public BestHashTagsMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object bool) {
        Boolean isRefresh = (Boolean) bool;
        Intrinsics.checkNotNullParameter(isRefresh, "it");
        String tempTag = this.viewModel.localStorage.getString("best_hash_tags_video");
        String tempTagImage = "none";
        if (tempTag == null) {
            tempTag = "none";
        }
        String storedImageTag = this.viewModel.localStorage.getString("best_hash_tags_image");
        if (storedImageTag != null) {
            tempTagImage = storedImageTag;
        }
        Triple result;
        // Example: stored video tags "x" and DAO tags "y" reset the video page id to 2 and store
        // "y". If the image tags match the stored ones, the wallpaper page id is left unchanged.
        if (isRefresh) {
            BestHashTagsDao dao = this.viewModel.database.bestHashTagsDao();
            AppConfig.Companion companion = AppConfig.Companion;
            // The false argument selects video tags, and the true argument at the image query
            // selects image tags.
            String videoTags = dao.getHashTags(false, AppConfig.config.getBestHashTagNum());
            if (!Intrinsics.areEqual(tempTag, videoTags)) {
                this.viewModel.localStorage.setDefaultVideoPageId(2);
                this.viewModel.localStorage.putEncryptedString("best_hash_tags_video", videoTags);
            }
            String imageTags = this.viewModel.database.bestHashTagsDao().getHashTags(true, AppConfig.config.getBestHashTagNum());
            if (!Intrinsics.areEqual(imageTags, tempTagImage)) {
                this.viewModel.localStorage.setDefaultWallPageId(2);
                this.viewModel.localStorage.putEncryptedString("best_hash_tags_image", imageTags);
            }
            // Image tags come first and video tags second, the reverse of the order in which they
            // were queried.
            result = new Triple<>(imageTags, videoTags, isRefresh);
        } else {
            result = new Triple<>(tempTagImage, tempTag, isRefresh);
        }
        return result;
    }
}
