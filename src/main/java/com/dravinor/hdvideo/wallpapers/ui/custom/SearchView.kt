/*
 * A rounded white search card that stacks a non-editable TextView over an EditText, with a search
 * icon at the start and a clear button at the end. It starts in display mode, with the EditText
 * gone and disabled. setShowKeyboard(true) switches to editing: it shows and focuses the EditText,
 * raises the soft keyboard and hides the icon. setShowKeyboard(false) reverses this and puts the
 * cleaned text, or savedText, back on display. setText and setEditText write both views with
 * textWatcher detached, so programmatic changes bypass it. Typing, editor actions and clicks go to
 * helper objects built around this view, and detaching cancels the pending searchRunnable and
 * clears the callbacks.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import app.animation.PublishTextRunnable
import app.animation.SearchEditorActionListener
import app.animation.SearchInputFilter
import app.animation.SearchTextWatcher
import app.util.dp
import app.util.dpFloat
import app.util.setGone

import androidx.lifecycle.MutableLiveData

class SearchView @JvmOverloads constructor(
    context: Context,    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    val textColor = Color.parseColor("#535360")
    @JvmField val specialCharsRegex = Regex(
        "[+^\\\\\"*&%\$#@!~=;:<>/?.()]"
    )
    /**
     * Main-thread handler; onDetachedFromWindow removes any pending searchRunnable from it, so
     * nothing queued here runs after the view leaves the window.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val textPadding = 50f.dp
    @JvmField val editText: EditText = EditText(
        ContextThemeWrapper(
            context,
            R.style.EditTextSearchViewStyle
        ), null, 0
    ).apply {
        setTextColor(textColor)
    }
    @JvmField val textView: TextView

    @JvmField val searchRunnable = PublishTextRunnable(this)
    private val textWatcher = SearchTextWatcher(this)

    private val inputFilter = SearchInputFilter(this)

    @JvmField var emptyHint = ""
    @JvmField var onSearch: ((hashTag: HashTags?) -> Unit)? = null
    @JvmField val clearButton: ImageButton
    var currentHashTags: HashTags? = null
    var textChanged: MutableLiveData<String>? = null
    var onClickEvent: (()-> Unit)? = null
    val searchIcon: ImageView
    /**
     * Last value given to setText; setShowKeyboard(false) writes it back into both views when it
     * is non-empty.
     */
    @JvmField var savedText: String? = null

    var mode = 1
    init {
        val params = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)


        editText.typeface = ResourcesCompat.getFont(context, R.font.bevn_regular)
        editText.hint = context.getString(R.string.search_hint)
        editText.setPadding(textPadding, 0, 40f.dp, 0)
        addView(editText, params)

        textView = TextView(
            ContextThemeWrapper(
                context,
                R.style.TextViewSearchViewStyle
            ), null, 0
        )
        textView.hint = context.getString(R.string.search_hint)
        // Shares the EditText's color state list so the two stacked views look the same when one
        // replaces the other.
        textView.setTextColor(editText.textColors)
        textView.typeface = ResourcesCompat.getFont(context, R.font.bevn_regular)
        textView.setPadding(textPadding, 0, 40f.dp, 0)
        addView(textView, params)


        searchIcon = ImageView(context)
        val outValue = TypedValue()
        // Resolves the theme's selectable background, which is applied to clearButton below for
        // touch feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        searchIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        searchIcon.setPadding(16f.dp, 4f.dp, 0, 4f.dp)
        searchIcon.setImageResource(R.drawable.ic_search_on_search_view)
        // Tinted with the hint colors so the icon matches the placeholder text.
        searchIcon.imageTintList = textView.hintTextColors

        val searchLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        searchLayoutParams.topMargin = 8f.dp
        searchLayoutParams.bottomMargin = 8f.dp
        searchLayoutParams.gravity = Gravity.START
        addView(searchIcon, searchLayoutParams)

        clearButton = ImageButton(context)
        clearButton.setImageResource(R.drawable.ic_cancel)
        clearButton.setBackgroundResource(outValue.resourceId)

        val layoutParams = LayoutParams(36f.dp, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        val gap = 8f.dp
        addView(clearButton, layoutParams)
        clearButton.setGone(true)


        radius = 8f.dpFloat
        cardElevation = 0f
        setCardBackgroundColor(Color.parseColor("#ffffff"))
        addTextWatcher(textWatcher)
        setOnClickListener(SearchClearListener(0, this))

        editText.setOnEditorActionListener(SearchEditorActionListener(this))
        // The view starts in display mode, where only textView is visible until
        // setShowKeyboard(true).
        editText.setGone(true)
        editText.filters = arrayOf(inputFilter)
        // Clearing empties the field and publishes "" to textChanged; onSearch is not called.
        clearButton.setOnClickListener(SearchClearListener(1, this))
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.SearchView)
            val hint = attributes.getString(R.styleable.SearchView_emptyHint)
            // Falls back to emptyHint, which still holds its initial value here; because this goes
            // through setText, it also sets savedText and the clear button's visibility.
            setText( hint ?: emptyHint)
            attributes.recycle()
        }
    }



    fun setEditText(text: String) {
        // Detaching textWatcher keeps this programmatic change from reaching it; unlike setText,
        // this leaves savedText, currentHashTags and the clear button as they were.
        editText.removeTextChangedListener(textWatcher)
        editText.setText(text)
        textView.text = text
        addTextWatcher(textWatcher)
    }

    fun setShowKeyboard(isShow: Boolean) {
        if (isShow) {
            editText.isEnabled = true
            editText.setGone(false)

            val keyword = editText.text?.toString() ?: ""
            // textView stays over an empty field so its hint remains visible; it is hidden only
            // once there is text to edit.
            textView.setGone(keyword.isNotEmpty())
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            inputMethod.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            // Puts the cursor after the existing text.
            editText.setSelection(keyword.length)
        } else {
            textView.setGone(false)
            // Shows the cleaned value from the text getter, so " cats! " is displayed as "cats".
            textView.text = text
            editText.isEnabled = false
            editText.setGone(true)
            clearButton.setGone(true)
            // A non-empty savedText then overrides that: typing "dogs" after setText("cats") and
            // closing the keyboard shows "cats" again.
            if (!savedText.isNullOrEmpty())
                setEditText(savedText!!)
            inputMethod.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
        searchIcon.setGone(isShow)
        // Keeps the current end padding (40dp from init) and changes only the start: 16dp while
        // editing with the icon hidden, textPadding otherwise to leave room for the icon.
        val end = editText.paddingRight
        val start = if (isShow) 16f.dp else textPadding
        editText.setPadding( start, 0,end, 0)
        textView.setPadding( start, 0,end, 0)

    }



    fun setText(value: String?) {
        editText.removeTextChangedListener(textWatcher)
        editText.setText(value)
        textView.text = value
        addTextWatcher(textWatcher)
        currentHashTags = null
        savedText = value
        // The clear button is shown only for a non-empty value, so it is hidden after
        // setText(null) or setText("").
        clearButton.setGone(value.isNullOrEmpty())
    }

    private val inputMethod: InputMethodManager
        get() {
            // Looked up on every access rather than cached.
            return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }

    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending searchRunnable and clears both callbacks before the superclass
        // detaches, so neither can fire afterwards.
        handler.removeCallbacks(searchRunnable)
        textChanged = null
        onSearch = null
        super.onDetachedFromWindow()
    }

    // Trimmed input with the special characters stripped out
    val text: String? get() = editText.text?.toString()?.trim()?.replace(specialCharsRegex,"")
}
