/*
 * Both values are created once, on first access.
 */
package app.network

import app.network.core.NetworkCore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * What the plain HTTP posts run on: the core that sends them and one background thread that
 * runs the submitted HttpRequests in turn.
 */
object NetworkRuntime {
    val core: NetworkCore = NetworkCore()

    /**
     * The thread is a daemon, so it does not keep the process alive, and with one thread the posts
     * run in the order they are submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "network-post").apply { isDaemon = true }
    }
}
