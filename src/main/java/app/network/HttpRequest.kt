/*
 * Runs on whatever thread executes it; with a null callback the answer is dropped.
 */
package app.network

import app.main.callbacks.ResultPostLogger
import java.io.IOException

/**
 * A plain POST of body (of contentType) to url. Submitted to NetworkRuntime.executor, it sends
 * itself through NetworkRuntime.core and hands the answer's text to the callback, or "nok" when the
 * post fails.
 */
class HttpRequest(var callback: ResultPostLogger?) : Runnable {

    var url: String? = null

    var body: String? = null

    var contentType: String? = null

    override fun run() {
        val answer = try {
            // A malformed url throws MalformedURLException, which is an IOException, so it also
            // yields "nok".
            NetworkRuntime.core.post(this)
        } catch (e: IOException) {
            "nok"
        }
        callback?.logResult(answer)
    }
}
