/*
 * Callback through which a BackgroundFragment that is ready is handed to an implementer.
 */
package app.detail.ui;

public interface DetailFragmentListener {
    void onFragmentReady(BackgroundFragment backgroundFragment);
}
