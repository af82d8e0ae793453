/*
 * Fixed view-type numbers held as compile-time constants, shared by the search adapter and any
 * code that checks a row's type.
 */
package app.ui.search

/**
 * View types of SearchAdapter's rows. ITEM and LOADING are EndlessGridAdapter's own values, so
 * item cells get its sizing and the loading row its footer; AD_NATIVE is a full-width ad row.
 */
object IViewType {
    const val VIEW_TYPE_ITEM = 100
    const val VIEW_TYPE_LOADING = 300
    const val VIEW_TYPE_AD_NATIVE = 400
}
