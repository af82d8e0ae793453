/*
 * Reacts to each edit in the search field. It clears the selected hashtag, copies the text into
 * textView, sets the visibility of textView and clearButton, and reschedules searchRunnable on the
 * view's handler for 200 ms later. textView and clearButton must be set before any edit, because a
 * null one throws here.
 */
package app.animation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;
import android.widget.TextView;

import app.util.ViewUtils;

import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Every edit clears the selected hashtag. textView shows the text and is gone while the text is
     * non-empty; clearButton is visible only while there is text (setGone hides on true).
     */
    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        this.searchView.setCurrentHashTags(null);
        String text = this.searchView.getText();
        TextView textView = this.searchView.textView;
        if (textView != null) {
            textView.setText(text);
            TextView textView2 = this.searchView.textView;
            if (textView2 != null) {
                boolean noText = false;
                ViewUtils.setGone(textView2, !(text == null || text.length() == 0));
                ImageButton imageButton = this.searchView.clearButton;
                if (imageButton != null) {
                    if (text == null || text.length() == 0) {
                        noText = true;
                    }
                    ViewUtils.setGone(imageButton, noText);
                    // Removing before posting again restarts the delay on every edit, so
                    // searchRunnable runs once typing pauses; edits at 0, 100 and 150 ms lead to a
                    // single run at 350 ms.
                    this.searchView.handler.removeCallbacks(this.searchView.searchRunnable);
                    this.searchView.handler.postDelayed(this.searchView.searchRunnable, 200L);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("clearButton");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
    }
}
