// Stand-in for a third-party metrics SDK (monitoring.metrics.sdk, not served): records counts and measurements with dimensions.
package monitoring.metrics.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every metric carries the logger's base dimensions (getDimensions(), a live map: a later put
 * shows in later metrics of every logger made from it) and its own dimensions, given as
 * "key=value,key=value". The metrics go to MetricsService, which keeps them until a flush. A base
 * dimension may be null (a dimension without a value, written as JSON null).
 */
public final class MetricsLogger {
    private final Map<String, String> baseDimensions;
    private final Map<String, String> dimensions;

    /** A base dimension map for a new logger: shared between threads, null values allowed. */
    static Map<String, String> newDimensions() {
        return Collections.synchronizedMap(new HashMap<String, String>());
    }

    MetricsLogger(Map<String, String> baseDimensions) {
        this(baseDimensions, Collections.<String, String>emptyMap());
    }

    private MetricsLogger(Map<String, String> baseDimensions, Map<String, String> dimensions) {
        this.baseDimensions = baseDimensions;
        this.dimensions = dimensions;
    }

    public Map<String, String> getDimensions() {
        return baseDimensions;
    }

    /** A logger with this logger's dimensions plus the given ones (a given key replaces the old value). */
    public MetricsLogger withDimensions(String dimensions) {
        Map<String, String> merged = new LinkedHashMap<>(this.dimensions);
        merged.putAll(parse(dimensions));
        return new MetricsLogger(baseDimensions, merged);
    }

    /** A logger with the base dimensions and only the given ones, whatever this logger added before. */
    public MetricsLogger withBaseDimensions(String dimensions) {
        return new MetricsLogger(baseDimensions, parse(dimensions));
    }

    public void count(String name, long value) {
        record(name, "count", value, null);
    }

    public void measure(String name, double value, Priority priority) {
        record(name, "measure", value, priority);
    }

    private void record(String name, String type, Object value, Priority priority) {
        try {
            JSONObject all;
            synchronized (baseDimensions) {
                all = new JSONObject(baseDimensions);
            }
            for (Map.Entry<String, String> entry : dimensions.entrySet()) {
                all.put(entry.getKey(), entry.getValue());
            }
            JSONObject metric = new JSONObject()
                    .put("name", name)
                    .put("type", type)
                    .put("value", value)
                    .put("time", System.currentTimeMillis())
                    .put("dimensions", all);
            if (priority != null) {
                metric.put("priority", priority.name());
            }
            MetricsService.keep(metric);
        } catch (JSONException e) {
            // A value JSON can't carry (NaN or infinite) is not recorded.
        }
    }

    /** "a=1,b=2" gives {a=1, b=2}; a part without "=" is a key with an empty value. */
    private static Map<String, String> parse(String dimensions) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String part : dimensions.split(",")) {
            if (part.isEmpty()) {
                continue;
            }
            int equals = part.indexOf('=');
            if (equals < 0) {
                result.put(part, "");
            } else {
                result.put(part.substring(0, equals), part.substring(equals + 1));
            }
        }
        return result;
    }
}
