// Stand-in for a third-party metrics SDK (monitoring.metrics.sdk, not served): the priority a measurement is sent with.
package monitoring.metrics.sdk;

public enum Priority {
    NONE
}
