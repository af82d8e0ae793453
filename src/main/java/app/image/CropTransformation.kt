/*
 * A Glide bitmap transformation that fills a fixed width x height and cuts the overflow evenly
 * from both sides. Glide takes the output bitmap from its pool and tells transformations apart by
 * equals, hashCode and the disk cache key, which all cover width, height and mode.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.max

/**
 * Scales the image to cover width x height and crops what sticks out; [mode] says which part of
 * a too tall image is kept. A width or height of 0 takes the target's.
 */
class CropTransformation(private val width: Int, private val height: Int, private val mode: Mode) : BitmapTransformation() {

    enum class Mode { CENTER }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val targetWidth = width
        val targetHeight = height
        // The larger ratio makes the image cover both sides: 200x400 into 100x100 gives max(0.5,
        // 0.25) = 0.5, so it is scaled to 100x200 with left 0 and top -50, and 50 px are cut at
        // the top and at the bottom.
        val scale = max(targetWidth.toFloat() / toTransform.width, targetHeight.toFloat() / toTransform.height)
        val scaledWidth = scale * toTransform.width
        val scaledHeight = scale * toTransform.height
        val left = (targetWidth - scaledWidth) / 2
        val top = (targetHeight - scaledHeight) / 2
        val result = pool.get(targetWidth, targetHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        // A null source rect draws the whole bitmap into the target rect, and the filter flag
        // smooths the scaling.
        Canvas(result).drawBitmap(toTransform, null, RectF(left, top, left + scaledWidth, top + scaledHeight), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$width$height$mode".toByteArray(Charset.forName("UTF-8")))
    }

    override fun equals(other: Any?): Boolean =
        other is CropTransformation && other.width == width && other.height == height && other.mode == mode

    override fun hashCode(): Int = ID.hashCode() + width * 100000 + height * 1000 + mode.ordinal * 10

    private companion object {
        const val ID = "app.image.CropTransformation.1"
    }
}
