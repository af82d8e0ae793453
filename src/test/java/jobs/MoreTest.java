/*
 * Covers the More tab and the screens it opens: promoted apps, wallpaper requests, the Favourites
 * and Downloads lists, device media after a permission answer, and Settings' switch, reset,
 * contact and policy. Each test calls openMore first, which fills the activity and more fields
 * that the other helpers read. confirm, openList and answerPermissions drive dialogs and system
 * answers the way the user or the system would. DeviceMedia replaces the media provider so the
 * device list has fixed rows. Rows stored with stored() before openMore are what the lists then
 * load.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker;
import com.dravinor.hdvideo.wallpapers.ui.appsuggestion.AppSuggestionViewModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads.views.ConfirmDialog;
import app.list.ListWallpaperFragment;
import app.settings.ui.SettingsFragment;
import app.ui.feedback.RequestFragment;
import app.ui.policy.PolicyFragment;
import app.ui.suggested.SuggestedAppsFragment;
import start.AppStart;
import start.Harness;

/** The More tab and the screens it opens, from the README start. */
public class MoreTest extends Harness {
    /**
     * Set by openMore and null until then, so every helper below needs openMore to have run.
     */
    MainActivity activity;
    View more;

    /** Starts the app past the intro and opens the More tab by its tab. */
    void openMore() throws Exception {
        app.localStorage.setIntro(true);
        activity = start();
        tab(activity, 3);
        // Page 3 is the More page; its view holds the menu blocks the tests tap.
        more = activity.getPageFragment(3).requireView();
    }

    /** Confirms the ConfirmDialog that is up. */
    void confirm() throws Exception {
        ConfirmDialog dialog = waitShown(activity, ConfirmDialog.class);
        tap(dialog.getDialogView().findViewById(R.id.dialogConfirmBtnYes));
        // One second of idling gives the confirmed action time to finish before the caller checks
        // its effect.
        idle(1000);
    }

    /** The list screen a More block opened, once its load is in. */
    ListWallpaperViewModel openList(int block) throws Exception {
        tap(more.findViewById(block));
        ListWallpaperFragment list = waitShown(activity, ListWallpaperFragment.class);
        ListWallpaperViewModel vm = (ListWallpaperViewModel) list.getViewModel();
        // Waits for at least one loaded item, so a list expected to start empty can't be opened
        // through this helper.
        waitFor(() -> !vm.loader.items.isEmpty());
        return vm;
    }

    static void longPressFirst(RecyclerView grid) {
        // findViewByPosition gives null when position 0 is not laid out, so the first card must be
        // on screen.
        View card = grid.getLayoutManager().findViewByPosition(0);
        // performLongClick returns whether a listener handled the press, so a card without a
        // long-press handler fails here.
        assertTrue(card.performLongClick());
    }

    /** The menu blocks and the backend's promoted apps; Download opens the app's store link. */
    @Test
    public void moreTabListsTheBackendsAppsAndDownloadOpensTheStore() throws Exception {
        openMore();
        // isShown holds only when the view and all its ancestors are visible and attached.
        for (int block : new int[] {R.id.favoriteBlock, R.id.downloadBlock, R.id.requestWallpaperBlock, R.id.settingsBlock}) {
            assertTrue(more.findViewById(block).isShown());
        }
        AppSuggestionViewModel vm = (AppSuggestionViewModel) ((SuggestedAppsFragment) activity.getPageFragment(3)).getViewModel();
        waitFor(() -> !vm.getAdapter().isEmpty());
        assertFalse(hits(0, "/rest/moreapps").isEmpty());
        List<String> names = new ArrayList<>();
        for (MoreAppModel model : vm.getMoreApps()) names.add(model.getName());
        // Names and order come from the backend replacement's moreapps answer.
        assertEquals(List.of("Ringtones Studio", "Color Keyboard", "Live Weather", "Quick Notes", "World Radio"), names);
        // Of five apps, four in a row show, from a random one on, wrapping round the list.
        List<MoreAppModel> shown = vm.getAdapter().items;
        assertEquals(4, shown.size());
        // The start index is random; each shown app is checked against (first + i) % 5, e.g. first
        // = 3 gives apps 3, 4, 0, 1.
        int first = vm.getMoreApps().indexOf(shown.get(0));
        for (int i = 0; i < 4; i++) assertSame(vm.getMoreApps().get((first + i) % 5), shown.get(i));
        assertTrue(AppStart.Screens.texts(more).contains(shown.get(0).getName()));

        RecyclerView apps = more.findViewById(R.id.apps_rv);
        // The second card's Download button; the store intent goes out through the application,
        // which is why shadowOf(app) sees it.
        tap(apps.getLayoutManager().findViewByPosition(1).findViewById(R.id.downloadButton));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(shown.get(1).getUrl(), store.getDataString());
        assertTrue(store.getDataString().startsWith("market://details?id=app.demo."));
    }

    /**
     * An empty subject or a bad e-mail shows its error and sends nothing; a filled form
     * reaches the backend, thanks the user, closes and leaves the e-mail for the next form.
     */
    @Test
    public void requestValidatesSendsThanksAndRemembersTheEmail() throws Exception {
        openMore();
        tap(more.findViewById(R.id.requestWallpaperBlock));
        RequestFragment form = waitShown(activity, RequestFragment.class);
        View view = form.requireView();
        TextInputLayout email = view.findViewById(R.id.emailEDT);
        TextInputLayout subject = view.findViewById(R.id.subjectEDT);
        // The e-mail error follows the text as it changes, with no submit needed: "me@" sets it
        // and a full address clears it.
        email.getEditText().setText("me@");
        assertEquals(activity.getString(R.string.enter_email_error_message), email.getError());
        email.getEditText().setText("me@example.com");
        assertNull(email.getError());
        // A submit with an empty subject sets the subject error and sends nothing to the backend.
        tap(view.findViewById(R.id.submitButton));
        assertEquals(activity.getString(R.string.enter_subject_error_message), subject.getError());
        assertTrue(backend.requests().isEmpty());

        subject.getEditText().setText("Mountains at night");
        ((TextInputLayout) view.findViewById(R.id.detailedInfoEDT)).getEditText().setText("dark blue");
        tap(view.findViewById(R.id.submitButton));
        // Waits for both the request to arrive and the form to close.
        waitFor(() -> !backend.requests().isEmpty() && shown(activity, RequestFragment.class) == null);
        assertEquals(1, backend.requests().size());
        String sent = backend.requests().get(0).toString();
        // The request's text must carry all three fields; on failure the message prints it.
        assertTrue(sent, sent.contains("email=me@example.com") && sent.contains("subject=Mountains at night") && sent.contains("details=dark blue"));
        assertEquals(activity.getString(R.string.request_thank_you), ShadowToast.getTextOfLatestToast());
        assertNull(shown(activity, RequestFragment.class));

        // A freshly opened form comes prefilled with the e-mail of the sent request.
        tap(more.findViewById(R.id.requestWallpaperBlock));
        RequestFragment again = waitShown(activity, RequestFragment.class);
        assertEquals("me@example.com", ((TextInputLayout) again.requireView().findViewById(R.id.emailEDT)).getEditText().getText().toString());
    }

    /** A favourited wallpaper shows in Favourites; remove with confirm empties the grid. */
    @Test
    public void favouriteShowsInFavouritesAndLeavesAfterRemove() throws Exception {
        // One row per flag: a favourite and a download. Only the favourite may appear, which shows
        // that the list filters by that flag.
        stored("101", true, false);
        stored("102", false, true);
        openMore();
        ListWallpaperViewModel vm = openList(R.id.favoriteBlock);
        View view = shown(activity, ListWallpaperFragment.class).requireView();
        assertEquals(activity.getString(R.string.favorite_action), ((TextView) view.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(List.of("101"), ids(vm.loader.items));
        assertFalse(view.findViewById(R.id.emptyView).isShown());

        // A long press on the first card asks to remove it, and confirm answers yes.
        longPressFirst(view.findViewById(R.id.recyclerView));
        confirm();
        waitFor(() -> vm.loader.items.isEmpty());
        assertEquals(activity.getString(R.string.unfavorite_wallpaper_success), ShadowToast.getTextOfLatestToast());
        assertTrue(view.findViewById(R.id.emptyView).isShown());
        assertTrue(view.findViewById(R.id.tvGuideWhenEmpty).isShown());
        // row() reads the stored wallpaper back: its favourite flag is now cleared.
        assertFalse(row("101").isFavorite());
    }

    /** The downloaded wallpapers; delete with confirm clears the download flag. */
    @Test
    public void downloadsListAndDeleteWithConfirm() throws Exception {
        stored("201", false, true);
        stored("202", true, false);
        openMore();
        ListWallpaperViewModel vm = openList(R.id.downloadBlock);
        View view = shown(activity, ListWallpaperFragment.class).requireView();
        // Only 201, the row with the download flag; 202 is a favourite only.
        assertEquals(List.of("201"), ids(vm.loader.items));

        longPressFirst(view.findViewById(R.id.recyclerView));
        confirm();
        waitFor(() -> vm.loader.items.isEmpty());
        assertTrue(view.findViewById(R.id.emptyView).isShown());
        assertEquals(activity.getString(R.string.download_fragment_intro_text), ((TextView) view.findViewById(R.id.tvGuideWhenEmpty)).getText().toString());
        // Deleting clears the stored row's download flag.
        assertFalse(row("201").getHasDownloaded());
    }

    /** The device's MediaStore: two pictures, a video and (filtered out by MIME type) nothing else. */
    public static class DeviceMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Rows follow the caller's projection, so a projection of other than three columns makes
         * addRow throw.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Image queries are recognised by the URI path; any other query returns the clip only
            // when its first selection argument is "video/mp4".
            if (uri.getPath().contains("images")) {
                cursor.addRow(new Object[] {"/sdcard/DCIM/old.jpg", "old.jpg", 100L});
                // The third values, 100 for old.jpg and 300 for new.jpg plus 200 for the clip, set
                // the newest-first order asserted below.
                cursor.addRow(new Object[] {"/sdcard/DCIM/new.jpg", "new.jpg", 300L});
            } else if ("video/mp4".equals(args[0])) {
                cursor.addRow(new Object[] {"/sdcard/DCIM/clip.mp4", "clip.mp4", 200L});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Settings' "My device" asks for the storage permission (104); a denial opens nothing,
     * the grant opens the device's pictures and videos, newest first.
     */
    @Test
    public void deviceImagesShowAfterThePermission() throws Exception {
        // Registered under the "media" authority, so the app's MediaStore queries reach
        // DeviceMedia.
        ShadowContentResolver.registerProviderInternal("media", new DeviceMedia());
        openMore();
        tap(more.findViewById(R.id.settingsBlock));
        View settings = waitShown(activity, SettingsFragment.class).requireView();
        tap(settings.findViewById(R.id.chooseTv));
        // Denied first: no list screen opens.
        answerPermissions(false);
        assertNull(shown(activity, ListWallpaperFragment.class));

        tap(settings.findViewById(R.id.chooseTv));
        answerPermissions(true);
        ListWallpaperFragment list = waitShown(activity, ListWallpaperFragment.class);
        ListWallpaperViewModel vm = (ListWallpaperViewModel) list.getViewModel();
        waitFor(() -> !vm.loader.items.isEmpty());
        assertEquals(activity.getString(R.string.local_storage_title), ((TextView) list.requireView().findViewById(R.id.titleTv)).getText().toString());
        // Local items use their file paths as ids, sorted by the third column: 300, 200, 100.
        assertEquals(List.of("/sdcard/DCIM/new.jpg", "/sdcard/DCIM/clip.mp4", "/sdcard/DCIM/old.jpg"), ids(vm.loader.items));
        assertTrue(vm.loader.items.get(0).isFromLocalStorage());
        // All three items are laid out as cards.
        assertEquals(3, ((RecyclerView) list.requireView().findViewById(R.id.recyclerView)).getChildCount());
    }

    /** Answers the storage permission request that is up, as the system's dialog does. */
    void answerPermissions(boolean grant) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request must include READ_EXTERNAL_STORAGE; every permission asked along with it
        // gets the same answer.
        assertTrue(List.of(asked.requestedPermissions).contains(android.Manifest.permission.READ_EXTERNAL_STORAGE));
        // Granted in the shadow application first, so a later permission check agrees with the
        // delivered answer.
        if (grant) shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, one entry per asked permission.
        java.util.Arrays.fill(results, grant ? 0 : -1);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivered under the activity's own request code, through the activity-result path the
        // platform uses for permission answers.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, android.app.Activity.RESULT_OK, answer);
        idle(500);
    }

    /**
     * The notifications switch stores the choice and (after its 500 ms debounce) drops or
     * takes the topics; reset confirms, resets the wallpaper and stops the playlist changer; contact
     * opens the e-mail chooser.
     */
    @Test
    public void settingsSwitchResetAndContact() throws Exception {
        openMore();
        tap(more.findViewById(R.id.settingsBlock));
        View settings = waitShown(activity, SettingsFragment.class).requireView();
        CompoundButton notify = settings.findViewById(R.id.notificationSwitch);
        // The switch starts checked.
        assertTrue(notify.isChecked());
        tap(notify);
        assertFalse(app.localStorage.getOnNotify());
        // 600 ms passes the 500 ms debounce, so the topic change has run.
        idle(600);
        assertTrue(app.localStorage.getCurrentTopics().isEmpty());
        tap(notify);
        assertTrue(app.localStorage.getOnNotify());
        idle(600);
        assertTrue(app.localStorage.getCurrentTopics().contains("all"));

        // The changer runs; (WallpaperManager.clear has no effect that Robolectric's shadow shows.)
        PeriodicWallpaperChangeWorker.schedule(15);
        app.localStorage.setCurrentPlaylistIndex(2);
        app.localStorage.setKeyOnAutoChange(true);
        tap(settings.findViewById(R.id.resetBlock));
        confirm();
        assertEquals(activity.getString(R.string.reset_wallpaper_success), ShadowToast.getTextOfLatestToast());
        // The first work info of that unique work is the one scheduled above, now cancelled.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("WallpaperChangerTask").get().get(0).getState());
        assertEquals(0, app.localStorage.getCurrentPlaylistIndex());
        assertFalse(app.localStorage.getKeyOnAutoChange());

        tap(settings.findViewById(R.id.contactButton));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(List.of(activity.getString(R.string.contact_email)), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    /** Settings' privacy policy item shows the policy text; its back button returns to Settings. */
    @Test
    public void privacyPolicyFromSettings() throws Exception {
        openMore();
        tap(more.findViewById(R.id.settingsBlock));
        View settings = waitShown(activity, SettingsFragment.class).requireView();
        tap(settings.findViewById(R.id.policyItem));
        View policy = waitShown(activity, PolicyFragment.class).requireView();
        String text = ((TextView) policy.findViewById(R.id.textView)).getText().toString();
        // The text must start with the policy title and contain its section heading; on failure
        // the message prints the text.
        assertTrue(text, text.startsWith("Privacy policy") && text.contains("What stays on your device"));
        tap(policy.findViewById(R.id.backButton));
        // The back button removes the policy screen and leaves Settings shown.
        assertNull(shown(activity, PolicyFragment.class));
        assertNotNull(shown(activity, SettingsFragment.class));
    }
}
