// Stand-in for a third-party metrics SDK (monitoring.metrics.sdk, not served): keeps metrics in memory and POSTs them as JSON.
package monitoring.metrics.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * init reads the system properties tpmonitoring.endpoint (the server; without one the service
 * stays stopped), tpmonitoring.contextpath (the path the metrics are posted to),
 * tpmonitoring.maxKeep (how many metrics are kept at most; the oldest go first) and
 * tpmonitoring.flush.interval (seconds between timed flushes). A flush posts
 * {"app", "appId", "metrics": [...]} with the app id and secret as basic credentials; a failed
 * post keeps the metrics for the next flush.
 */
public final class MetricsService {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Posts the metrics; null while the service is stopped. */
    public static volatile OkHttpClient client;
    /** Runs the flushes; null while the service is stopped. */
    public static volatile ScheduledExecutorService executor;
    /** The app's logger, made by init. */
    public static volatile MetricsLogger logger;
    /** A logger for when the service is stopped; what it records waits for a started service. */
    public static final MetricsLogger defaultLogger = new MetricsLogger(MetricsLogger.newDimensions());

    private static final ArrayDeque<JSONObject> kept = new ArrayDeque<>();
    private static volatile int maxKeep = 100;
    private static volatile long flushIntervalMillis;
    private static volatile long lastFlush;
    private static HttpUrl url;
    private static String appName;
    private static String appId;
    private static String appSecret;

    private MetricsService() {
    }

    /** Starts the service; while it runs, a further call changes nothing. */
    public static synchronized void init(Context context, String appName, String appId, String appSecret) {
        if (client != null) {
            return;
        }
        String endpoint = System.getProperty("tpmonitoring.endpoint", "");
        if (endpoint.isEmpty()) {
            return;
        }
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        url = HttpUrl.get(endpoint + System.getProperty("tpmonitoring.contextpath", ""));
        maxKeep = Integer.getInteger("tpmonitoring.maxKeep", 100);
        long interval = Long.getLong("tpmonitoring.flush.interval", 60L);
        flushIntervalMillis = TimeUnit.SECONDS.toMillis(interval);
        MetricsService.appName = appName;
        MetricsService.appId = appId;
        MetricsService.appSecret = appSecret;
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "metrics-flush");
            thread.setDaemon(true);
            return thread;
        });
        service.scheduleWithFixedDelay(new FlushTask(false, false), interval, interval, TimeUnit.SECONDS);
        executor = service;
        logger = new MetricsLogger(MetricsLogger.newDimensions());
        lastFlush = System.currentTimeMillis();
        client = new OkHttpClient();
    }

    static void keep(JSONObject metric) {
        synchronized (kept) {
            kept.addLast(metric);
            while (kept.size() > maxKeep) {
                kept.removeFirst();
            }
        }
    }

    /**
     * Posts the kept metrics. Unless forced, it waits until flush.interval has passed since the last
     * flush. With stop, the service stops afterwards (ShutdownTask).
     */
    public static final class FlushTask implements Runnable {
        private final boolean force;
        private final boolean stop;

        public FlushTask(boolean force, boolean stop) {
            this.force = force;
            this.stop = stop;
        }

        @Override
        public void run() {
            OkHttpClient http = client;
            if (http == null) {
                return;
            }
            if (force || System.currentTimeMillis() - lastFlush >= flushIntervalMillis) {
                lastFlush = System.currentTimeMillis();
                List<JSONObject> batch;
                synchronized (kept) {
                    batch = new ArrayList<>(kept);
                    kept.clear();
                }
                if (!batch.isEmpty() && !post(http, batch)) {
                    synchronized (kept) {
                        for (int i = batch.size() - 1; i >= 0; i--) {
                            kept.addFirst(batch.get(i));
                        }
                        while (kept.size() > maxKeep) {
                            kept.removeFirst();
                        }
                    }
                }
            }
            if (stop) {
                synchronized (MetricsService.class) {
                    client = null;
                    logger = null;
                    if (executor != null) {
                        executor.shutdown();
                        executor = null;
                    }
                }
            }
        }

        private static boolean post(OkHttpClient http, List<JSONObject> batch) {
            String body;
            try {
                body = new JSONObject()
                        .put("app", appName)
                        .put("appId", appId)
                        .put("metrics", new JSONArray(batch))
                        .toString();
            } catch (JSONException e) {
                return false;
            }
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", Credentials.basic(appId, appSecret))
                    .post(RequestBody.create(JSON, body))
                    .build();
            try (Response response = http.newCall(request).execute()) {
                return response.isSuccessful();
            } catch (IOException e) {
                return false;
            }
        }
    }
}
