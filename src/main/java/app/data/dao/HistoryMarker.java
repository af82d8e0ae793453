package app.data.dao;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public interface HistoryMarker {
}
