/*
 * Handles the keyboard's search action for the search view. The query is the selected hashtag's
 * text if there is one, otherwise the typed text, and it is stored as emptyHint. When the query is
 * long enough, the listener saves the raw typed text, hides the keyboard, cancels any pending
 * searchRunnable and passes a HashTags to onSearch.
 */
package app.animation;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the editor's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchView searchView = this.searchView;
        HashTags currentHashTags = searchView.getCurrentHashTags();
        String str;
        // A selected hashtag with non-null text wins over the typed text, and a null result from
        // either source becomes "".
        if (currentHashTags == null || (str = currentHashTags.getHashtag()) == null) {
            str = searchView.getText();
        }
        String typedText = "";
        if (str == null) {
            str = "";
        }
        searchView.emptyHint = str;
        // Queries shorter than the view's minimum length (mode) are still consumed, since the
        // method returns true, but no search runs.
        if (str.length() >= searchView.getMode()) {
            EditText editText = searchView.editText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }
            Editable text = editText.getText();
            if (text != null) {
                String typed = text.toString();
                if (typed != null) {
                    typedText = typed;
                }
            }
            searchView.savedText = typedText;
            searchView.setShowKeyboard(false);
            // This stops a searchRunnable that SearchTextWatcher queued with a 200 ms delay from
            // firing after the search has been submitted.
            searchView.handler.removeCallbacks(searchView.searchRunnable);
            Function1 onSearch = searchView.onSearch;
            if (onSearch != null) {
                HashTags selected = searchView.getCurrentHashTags();
                // With no hashtag selected, a new HashTags is built around emptyHint, the query
                // chosen above.
                onSearch.invoke(selected == null ? new HashTags(0L, null, searchView.emptyHint, null) : selected);
            }
        }
        return true;
    }
}
