/*
 * Static wrappers, callable from Java through @JvmStatic, that copy a CharSequence into a builder
 * or join two strings with +.
 */
package app.text

import android.text.SpannableStringBuilder

/**
 * Small helpers for building texts.
 */
object TextBuilderHelper {

    @JvmStatic
    fun builderOf(text: CharSequence): StringBuilder = StringBuilder(text)

    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    /**
     * The span markup of a Spanned text is copied too.
     */
    @JvmStatic
    fun toBuilder(text: CharSequence): SpannableStringBuilder = SpannableStringBuilder(text)

    /**
     * [string] followed by [suffix].
     */
    @JvmStatic
    fun withSuffix(string: String, suffix: String): String = string + suffix
}
