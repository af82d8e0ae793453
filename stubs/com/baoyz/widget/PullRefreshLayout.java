// Stand-in for com.baoyz.pullrefreshlayout (not served): pull-to-refresh layout handed on to SwipeRefreshLayout.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * setOnRefreshListener, setRefreshing and isRefreshing are SwipeRefreshLayout's. SwipeRefreshLayout
 * draws one progress style, its material spinner, so every refresh style shows as that spinner.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {
    public static final int STYLE_SMARTISAN = 4;

    private int refreshStyle;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The spinner's color. */
    public void setColor(int color) {
        setColorSchemeColors(color);
    }

    /** Keeps the style asked for; the spinner drawn stays SwipeRefreshLayout's own. */
    public void setRefreshStyle(int type) {
        // The library's own layout swaps in that style's refresh drawable here; this stub only
        // stores the number.
        refreshStyle = type;
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
