// Stand-in for com.google.firebase:firebase-config (not served): Remote Config with in-app defaults and no server to fetch from.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per process. Values are the defaults set by setDefaultsAsync; there is no remote
 * server, so a fetch finds nothing new and the values stay the defaults.
 */
public final class FirebaseRemoteConfig {
    /** What getString gives for a key that has no value. */
    private static final String DEFAULT_VALUE_FOR_STRING = "";

    private static volatile FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        // No FirebaseApp is needed here, unlike the SDK, whose getInstance throws until the
        // default app is initialized.
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = defaults.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * Fetches and activates in one step. Nothing new can be fetched, so the task succeeds with
     * false (no new values were activated).
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        // This is always false here; the SDK fetches from the server and gives true when it
        // activated the fetched values.
        return Tasks.forResult(false);
    }

    /**
     * Reads a defaults XML resource: a {@code <defaultsMap>} of {@code <entry>} elements, each with a
     * {@code <key>} and a {@code <value>} (an empty value reads as ""). The resources are the ones of
     * the default FirebaseApp's context. The defaults are replaced before the task is returned.
     */
    @NonNull
    public Task<Void> setDefaultsAsync(@XmlRes int resourceId) {
        Map<String, String> read = new ConcurrentHashMap<>();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key, value != null ? value : DEFAULT_VALUE_FOR_STRING);
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        defaults.clear();
        defaults.putAll(read);
        return Tasks.forResult(null);
    }
}
