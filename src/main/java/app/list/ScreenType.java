/*
 * Screen kinds; list code branches on DOWNLOAD, FAVORITE and LOCAL.
 */
package app.list;

public enum ScreenType {
	HOME, CATEGORY, SEARCH, SUGGESTION, FAVORITE, DOWNLOAD, PLAYLIST, LOCAL, DETAIL, COUPLE, COLLECTION, NOTIFY;
}
