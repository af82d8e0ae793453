/*
 * Clears the search adapter's shared adRequested flag when the native ad stream reports an error;
 * the error itself is discarded.
 */
package app.ui.search;

import io.reactivex.functions.Consumer;

public final class AdLoadErrorConsumer implements Consumer<Object> {
    public final SearchAdapter adapter;

    public AdLoadErrorConsumer(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        this.adapter.adRequested = false;
    }
}
