/*
 * Fills a three-page intro pager. Page 0 creates a video player for its holder, puts it in the
 * binding's player card and starts playing a clip from the app's raw resources. Pages 1 and 2 hide
 * that card, show a static preview image, hide the normal text, and set the big title and the
 * description from string resources. Each holder keeps its player in playerHelper.
 * onHolderDetached releases and clears it, so the next bind of page 0 builds a new player. Holders
 * come from createHolder, which inflates item_intro into an IntroViewHolder.
 */
package app.intro;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import app.animation.ExoVideoPlayer;
import app.animation.RawResourceSourceFactory;
import app.databinding.ItemIntroBinding;
import app.ui.adapter.AbstractPagerAdapter;
import app.util.ViewUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.dravinor.hdvideo.wallpapers.R;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class IntroAdapter extends AbstractPagerAdapter {
    @Override
    public void bindHolder(AbstractPagerAdapter.PageHolder pageHolder, int position) {
        // The cast holds because createHolder, the holder factory of this adapter, returns only
        // IntroViewHolder instances.
        IntroViewHolder holder = (IntroViewHolder) pageHolder;
        ItemIntroBinding binding = holder.binding;
        View root = binding.getRoot();
        Context context = root.getContext();
        if (position != 0) {
            TextView description;
            int descriptionRes;
            if (position != 1) {
                if (position != 2) {
                    // getCount returns 3, so any other position leaves the holder as it is.
                    return;
                }
                binding.previewImage.setImageResource(2131231113);
                CardView player = binding.player;
                ViewUtils.setGone(player, true);
                ShapeableImageView previewImage = binding.previewImage;
                ViewUtils.setGone(previewImage, false);
                TextView introTextNormal = binding.introNormalText;
                ViewUtils.setGone(introTextNormal, true);
                TextView introTextBig = binding.introBigText;
                // Page 2 uses intro_second_title as its big title, while page 1 uses intro_title.
                introTextBig.setText(context.getString(R.string.intro_second_title));
                description = binding.description;
                descriptionRes = R.string.intro_third_description;
            } else {
                binding.previewImage.setImageResource(2131230985);
                CardView player = binding.player;
                ViewUtils.setGone(player, true);
                ShapeableImageView previewImage = binding.previewImage;
                ViewUtils.setGone(previewImage, false);
                TextView introTextNormal = binding.introNormalText;
                ViewUtils.setGone(introTextNormal, true);
                TextView introTextBig = binding.introBigText;
                introTextBig.setText(context.getString(R.string.intro_title));
                description = binding.description;
                // Page 1 gets the second description string and page 2 gets the third.
                descriptionRes = R.string.intro_second_description;
            }
            description.setText(context.getString(descriptionRes));
        } else if (holder.playerHelper == null) {
            // the first page plays the bundled intro video
            Object sharedCache = ExoVideoPlayer.sharedCache;
            View playerRoot = holder.binding.getRoot();
            Context playerContext = playerRoot.getContext();
            // A player is created only when the holder has none. A rebound holder keeps its player
            // until onHolderDetached releases it.
            ExoVideoPlayer player = new ExoVideoPlayer(playerContext);
            holder.playerHelper = player;
            ViewGroup parent = holder.binding.player;
            synchronized (player) {
                try {
                    Uri uri = RawResourceDataSource.buildRawResourceUri(R.raw.anime_intro);
                    // Loading is skipped only when the player already sits in a parent and its
                    // recorded path equals this URI. Otherwise the code records the path, attaches
                    // the view, then builds and prepares the source, in that order.
                    if (player.getParentGroup() == null || !Intrinsics.areEqual(player.currentPath, uri.toString())) {
                        String url = uri.toString();
                        player.currentPath = url;
                        FrameLayout playerView = player.playerView;
                        // Colour value 0 is fully transparent, so the player view draws no
                        // backdrop of its own.
                        playerView.setBackgroundColor(0);
                        player.attachTo(parent);
                        Context parentContext = parent.getContext();
                        // The clip is read from the APK's res/raw through a RawResourceDataSource,
                        // which the project factory wraps for the media source.
                        RawResourceDataSource source = new RawResourceDataSource(parentContext);
                        RawResourceSourceFactory sourceFactory = new RawResourceSourceFactory(source);
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        // A bundled local file needs no DRM, so the do-nothing session manager is
                        // passed.
                        DrmSessionManager drmSessionManager = DrmSessionManager.DUMMY;
                        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                        // ProgressiveMediaSource plays a single container file. The loading-check
                        // interval of 1048576 bytes is 1024 × 1024, that is 1 MiB.
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory, extractorsFactory).setDrmSessionManager(drmSessionManager)
                                .setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);
                        SimpleExoPlayer exoPlayer = player.exoPlayer;
                        // prepare loads the source, and playWhenReady set to true starts playback
                        // as soon as enough is buffered.
                        exoPlayer.prepare(mediaSource);
                        exoPlayer.setPlayWhenReady(true);
                        // Listeners get onStart only after prepare returned without throwing, so a
                        // failed load never reaches them.
                        Iterator<ExoVideoPlayer.PlayerListener> iterator = player.listeners.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().onStart();
                        }
                    }
                } catch (Exception e) {
                    // Any failure above clears the recorded path so it no longer matches the URI
                    // that failed. The player stays in playerHelper until the holder is detached.
                    player.currentPath = "";
                }
            }
        }
    }

    @Override
    public AbstractPagerAdapter.PageHolder createHolder(ViewGroup container, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The view is inflated with no parent and is not attached here. The holder only wraps its
        // root.
        ItemIntroBinding binding = (ItemIntroBinding) DataBindingUtil.inflate(inflater, R.layout.item_intro, null, false, null);
        return new IntroViewHolder(binding);
    }

    @Override
    public void onHolderDetached(AbstractPagerAdapter.PageHolder pageHolder) {
        IntroViewHolder holder = (IntroViewHolder) pageHolder;
        ExoVideoPlayer player = holder.playerHelper;
        // Pages 1 and 2 never create a player, so their holders reach here with null.
        if (player != null) {
            player.release();
        }
        // Clearing playerHelper lets bindHolder create a new player the next time page 0 is bound
        // to this holder.
        holder.playerHelper = null;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in bindHolder, 0 to 2.
        return 3;
    }

    /**
     * Holder for one intro page: the inflated binding, plus the player that page 0 owns while it
     * is bound.
     */
    public static final class IntroViewHolder extends AbstractPagerAdapter.PageHolder {
        public ExoVideoPlayer playerHelper;
        public final ItemIntroBinding binding;

        public IntroViewHolder(ItemIntroBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
