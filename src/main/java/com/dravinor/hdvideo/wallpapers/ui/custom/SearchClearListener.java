/*
 * Handles clicks for a search view, where action 0 is a tap on the field and action 1 is a tap on
 * the clear button. Both branches cast the stored searchView to SearchView on each use and publish
 * the resulting text to the optional textChanged LiveData for observers. A field tap also asks for
 * the keyboard, runs the optional click callback, and hides the clear button unless there is text.
 * Clearing sets empty text and hides the clicked view.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom;

import android.view.View;
import android.widget.ImageButton;

import app.util.ViewUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

public final class SearchClearListener implements View.OnClickListener {
    public final int action;
    public final Object searchView;

    public SearchClearListener(int action, Object searchView) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Starts true so that null or "" text hides the clear button, while text such as "cat"
        // sets it to false and keeps the button shown.
        boolean textEmpty = true;
        if (action == 0) {
            ((SearchView) this.searchView).setShowKeyboard(true);
            Function0<Unit> onClickEvent = ((SearchView) this.searchView).getOnClickEvent();
            if (onClickEvent != null) {
                onClickEvent.invoke();
            }
            String text = ((SearchView) this.searchView).getText();
            MutableLiveData<String> textChanged = ((SearchView) this.searchView).getTextChanged();
            if (textChanged != null) {
                textChanged.setValue(text);
            }
            ImageButton clearButton = ((SearchView) this.searchView).clearButton;
            if (clearButton != null) {
                if (text != null && text.length() != 0) {
                    textEmpty = false;
                }
                ViewUtils.setGone(clearButton, textEmpty);
                return;
            }
            // clearButton has not been assigned yet, so this throws
            // UninitializedPropertyAccessException naming that property.
            Intrinsics.throwUninitializedPropertyAccessException("clearButton");
            throw null;
        } else if (action == 1) {
            ((SearchView) this.searchView).setEditText("");
            // Throws NullPointerException on a null view before it is hidden.
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Hides the clear button itself, since the text is now empty.
            ViewUtils.setGone(view, true);
            MutableLiveData<String> textChanged = ((SearchView) this.searchView).getTextChanged();
            if (textChanged != null) {
                textChanged.setValue("");
            }
        } else {
            // Any action other than 0 or 1 ends here with a NullPointerException.
            throw null;
        }
    }
}
