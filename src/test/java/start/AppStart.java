/*
 * Drives the app from its launcher entry under Robolectric against the loopback Backend, and
 * provides the launch path the other tests reuse. The static initializer starts the server and
 * publishes its URL as a system property before any test touches the app. launch() then grants
 * permissions, lets the lazy application come up, builds the manifest's providers, adds the phone
 * features, resolves and sets up the launcher activity, and waits for the splash fragment to
 * leave. Every wait goes through runUntil, which steps the paused main looper in virtual time
 * while real time passes for background threads.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The README start: the backend replacement on loopback, then the launcher activity as the
 * manifest names it, under Robolectric. It lets the splash and the config load finish, saves a
 * screenshot of what shows (target/start/screen.png) and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    /**
     * Started once, when this class is initialized, and shared by every test that reads it
     * (Harness copies it); nothing in this class stops it.
     */
    public static Backend backend;

    /** The controller of the activity launch() started last. */
    public static ActivityController<? extends Activity> controller;

    static {
        // A failure to bind is rethrown unchecked, so the class fails to initialize
        // (ExceptionInInitializerError) and no test runs without a server.
        try {
            // Port 0 lets the system pick a free loopback port, so separate runs on one machine
            // don't clash.
            backend = Backend.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Must be set before the app is launched, since the app finds the server through this
        // property.
        System.setProperty(Backend.URL_PROPERTY, backend.url());
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // A first start shows the intro: the user pages through it with its button.
        for (int i = 0; i < 5 && Screens.find(activity, "app.intro.IntroFragment") != null; i++) {
            activity.findViewById(com.dravinor.hdvideo.wallpapers.R.id.continueButton).performClick();
            // A condition that never holds turns runUntil into a fixed wait: the whole second
            // passes, so the next page or the main screen can settle.
            runUntil(() -> false, 1_000);
        }
        // Three more seconds for the main screen's loads from the backend before the picture is
        // taken.
        runUntil(() -> false, 3_000);
        File shot = new File("target/start/screen.png");
        screenshot(activity, shot);
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        System.out.println("Screen texts:");
        // The content view's last child is the one added last and drawn on top; only its visible,
        // non-empty texts are printed.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (String text : Screens.texts(content.getChildAt(content.getChildCount() - 1))) {
            System.out.println("  " + text);
        }
    }

    /**
     * What Android does before it starts the app's process, which Robolectric leaves out: the
     * manifest's install-time permissions (the application is made lazily, after this).
     */
    public static void install() {
        // The system context belongs to the activity thread, not to the application, so
        // permissions can be granted without creating the lazy application.
        android.content.Context system = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        shadowOf(new android.content.ContextWrapper(system)).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.WAKE_LOCK, android.Manifest.permission.SET_WALLPAPER);
    }

    /** Starts the activity the launcher intent resolves to and runs until the splash is gone. */
    public static Activity launch() throws Exception {
        // Must come before getApplication below: with LazyApplication on, that first call creates
        // the application, which should already hold the permissions.
        install();
        android.content.Context context = RuntimeEnvironment.getApplication();
        installProviders(context);
        phone(context);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Only the first match is used; with no launcher activity in the manifest, get(0) throws
        // IndexOutOfBoundsException.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        String name = found.get(0).activityInfo.name;
        intent.setClassName(context, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, post-create, resume and visible; with
        // the looper paused, anything it posts waits for runUntil.
        controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        // Ends as soon as no splash fragment is added, or after 20 s of real time without failing;
        // if no splash is up at the first check, it returns after one final idle.
        runUntil(() -> Screens.find(activity, "app.base.hilt.SplashFragment") == null, 20_000);
        return activity;
    }

    /**
     * What a phone has that Robolectric leaves out: the main process named after the package (else
     * WorkManager takes it for a secondary process and runs no work), live wallpapers and their picker.
     */
    public static void phone(android.content.Context context) {
        context.getApplicationInfo().processName = context.getPackageName();
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(context.getPackageManager());
        android.content.pm.FeatureInfo feature = new android.content.pm.FeatureInfo();
        feature.name = android.content.pm.PackageManager.FEATURE_LIVE_WALLPAPER;
        pm.addSystemAvailableFeature(feature);
        android.content.ComponentName picker = new android.content.ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange");
        pm.addActivityIfNotPresent(picker);
        android.content.IntentFilter filter = new android.content.IntentFilter("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        // Implicit intents passed to startActivity only match filters with CATEGORY_DEFAULT, so
        // without it the picker would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(picker, filter);
    }

    /** What Android does when it starts the process and Robolectric leaves out: the manifest's providers. */
    @SuppressWarnings("unchecked")
    public static void installProviders(android.content.Context context) throws Exception {
        android.content.pm.PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            // create(provider) attaches the manifest's ProviderInfo, authority included, and calls
            // onCreate, so content resolver lookups reach this instance.
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Lets the main looper and the background threads run until done holds or the time is up. */
    public static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // done is asked before each step. A step runs what the main looper has due over 100 ms of
        // virtual time, then sleeps 20 ms of real time for background threads such as network
        // calls and Room. A 1 000 ms limit therefore gives at most about 50 steps, which is up to
        // some 5 s of virtual time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One last idle runs whatever is due now, so results posted during the final sleep are
        // handled even when done already held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the laid-out decor view into an ARGB bitmap, with real pixels under NATIVE graphics
     * mode. A view not yet laid out has size 0, for which createBitmap throws
     * IllegalArgumentException.
     */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** View lookups on the screen. */
    public static final class Screens {
        public static List<String> texts(View root) {
            List<String> texts = new java.util.ArrayList<>();
            collect(root, texts);
            return texts;
        }

        private static void collect(View view, List<String> texts) {
            // An INVISIBLE or GONE view is skipped together with its whole subtree, even if its
            // children are marked visible.
            if (view.getVisibility() != View.VISIBLE) return;
            // Buttons and other TextView subclasses count too; empty texts are left out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
            }
        }

        /** The first view whose fragment tag names the given fragment class, else null. */
        public static Object find(Activity activity, String fragmentClass) {
            // Returns the fragment itself, not a view. It matches the class name exactly, so
            // subclasses and child fragments are never found, and a listed fragment that is not
            // added is passed over.
            if (!(activity instanceof androidx.fragment.app.FragmentActivity)) return null;
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.getClass().getName().equals(fragmentClass) && f.isAdded()) return f;
            }
            return null;
        }
    }
}
