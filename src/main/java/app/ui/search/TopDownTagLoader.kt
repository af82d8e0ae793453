/*
 * Picks a hashtag list for the device's region from a bundled raw resource: the resource is
 * extracted to a directory, then walltopdown.d is read line by line. A line starting with
 * hashTagPrefix sets a fallback list, and the first line starting with the region code, uppercased
 * with the English locale, replaces it. A missing file yields an empty list.
 */
package app.ui.search

import app.config.ApiResultHandler
import app.config.AppConfig
import app.config.TagParser
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.concurrent.Callable

object TopDownTagLoader : Callable<List<HashTags>> {
    override fun call(): List<HashTags> {
        var hashTags: List<HashTags> = ArrayList()
        val regionCode = AppConfig.getRegionCode().uppercase(Locale.ENGLISH)

        val handler = ApiResultHandler
        val stream = App.instance.resources.openRawResource(R.raw.data)
        val dir = handler.extractToDir(stream, "data")
        val result = File(dir, "walltopdown.d")

        val lines = when {
            result.exists() -> {
                FileInputStream(result).bufferedReader(Charsets.UTF_8).use { it.readLines() }
            }
            else -> emptyList()
        }
        // A later prefix line overwrites an earlier one, but the region match breaks the loop, so
        // lines after it are never read.
        for (line in lines) {
            if (line.startsWith(AppConfig.hashTagPrefix)) {
                hashTags = TagParser.parse(
                    line.replace("${AppConfig.hashTagPrefix}:", ""))
            } else if (line.startsWith(regionCode)) {
                hashTags = TagParser.parse(
                    line.replace("$regionCode:", ""))
                break
            }
        }
        return hashTags
    }
}
