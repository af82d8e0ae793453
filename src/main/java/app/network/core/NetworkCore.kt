/*
 * Makes one blocking HttpURLConnection round trip per call, on the caller's thread, and keeps
 * nothing between calls.
 */
package app.network.core

import app.network.HttpRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends the plain HTTP posts of HttpRequest and reads the answer.
 */
class NetworkCore {
    /**
     * Posts the request's body with its content type. Returns the answer's
     * text; throws IOException when the post fails or the server answers other than 2xx.
     */
    @Throws(IOException::class)
    fun post(request: HttpRequest): String {
        // A null url fails as an IOException before any connection is opened.
        val connection = URL(request.url ?: throw IOException("no url")).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", request.contentType ?: "text/plain")
            // A null body is sent as zero bytes, and use closes the stream before the response is
            // read.
            connection.outputStream.use { it.write((request.body ?: "").toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            // A 304 and a 500 both throw, and the error body is left unread.
            if (code !in 200..299) {
                throw IOException("HTTP $code")
            }
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            // Runs whether the post succeeds or throws.
            connection.disconnect()
        }
    }
}
