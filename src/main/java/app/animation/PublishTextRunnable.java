/*
 * Copies the search view's current text, with null turned into "", into its emptyHint field and
 * posts it to the textChanged LiveData when that exists; postValue hands the value to the main
 * thread, so run() may execute on any thread.
 */
package app.animation;

import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;

import androidx.lifecycle.MutableLiveData;

public final class PublishTextRunnable implements Runnable {
    public final SearchView searchView;

    public PublishTextRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String text = this.searchView.getText();
        if (text == null) {
            text = "";
        }
        this.searchView.emptyHint = text;
        MutableLiveData<String> textChanged = this.searchView.getTextChanged();
        if (textChanged != null) {
            textChanged.postValue(text);
        }
    }
}
