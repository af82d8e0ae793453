/*
 * Abstract base with no declared members; SearchHistoryDaoImpl extends it.
 */
package app.data.dao;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class SearchHistoryDao {
}
