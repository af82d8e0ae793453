package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AppConfig;
import app.data.dao.BestHashTagsDao;

public final class BestHashTagsMapper<T, R> implements t.a.w.d {
    public final MainFragmentViewModel viewModel;

    public BestHashTagsMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object bool) {
        Boolean isRefresh = (Boolean) bool;
        j.x.c.j_2.e(isRefresh, "it");
        // A missing stored tag becomes "none" for the comparisons below.
        String tempTag = this.viewModel.localStorage.getString("best_hash_tags_video");
        String tempTagImage = "none";
        if (tempTag == null) {
            tempTag = "none";
        }
        String storedImageTag = this.viewModel.localStorage.getString("best_hash_tags_image");
        if (storedImageTag != null) {
            tempTagImage = storedImageTag;
        }
        j.n result;
        // On refresh, database tags replace the stored ones, and a change resets that list's page
        // id to 2.
        if (isRefresh) {
            BestHashTagsDao dao = this.viewModel.database.bestHashTagsDao();
            AppConfig.Companion companion = AppConfig.companion;
            // false selects video tags and true selects image tags, matching the keys they are
            // saved under.
            String str2 = dao.getHashTags(false, AppConfig.config.getBestHashTagNum());
            if (!j.x.c.j_2.a(tempTag, str2)) {
                this.viewModel.localStorage.setDefaultVideoPageId(2);
                this.viewModel.localStorage.putEncryptedString("best_hash_tags_video", str2);
            }
            String str3 = this.viewModel.database.bestHashTagsDao().getHashTags(true, AppConfig.config.getBestHashTagNum());
            if (!j.x.c.j_2.a(str3, tempTagImage)) {
                this.viewModel.localStorage.setDefaultWallPageId(2);
                this.viewModel.localStorage.putEncryptedString("best_hash_tags_image", str3);
            }
            // Result order is image tags, video tags, then the refresh flag, the same as the
            // non-refresh branch.
            result = new j.n<>(str3, str2, isRefresh);
        } else {
            result = new j.n<>(tempTagImage, tempTag, isRefresh);
        }
        return result;
    }
}
