package app.animation;

import android.text.InputFilter;
import android.text.Spanned;

import com.dravinor.hdvideo.wallpapers.ui.custom.SearchView;

import java.util.Objects;

public final class SearchInputFilter implements InputFilter {
    public final SearchView searchView;

    public SearchInputFilter(SearchView searchView) {
        this.searchView = searchView;
    }

    // Drops any input that matches the search view's character pattern
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            j.c0.d regex = this.searchView.specialCharsRegex;
            Objects.requireNonNull(regex);
            j.x.c.j_2.e(source, "input");
            // A match anywhere in source rejects the whole inserted chunk; returning "" drops it.
            // Null source, or no match, returns null, which keeps the input as typed.
            if (regex.a.matcher(source).find()) {
                return "";
            }
        }
        return null;
    }
}
