/*
 * Holds two constant arrays of attribute resource ids, one of four entries and one empty.
 */
package app.ads.core;

public final class StyleableIds {

    public static final int[] attrIds = new int[] {
            2130969009,
            2130969181,
            2130969300,
            2130969536
    };

    public static final int[] emptyIds = new int[] {
    };
}
