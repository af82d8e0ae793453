/*
 * Declares the reads and writes on tag-use rows, left abstract for the generated implementation.
 * Its one concrete method reads the couple tag from the current config on every call.
 * findByTagAndType takes the type as 1 or 0, whereas getHashTags takes it as a boolean.
 */
package app.data.dao;

import app.config.AppConfig;

import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags;

import java.util.Collections;
import java.util.List;

/**
 * Access contract for Best_Hash_Tags, the per-tag use counts behind the home feed's best tags;
 * BestHashTagsDaoImpl supplies the SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class BestHashTagsDao {
  /**
   * The most used tags of one kind, image or video, joined with commas; "" when none are stored.
   */
  public abstract String getHashTags(boolean isImage, int limit);

  /**
   * The row of this tag for type 1 (image) or 0 (video), or null.
   */
  public abstract BestHashTags findByTagAndType(String tag, int type);

  public abstract void insert(BestHashTags bestHashTags);

  public abstract void update(BestHashTags bestHashTags);

  /**
   * Tags starting with one of these are not counted. The couple tag has its own entry in search,
   * so it is kept out of the best tags; an empty couple tag excludes nothing.
   */
  public List<String> getExcludedPrefixes() {
    // Read on each call, so a newly loaded config changes the excluded prefix at once.
    String couple = AppConfig.config.getHashTagCouple();
    // Both lists are immutable, so a caller that adds to the result must copy it first.
    return couple.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(couple);
  }
}
