/*
 * Rejects any typed or pasted chunk in which the search view's specialCharsRegex finds a match,
 * and lets other input through unchanged.
 */
package app.animation;

import android.text.InputFilter;
import android.text.Spanned;

import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class SearchInputFilter implements InputFilter {
    public final SearchView searchView;

    public SearchInputFilter(SearchView searchView) {
        this.searchView = searchView;
    }

    // Drops any input that matches the search view's character pattern
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            Regex regex = this.searchView.specialCharsRegex;
            Objects.requireNonNull(regex);
            Intrinsics.checkNotNullParameter(source, "input");
            // containsMatchIn checks the whole chunk, so a paste that contains one matching
            // character is dropped entirely, not just that character.
            if (regex.containsMatchIn(source)) {
                return "";
            }
        }
        // Returning null tells the framework to keep the source as it is.
        return null;
    }
}
