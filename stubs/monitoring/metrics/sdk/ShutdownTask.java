// Stand-in for a third-party metrics SDK (monitoring.metrics.sdk, not served): last flush, then the service stops.
package monitoring.metrics.sdk;

/**
 * Run on MetricsService.executor: sends what is kept and stops the service. The next init starts
 * it again; metrics a failed send leaves behind stay kept for that client.
 */
public final class ShutdownTask implements Runnable {
    @Override
    public void run() {
        new MetricsService.FlushTask(true, true).run();
    }
}
