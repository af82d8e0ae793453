/*
 * Measures which video storage host answers fastest and points ApiEndpoints.videoStorageUrl at it,
 * keeping a saved choice in local storage. call() first applies the previously persisted best
 * storage, then times a request to each comma-separated host from the config, tracking the fastest
 * host and the one it displaced. The winner becomes the current URL on every run. It is copied to
 * the persisted key only after it wins twice in a row, with a temporary key holding the candidate
 * in between.
 */
package app.main.callbacks

import app.config.AppConfig
import app.network.ApiEndpoints
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class BestStorageCallable<V>(val viewModel: MainViewModel) : Callable<Any> {
    override fun call(): Any {
        // use the saved best storage until a new one is measured
        val bestStorage = viewModel.localStorage.getString(BEST_STORAGE)
        if (!bestStorage.isNullOrEmpty()) {
            ApiEndpoints.videoStorageUrl = bestStorage
        }

        val checkStorages = AppConfig.config.checkVideoStorage.split(",")

        // Starting bound of 100000 ms, so a ping at or above it never wins.
        var fast = 100000L
        var storageIpFast = ""
        var storageUrlFast = ""
        val readTimeout = 1000
        val connectTimeout = 2000
        for (storageUrl in checkStorages) {
            val aurl = (storageUrl + "/video7storage/check.txt")
            var `is`: InputStream? = null
            var http: HttpURLConnection? = null
            var ping = -1L
            try {
                // The timed span covers connecting and receiving the response headers, because
                // reading inputStream sends the request; a failure throws before ping is set.
                val start = System.currentTimeMillis()
                val url = URL(aurl)
                http = url.openConnection() as HttpURLConnection
                http.readTimeout = readTimeout
                http.connectTimeout = connectTimeout
                `is` = http.inputStream
                val end = System.currentTimeMillis()
                ping = end - start
            } catch (e: Exception) {
                // an unreachable storage keeps ping at -1
            } finally {
                try {
                    `is`?.close()
                    http?.disconnect()
                } catch (e: Exception) {
                    // ignore close errors
                }
            }
            // Example: A at 300 ms, B at 120 ms and C at 200 ms leave B as fastest and A in
            // storageUrlFast, since each new winner pushes the previous one down; a ping of 0 is
            // skipped as well.
            if ((1L <= ping) && (fast > ping)) {
                fast = ping
                storageUrlFast = storageIpFast
                storageIpFast = storageUrl
            }
        }
        if (storageIpFast.isNotEmpty()) {
            val oldBestStorage = viewModel.localStorage.getString(BEST_STORAGE_TMP)
            val storagePath =
                (storageIpFast + "/video7storage/")
            // a "spaces" storage is replaced by the runner-up
            var newBestStorage = (storageUrlFast + "/video7storage/")
            // With no runner-up there is nothing to replace it with, so it is kept.
            if (!storagePath.contains("spaces") || storageUrlFast.isEmpty()) {
                newBestStorage = storagePath
            }
            if (oldBestStorage == newBestStorage) { // persist only when the same storage wins twice in a row
                viewModel.localStorage.putString(BEST_STORAGE, newBestStorage)
            } else {
                // Example: run one picks X and stores it here; run two picks X again and it moves
                // to the persisted key, which the next call() applies at its start.
                viewModel.localStorage.putString(BEST_STORAGE_TMP, newBestStorage)
            }
            ApiEndpoints.videoStorageUrl = newBestStorage
            // The cached path is the fastest host, even when the URL was switched to the
            // runner-up.
            viewModel.localStorage.cacheStoragePath(storagePath)
        }

        return Unit
    }

    companion object {
        private const val BEST_STORAGE = "key_video_best_storage"
        private const val BEST_STORAGE_TMP = "key_video_best_storage_tmp"
    }
}
