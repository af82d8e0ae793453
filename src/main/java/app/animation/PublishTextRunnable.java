package app.animation;

import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;

import q.r.v_2;

public final class PublishTextRunnable implements Runnable {
    public final SearchView searchView;

    public PublishTextRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Null text is stored and published as "", so observers never receive null.
        String text = this.searchView.getText();
        if (text == null) {
            text = "";
        }
        this.searchView.emptyHint = text;
        v_2<String> textChanged = this.searchView.getTextChanged();
        if (textChanged != null) {
            textChanged.j(text);
        }
    }
}
