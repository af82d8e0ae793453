/*
 * Maps URLs to file names and writes bytes into three folders: the player's exo cache, the kept
 * videos under filesDir, and the files cache. A download is named through keyFor and cacheFileFor,
 * and saveResponse then writes the body there. downloadFile instead fetches a URL straight into
 * the videos folder under a timestamped name. saveFile copies a finished file to the shared
 * gallery, through MediaStore on Android 10 and later and by a direct copy plus a media scan
 * before that. The folders are lazy, so no folder is created before first use.
 */
package app.config

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.zip.ZipInputStream

/**
 * Files of downloads and caches: response bodies saved to the file cache, videos kept for the
 * live wallpaper, downloads saved to the device gallery and the packed raw data unpacked.
 */
object ApiResultHandler {
    /**
     * Buffer size, in bytes, of every stream copy in this object.
     */
    const val copyBufferSize = 8192

    /** The video player's cache; only the player's SimpleCache may write into it. */
    @JvmField
    val cacheDirLazy: Lazy<File> = lazy { File(App.getAppContext().cacheDir, "exo") }

    /** Videos kept for the live wallpaper; cache clearing leaves them. */
    @JvmField
    val videoDirectory: Lazy<File> = lazy { File(App.getAppContext().filesDir, "videos").apply { mkdirs() } }

    /** Downloaded and unpacked files, emptied by cacheHelper.clear(). */
    private val filesCacheDir: Lazy<File> = lazy { File(App.getAppContext().cacheDir, "files").apply { mkdirs() } }

    /**
     * Gives Java callers the nested object as a static field of ApiResultHandler.
     */
    @JvmField
    val cacheHelper: CacheHelper = CacheHelper

    object CacheHelper {
        /** Deletes every file of the file cache. */
        fun clear() {
            // listFiles gives null when the folder can't be read, and then nothing is deleted. The
            // folder itself always stays.
            filesCacheDir.value.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /** The cache key of a URL: its MD5 in hex, plus the URL's file extension if it has one. */
    fun keyFor(url: String): String {
        // One URL always gives the same name, so a repeated download lands on the same file. For
        // example ".../clip.mp4?x=1" gives the 32 hex digits of its MD5 plus ".mp4", because
        // fileNameFromUrl drops the query first.
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray(Charsets.UTF_8))
        // Each byte gives two digits; Formatter treats a negative Byte as unsigned, so -1 becomes
        // "ff".
        val hex = digest.joinToString("") { "%02x".format(it) }
        val extension = fileNameFromUrl(url).substringAfterLast('.', "")
        return if (extension.isEmpty()) hex else "$hex.$extension"
    }

    /**
     * The key is used unchanged as a file name directly inside the files cache; keyFor never
     * yields a path separator.
     */
    fun fileFor(key: String): File = File(filesCacheDir.value, key)

    fun cacheFileFor(url: String): File = fileFor(keyFor(url))

    fun mapResponse(body: ResponseBody, file: File): File = saveResponse(body, file)

    /**
     * Writes the body to the file through a temporary file of its own, renamed over the file when
     * complete, so the file is only ever whole and two downloads of one file don't meet. On a
     * failed write the file is left as it was.
     */
    fun saveResponse(body: ResponseBody, file: File): File {
        // Declared outside the try so the catch can delete a partly written temp file.
        var temp: File? = null
        try {
            file.parentFile?.mkdirs()
            // createTempFile puts a unique part between the name and ".tmp". Creating it in the
            // target's own folder lets the move below be a rename within one file system.
            val part = File.createTempFile(file.name, ".tmp", file.parentFile)
            temp = part
            body.byteStream().use { input -> part.outputStream().use { input.copyTo(it, copyBufferSize) } }
            // REPLACE_EXISTING lets a newer download overwrite an older copy of the same file.
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
        } catch (e: IOException) {
            // The same File is returned after a failure too, so the return value alone doesn't
            // show whether the write worked.
            temp?.delete()
        } finally {
            // The body is closed here in every case, so callers must not read it afterwards.
            body.close()
        }
        return file
    }

    /** Saves the body as the named file of the file cache. */
    fun getFile(body: ResponseBody, name: String): File = saveResponse(body, getCacheFile(name))

    @JvmStatic
    fun getCacheFile(name: String): File = File(filesCacheDir.value, name)

    /** The last path segment of a URL, without query or fragment. */
    @JvmStatic
    fun fileNameFromUrl(url: String): String =
        url.substringBefore('#').substringBefore('?').substringAfterLast('/')

    @JvmStatic
    fun fileName(file: File): String = file.name

    /** The video player's key of a URI. */
    @JvmStatic
    fun getUriKey(uri: Uri): String = keyFor(uri.toString())

    /** The file of a local wallpaper, whose URL is a path or a file: URI; null for an empty URL. */
    fun getLocalFile(url: String): File? {
        if (url.isEmpty()) return null
        return File(if (url.startsWith("file:")) Uri.parse(url).path ?: url else url)
    }

    /** Downloads a video into the video directory. Returns null when the download fails. */
    fun downloadFile(path: String): File? {
        // The time prefix keeps two downloads of one URL apart, as in "<millis>_clip.mp4".
        val file = File(videoDirectory.value, System.currentTimeMillis().toString() + "_" + fileNameFromUrl(path))
        return try {
            val connection = URL(path).openConnection() as HttpURLConnection
            try {
                // For an error status, inputStream throws an IOException, so the catch deletes the
                // file and null is returned.
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it, copyBufferSize) } }
            } finally {
                // Disconnects even when the copy fails, before the catch removes the partial file.
                connection.disconnect()
            }
            file
        } catch (e: IOException) {
            file.delete()
            null
        }
    }

    /**
     * Saves a downloaded wallpaper to the device gallery, named after the last segment of its
     * URL: a video under Movies, an image under Pictures, each in a folder named after the app.
     */
    fun saveFile(file: File, path: String) {
        val context = App.getAppContext()
        val name = fileNameFromUrl(path)
        // Only the .mp4 extension, in any letter case, counts as video; everything else is saved
        // as an image.
        val isVideo = name.endsWith(".mp4", true)
        val folder = context.getString(R.string.app_name)
        val directory = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        // From Android 10 the shared folders are written through MediaStore: insert creates the
        // entry under the relative path, and the bytes then go to its output stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // Every non-video file is labelled image/jpeg, whatever its extension.
            values.put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else "image/jpeg")
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/$folder")
            val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The IOException reaches the caller, since saveFile catches nothing.
            val uri = context.contentResolver.insert(collection, values) ?: throw IOException("No media entry for $name")
            // If no stream can be opened, the inserted entry stays empty and nothing is copied.
            context.contentResolver.openOutputStream(uri)?.use { output ->
                file.inputStream().use { it.copyTo(output, copyBufferSize) }
            }
        } else {
            @Suppress("DEPRECATION")
            val target = File(File(Environment.getExternalStoragePublicDirectory(directory), folder), name)
            // Kotlin's copyTo creates the missing app-named folder and, with overwrite set,
            // replaces a file of the same name.
            file.copyTo(target, true, copyBufferSize)
            // The scan adds the copy to the media index so the gallery can list it.
            MediaScannerConnection.scanFile(context, arrayOf(target.path), null, null)
        }
    }

    /** Unpacks a zip stream into the named folder of the file cache and returns the folder. */
    fun extractToDir(stream: InputStream, name: String): File {
        // Entries keep their own relative paths under this folder, so "a/b.jpg" becomes <files
        // cache>/<name>/a/b.jpg.
        val dir = File(filesCacheDir.value, name)
        // use closes the zip stream, and with it the stream passed in, even on failure.
        ZipInputStream(stream).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(dir, entry.name)
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    // A file entry may come before its folder entry, so each file creates its own
                    // parent folders.
                    target.parentFile?.mkdirs()
                    // Copying from the zip stops at the end of the current entry, and only the
                    // output is closed here.
                    target.outputStream().use { zip.copyTo(it, copyBufferSize) }
                }
                entry = zip.nextEntry
            }
        }
        // The folder is returned even for a zip with no entries, in which case it may not exist.
        return dir
    }
}
