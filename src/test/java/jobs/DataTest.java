/*
 * Checks the data layer that the app's dependency component builds: favourites written through the
 * detail screen's mapper and read back through the list sources, the settings store's round trip
 * and defaults, and the search history's order. setUp takes the component and its database from
 * the running App before each test. Every test then drives real view models and sources against
 * that database. Database reads and the blocking Rx and coroutine calls all go through the
 * harness's io helper. Search history is polled with waitFor and raw SQL, so no check assumes the
 * write has finished when saveSearchHistory returns.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ads.core.AppComponent;
import app.config.AppConfig;
import app.detail.ui.WallpaperFavoriteMapper;
import app.list.DownloadedWallpapersSource;
import app.list.FavoriteWallpapersSource;
import app.list.UnFavoriteWallpaperCoroutine;
import app.network.fallback.ApiService;
import app.settings.SettingsStore;
import app.settings.SharedPrefSettings;
import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import start.Harness;

/**
 * The app's Room database and its encrypted settings store, as the component
 * builds them under Robolectric.
 */
public class DataTest extends Harness {
    /**
     * Set in setUp before each test from the current App instance; its provide methods are how the
     * tests reach the database and the settings.
     */
    private AppComponent component;
    private AppDatabase db;

    /**
     * Ids of the rows that the Favourites source emits first when applied to 0L, in the source's
     * order. Comparing with List.of therefore also checks that order and that no other row slips
     * in.
     */
    private List<String> favourites(ListWallpaperViewModel list) {
        return io(() -> ids(new FavoriteWallpapersSource(list).apply(0L).blockingFirst()));
    }

    @Before
    public void setUp() {
        // The cast assumes the generated component is an AppComponent.
        component = (AppComponent) App.getInstance().generatedComponent();
        db = component.provideAppDatabase();
    }

    /** The detail screen's favourite toggle: WallpaperFavoriteMapper writes the flipped flag. */
    private void toggleFavourite(DetailViewModel detail, WallpaperModel model) {
        // The flag is flipped on the caller's object first, so the mapper writes the new value.
        // Calling this twice restores the original flag, which the stored-row test relies on.
        model.setFavorite(!model.isFavorite());
        // SingleJust feeds the model into the mapper, and blockingGet waits for the resulting
        // Completable, so the row is written before the caller reads it back.
        io(() -> new SingleJust<>(model).flatMapCompletable(new WallpaperFavoriteMapper<>(detail)).blockingGet());
    }

    /**
     * A wallpaper favourited from the detail screen is saved, listed by the Favourites list's
     * flag query, and the list's remove clears the flag but keeps the row.
     */
    @Test
    public void favouriteSavedListedAndRemoved() throws Exception {
        // The detail and list view models share one database and one store, so what the detail
        // side writes is what the list side reads.
        SettingsStore store = component.provideSettingsStore();
        DetailViewModel detail = new DetailViewModel(ApiService.instance, db, store);
        ListWallpaperViewModel list = new ListWallpaperViewModel(ApiService.instance, store, db);
        WallpaperModel model = wallpaper("101");
        // The row must be absent here, so the toggle below is what inserts it.
        assertNull(row("101"));

        toggleFavourite(detail, model);

        WallpaperModel saved = row("101");
        assertNotNull(saved);
        assertTrue(saved.isFavorite());
        assertEquals("nature", saved.getHashTag());
        assertEquals(List.of("101"), favourites(list));

        // runBlocking with an empty context runs the suspending unFavorite to completion, with the
        // continuation passed in as cont, so the update is done before the checks below.
        io(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new UnFavoriteWallpaperCoroutine(list, saved).unFavorite(cont)));

        assertTrue(favourites(list).isEmpty());
        // The row stays and only its flag is cleared.
        assertNotNull(row("101"));
        assertFalse(row("101").isFavorite());
    }

    /**
     * Favouriting a row that is already stored (here a download) changes only its favourite flag;
     * the other flags stay and each list shows only its own flag.
     */
    @Test
    public void favouritingAStoredRowKeepsItsOtherFlags() throws Exception {
        SettingsStore store = component.provideSettingsStore();
        DetailViewModel detail = new DetailViewModel(ApiService.instance, db, store);
        ListWallpaperViewModel list = new ListWallpaperViewModel(ApiService.instance, store, db);
        // 202 is stored as a download; 203 is stored with both flags false and must appear in
        // neither list.
        stored("202", false, true);
        stored("203", false, false);

        // A separate model with an existing id: the toggle has to keep the stored download flag
        // instead of overwriting the whole row with this copy.
        WallpaperModel copy = wallpaper("202");
        toggleFavourite(detail, copy);

        assertTrue(row("202").isFavorite());
        assertTrue(row("202").getHasDownloaded());
        assertEquals(List.of("202"), favourites(list));
        assertEquals(List.of("202"), io(() -> ids(new DownloadedWallpapersSource(list).apply(0L).blockingFirst())));

        // The same copy now holds true, so the second toggle writes false.
        toggleFavourite(detail, copy);
        assertFalse(row("202").isFavorite());
        assertTrue(row("202").getHasDownloaded());
        assertTrue(favourites(list).isEmpty());
    }

    /**
     * What the app writes is read back by a new store over the same file, and the file holds
     * no value in plain text.
     */
    @Test
    public void settingsReadBackThroughNewStoreAndStoredEncrypted() {
        SettingsStore store = component.provideSettingsStore();
        store.setGender("female");
        store.setCountry("br");
        // saveRequestedQuery feeds both getEmail and isWallpaperRequested below.
        store.saveRequestedQuery("me@example.org");
        store.setOnNotify(false);
        store.setCurrentPlaylistIndex(3);
        store.setContentNotificationTypes(new int[]{1, 0, 2, 0, 0});
        store.putValue("last_time_notify", 1234567L);
        store.setCurrentTopics(new HashSet<>(Set.of("all", "br")));

        // Read back through provideSharedPrefSettings, so each value must come from the stored
        // file.
        SharedPrefSettings again = component.provideSharedPrefSettings();
        assertEquals("female", again.getGender());
        assertEquals("br", again.getCountry());
        assertEquals("me@example.org", again.getEmail());
        assertTrue(again.isWallpaperRequested());
        // setOnNotify(false) shows up through both isNotificationsEnabled and getOnNotify.
        assertFalse(again.isNotificationsEnabled());
        assertFalse(again.getOnNotify());
        assertEquals(3, again.getCurrentPlaylistIndex());
        // Index 2 of the stored array {1, 0, 2, 0, 0} holds 2, so the element order survives the
        // round trip.
        assertEquals(2, again.getContentNotificationTypes()[2]);
        // getStorageValue takes a Kotlin class to decide how to decode; Long's KClass is obtained
        // through Reflection from Java.
        assertEquals(Long.valueOf(1234567L), again.getStorageValue("last_time_notify",
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class)));
        assertEquals(Set.of("all", "br"), again.getCurrentTopics());

        // The raw config preferences are scanned, and no stored value may contain the gender, the
        // e-mail text or the long in readable form.
        SharedPreferences file = App.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : file.getAll().entrySet()) {
            if (entry.getKey().equals("currentListTopics")) continue; // kept as a plain set, as the code does
            String raw = String.valueOf(entry.getValue());
            assertFalse(entry.getKey() + " in plain text", raw.contains("female") || raw.contains("example") || raw.contains("1234567"));
        }
    }

    /** Unset values answer their defaults; removing a value, or storing null, brings the default back. */
    @Test
    public void unsetAndRemovedValuesAnswerDefaults() {
        SettingsStore store = component.provideSettingsStore();
        // Read before anything is written in this test, so these defaults depend on the store
        // starting empty.
        assertFalse(store.isPremium());
        assertTrue(store.isOnNotify());
        assertEquals("male", store.getGender());
        assertNull(store.getSexSetting());
        assertEquals("", store.getEmailRequest());
        assertEquals(1, store.getDefaultWallPageId());
        assertEquals(15, store.getWcDelayTime());

        store.setDefaultWallPageId(-3);
        // The getter answers 1 after -3 is set, so a negative page id falls back to the default.
        assertEquals(1, store.getDefaultWallPageId());
        store.setKeyOnAutoChange(true);
        assertTrue(store.getKeyOnAutoChange());
        // removeValue uses the raw key that setKeyOnAutoChange writes under; after the removal,
        // isAutoChangeOn answers false.
        store.removeValue("key_on_auto_change");
        assertFalse(store.isAutoChangeOn());
        store.setCountry("br");
        store.setCountry(null);
        // Storing null brings back AppConfig.defaultCountry rather than null.
        assertEquals(AppConfig.defaultCountry, store.getCountry());
        store.putValue("default_wall_page_id", "not a number");
        // A string under a key the getter reads as an int still yields the default 1.
        assertEquals(1, store.getDefaultWallPageId());
    }

    /**
     * The search screen keeps every query; an empty search box lists the newest 20, newest first, and
     * a query searched again moves to the top instead of being listed twice.
     */
    @Test
    public void searchHistoryListsNewest20() throws Exception {
        SearchViewModel search = new SearchViewModel(ApiService.instance, component.provideSettingsStore(), db);
        // 25 queries are saved one at a time. After each, the test waits for the count to match
        // and sleeps 2 ms, so every row gets a later time than the one before; newest-first order
        // depends on those times.
        for (int i = 1; i <= 25; i++) {
            search.saveSearchHistory("query" + i, "tag" + i, i);
            final int saved = i;
            waitFor(() -> count() == saved);
            Thread.sleep(2);
        }
        // query3 is searched again; the newest entry must become query3 while the count stays 25.
        search.saveSearchHistory("query3", "tag3", 3);
        waitFor(() -> newest().equals("query3"));

        // An empty query through refreshLiveData makes the tag adapter list history entries.
        search.refreshLiveData.setValue("");
        waitFor(() -> search.tagAdapter.items.size() > 0);

        List<String> shown = new ArrayList<>();
        for (HashTags tag : search.tagAdapter.items) {
            assertTrue(tag.isHistory);
            shown.add(tag.getHashTag());
        }
        // Worked order: query3 first, then query25 down to query7, which is 19 entries, for 20 in
        // all. query1, query2, query4, query5 and query6 fall off the list.
        assertEquals(20, shown.size());
        assertEquals("query3", shown.get(0));
        assertEquals("query25", shown.get(1));
        assertEquals("query7", shown.get(19));
        // All 25 rows stay in the table; only the list shown is capped at 20.
        assertEquals(25, count());
    }

    private int count() {
        return Integer.parseInt(first("SELECT COUNT(*) FROM search_history"));
    }

    private String newest() {
        // query is backquoted because QUERY is an SQLite keyword.
        return first("SELECT `query` FROM search_history ORDER BY time DESC LIMIT 1");
    }

    /**
     * Runs raw SQL and returns the first column of the first row as a string. COUNT(*) always
     * yields a row, so count always gets a number to parse. try-with-resources closes the cursor.
     */
    private String first(String sql) {
        return io(() -> {
            try (android.database.Cursor cursor = db.query(sql, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : "";
            }
        });
    }
}
