package unnamed;

import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import j.t.j_2;

import t.a.w.Consumer;

/**
 * Both actions take a Throwable and reset the tag list to j_2.a_4. Other actions throw a
 * NullPointerException.
 */
public final /* synthetic */ class SearchErrorConsumer<T> implements Consumer {
    public final /* synthetic */ int action;
    public final /* synthetic */ Object target;

    public /* synthetic */ SearchErrorConsumer(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                Throwable th = (Throwable) obj;
                ((SearchViewModel) this.target).tagAdapter.setItems(j_2.a_4);
                return;
            }
            throw null;
        }
        Throwable th2 = (Throwable) obj;
        ((SearchViewModel) this.target).tagAdapter.setItems(j_2.a_4);
    }
}
