package app.animation;

import android.view.ViewGroup;

import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Each createDataSource() call builds a new source from the parent view's context.
 */
public final class ViewGroupSourceFactory implements DataSource.Factory {
    public final ViewGroup viewGroup;

    public ViewGroupSourceFactory(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
    public final DataSource createDataSource() {
        return new ContentDataSource(this.viewGroup.getContext());
    }
}
