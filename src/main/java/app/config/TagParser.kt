/*
 * Order is kept and duplicates are not removed, so "a,a" yields two tags, while an empty or
 * all-blank text yields an empty list.
 */
package app.config

import com.dravinor.hdvideo.wallpapers.data.model.HashTags

/**
 * Reads the tags of one walltopdown.d line, the part after "<region>:" or "ALL:": search texts
 * separated by commas, e.g. "space,nature,animals". Blank entries are skipped. Each becomes a
 * top-downloads tag whose search text is also its name.
 */
object TagParser {
    fun parse(text: String): List<HashTags> =
        text.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .map { HashTags(HashTags.TOP_DOWN_ID, it, null, it) }
}
