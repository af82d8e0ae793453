/*
 * Callback contract for a delete request, given the list fragment.
 */
package app.list;

public interface DeleteListener {
    void onDeleteRequested(ListWallpaperFragment wallpaper);
}
