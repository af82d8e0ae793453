/*
 * Draws a row of rounded tabs with a sliding indicator over the selected one, kept in step with a
 * ViewPager. setupWithViewPager builds one Tab per page title and registers pageChangeListener;
 * onMeasure then lays the tabs out left to right and sets the indicator to the selected tab. draw
 * paints the tab text into an offscreen bitmap, draws the tab shapes and indicator on the view
 * canvas, and composites a copy of the text layer with the indicator shape drawn into it using the
 * xfermode paint. Taps animate the indicator through PositionAnimatorListener and
 * TabAnimatorListener, swipes move it through PageChangeListener, and both report the selection
 * through positionDidSelect.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.ViewUtils;
import app.config.ScreenInfo;

import com.dravinor.hdvideo.wallpapers.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


public final class TabBarView extends View {

    public Typeface selectedTypeface;
    public Typeface regularTypeface;
    /**
     * Bounds height of "g" in the text paint, used to center the text baseline in a tab.
     */
    public int textHeight;

    /**
     * Indicator geometry in view pixels; onMeasure snaps it to the selected tab and
     * PageChangeListener interpolates it while swiping.
     */
    public float indicatorWidth;
    public float indicatorX;

    /**
     * The latest tap animation, kept so the next tap can cancel it first.
     */
    public ValueAnimator indicatorAnimator;
    public ViewPager viewPager;

    /**
     * Receives the selected tab and its index; onDetachedFromWindow sets it to null.
     */
    public Function2<? super Tab, ? super Integer, Unit> positionDidSelect;

    /**
     * setupWithViewPager appends one Tab per page without clearing the list, and onMeasure fills
     * in each tab's geometry.
     */
    public final List<Tab> tabs = new ArrayList<>();

    public final int tabHeight;
    public final float tabCornerRadius;

    /**
     * Space on each side of a tab's text; onMeasure adds spare width to it and keeps the larger
     * value for later passes.
     */
    public float tabPadding;
    public int tabSpacing;

    /**
     * Index into tabs; onMeasure, draw and onTouchEvent call tabs.get with it, so it has to be in
     * range whenever there are tabs.
     */
    public int selectedIndex;

    /**
     * False means draw still owes one positionDidSelect call.
     */
    public boolean notifyPending;

    public int tabBackgroundColor;

    /**
     * Each paint is built on the first call to its getter and cached afterwards.
     */
    public final Lazy textPaintLazy;
    public final Lazy paintBackgroundLazy;
    public final Lazy paintMaskLazy;
    public final Lazy paintXfermodeLazy;
    public final Lazy paintTouchLazy;
    public final Lazy paintUnSelectedLazy;
    public final Lazy paintStrokeLazy;

    /**
     * Added to the measured width and height; half of it shifts tabs down so the indicator stroke
     * has room.
     */
    public final int strokeInset;
    /**
     * A single instance, so the same object can be removed from and added back to the ViewPager.
     */
    public final PageChangeListener pageChangeListener;

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // With no tabs there is no selectedIndex to look up, so nothing past the base drawing
        // runs.
        if (canvas == null || this.tabs.isEmpty()) {
            return;
        }
        // Sized to the content width and one tab height; createBitmap throws if the width minus
        // both paddings is not positive.
        Bitmap bitmap = Bitmap.createBitmap(getWidth() - getPaddingLeft() - getPaddingRight(), this.tabHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasText = new Canvas(bitmap);
        // Centers the text baseline; for tabHeight 102 and textHeight 36 the baseline sits at 69.
        float subTextY = (((float) this.tabHeight) + ((float) this.textHeight)) / 2.0f;
        Iterator it = this.tabs.iterator();
        int i = 0;
        while (it.hasNext()) {
            int nextIndex = i + 1;
            Tab tabBar = (Tab) it.next();
            // The text paint is shared, so the typeface is set again for every tab: semibold for
            // the selected one, regular for the others.
            getPaintText().setTypeface(i == this.selectedIndex ? this.selectedTypeface : this.regularTypeface);
            canvasText.drawText(tabBar.title, tabBar.x + this.tabPadding, subTextY, getPaintText());
            RectF rectangle = new RectF(tabBar.x, tabBar.y, tabBar.x + tabBar.width, ((float) this.tabHeight) + tabBar.y);
            // Each tab's rounded background goes straight onto the view canvas, under the text
            // bitmap drawn after the loop.
            canvas.drawRoundRect(rectangle, this.tabCornerRadius, this.tabCornerRadius, getPaintUnSelected());
            i = nextIndex;
        }
        // Later layers cover earlier ones: tab shapes, text, indicator fill, composited text copy,
        // then the stroke.
        canvas.drawBitmap(bitmap, (float) getPaddingLeft(), (float) getPaddingTop(), (Paint) null);
        float calWidth = this.indicatorWidth;
        float indicatorX = this.indicatorX;
        // The indicator's top edge is the top padding.
        float indicatorHeight = ((float) getPaddingTop()) + 0.0f;
        RectF indicatorRect = new RectF(indicatorX, indicatorHeight, indicatorX + calWidth, ((float) this.tabHeight) + indicatorHeight);
        canvas.drawRoundRect(indicatorRect, this.tabCornerRadius, this.tabCornerRadius, getPaintBG());
        // Copy of the text layer; the indicator shape is then drawn into it with the xfermode paint.
        Bitmap bitmapBackground = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasSrcOut = new Canvas(bitmapBackground);
        canvasSrcOut.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        // calWidth is truncated to whole pixels; below 1 pixel createBitmap throws, so draw relies
        // on onMeasure having set a width.
        Bitmap dstSelect = Bitmap.createBitmap((int) calWidth, this.tabHeight, Bitmap.Config.ARGB_8888);
        Canvas cSelect = new Canvas(dstSelect);
        // The shape is drawn at the origin of its own bitmap so it can be placed at indicatorX in
        // the next step.
        cSelect.drawRoundRect(0.0f, 0.0f, indicatorRect.width(), indicatorRect.height(), this.tabCornerRadius, this.tabCornerRadius, getPaintMask());
        // Placed at indicatorX with y 0, in the coordinates of the unpadded text bitmap.
        canvasSrcOut.drawBitmap(dstSelect, indicatorX, 0.0f, getPaintXfermode());
        canvas.drawBitmap(bitmapBackground, (float) getPaddingLeft(), (float) getPaddingTop(), (Paint) null);

        RectF strokeRect = new RectF(indicatorX, indicatorHeight, indicatorX + calWidth, ((float) this.tabHeight) + indicatorHeight);
        // The outline is drawn last so nothing covers it.
        canvas.drawRoundRect(strokeRect, this.tabCornerRadius, this.tabCornerRadius, getPaintStroke());
        // This is the deferred selection callback, requested when PageChangeListener.onPageSelected
        // ran before the tab had a height.
        if (!this.notifyPending) {
            // Reset before calling, so one request yields one call.
            this.notifyPending = true;
            Function2<? super Tab, ? super Integer, Unit> callback = this.positionDidSelect;
            if (callback != null) {
                callback.invoke(this.tabs.get(this.selectedIndex), this.selectedIndex);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        int size = this.tabs.size();
        // The width comes from the screen, not from widthMeasureSpec: screen width minus 32dp
        // minus two spacings; at density 3 on a 1080px screen with spacing 21px this is 1080 - 96
        // - 42 = 942.
        int width = (ScreenInfo.getScreenWidth() - ViewUtils.dpToPxInt(32.0f)) - (this.tabSpacing * 2);
        if (size <= 0) {
            // With no tabs the default measure applies and the indicator fields are left as they
            // are.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float tabX = 0.0f + getPaddingLeft();
        float tabY = 0.0f + getPaddingTop() + (this.strokeInset / 2);
        Iterator it = this.tabs.iterator();
        float totalWidth = 0.0f;
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            Tab tabBar = (Tab) next;
            // x is the left padding plus the widths of earlier tabs plus one spacing per earlier
            // tab; the second tab after a 100px first tab with 21px spacing and no padding sits at
            // 121.
            tabBar.x = tabX + ((float) (this.tabSpacing * index));
            // Text width plus padding on both sides; with 16dp padding at density 3 and 60px of
            // text the width is 156.
            tabBar.width = this.tabPadding * 2 + StaticLayout.getDesiredWidth(tabBar.title, getPaintText());
            totalWidth += tabBar.width;
            tabX += tabBar.width;
            tabBar.y = tabY;
            // This height is what PageChangeListener.onPageSelected tests to decide whether it can
            // report right away.
            tabBar.height = (float) this.tabHeight;
            index = nextIndex;
        }
        float available = (float) width;
        // totalWidth counts tab widths only, not the spacing between them.
        if (available > totalWidth) {
            // Spread the free space over the tab paddings and lay the tabs out again.
            this.tabPadding += (available - totalWidth) / 6;
            float x = (float) getPaddingLeft();
            int position = 0;
            Iterator tabIterator = this.tabs.iterator();
            while (tabIterator.hasNext()) {
                Object nextTab = tabIterator.next();
                int nextPosition = position + 1;
                Tab tabBar = (Tab) nextTab;
                tabBar.x = x + ((float) (this.tabSpacing * position));
                tabBar.width = this.tabPadding * 2 + StaticLayout.getDesiredWidth(tabBar.title, getPaintText());
                x += tabBar.width;
                position = nextPosition;
            }
            // tabX becomes the right edge of the last tab without the spacing, matching what the
            // first pass leaves in it.
            tabX = x;
        }
        // Adds the gaps between tabs; three tabs ending at 400 with 21px spacing give 442.
        int contentWidth = (int) (tabX + ((float) ((this.tabs.size() - 1) * this.tabSpacing)));
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Any mode but EXACTLY uses the tab height plus both paddings and the stroke inset.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            measuredHeight = this.tabHeight + getPaddingTop() + getPaddingBottom() + this.strokeInset;
        } else {
            measuredHeight = height;
        }
        // Every measure pass snaps the indicator to the selected tab, dropping any partial swipe
        // offset.
        Tab selectedTab = this.tabs.get(this.selectedIndex);
        this.indicatorWidth = selectedTab.width;
        this.indicatorX = selectedTab.x;
        // tabX already includes the left padding, so only the stroke inset and right padding are
        // added.
        setMeasuredDimension(contentWidth + this.strokeInset + getPaddingRight(), measuredHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        boolean handled = true;
        // DOWN goes to the final branch, UP runs the hit test, CANCEL only redraws, and anything
        // else goes to the base class.
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            if (action == null || action.intValue() != MotionEvent.ACTION_UP) {
                if (action == null || action.intValue() != MotionEvent.ACTION_CANCEL) {
                    return super.onTouchEvent(motionEvent);
                }
            } else {
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                int index = 0;
                for (Tab tabBar : this.tabs) {
                    // Tapping the tab that is already selected starts nothing.
                    if (index != this.selectedIndex) {
                        if (new RectF(tabBar.x, tabBar.y, tabBar.x + tabBar.width, tabBar.y + tabBar.height).contains(eventX, eventY)) {
                            Tab currentTabBar = this.tabs.get(this.selectedIndex);
                            ValueAnimator valueAnimator = this.indicatorAnimator;
                            if (valueAnimator != null) {
                                // cancel() also runs the previous
                                // TabAnimatorListener.onAnimationEnd. That passes
                                // pageChangeListener to viewPager.addOnPageChangeListener and fires
                                // positionDidSelect with the old selectedIndex, before this tap
                                // passes the listener to removeOnPageChangeListener.
                                valueAnimator.cancel();
                            }
                            ViewPager viewPager = this.viewPager;
                            if (viewPager != null) {
                                // Re-added by addOnPageChangeListener when this animation ends.
                                viewPager.removeOnPageChangeListener(this.pageChangeListener);
                            }
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
                            this.indicatorAnimator = animator;
                            animator.setInterpolator(new LinearInterpolator());
                            // Differences from the current tab to the tapped one; from x 20, width
                            // 100 to x 141, width 140 this gives calX 121 and calWidth 40.
                            float calWidth = tabBar.width - currentTabBar.width;
                            float calX = tabBar.x - currentTabBar.x;
                            // The update listener gets the starting tab and both differences.
                            animator.addUpdateListener(new PositionAnimatorListener(this, currentTabBar, calWidth, calX));
                            animator.addListener(new TabAnimatorListener(this));
                            animator.start();
                            // Stored after start() and before setCurrentItem, so
                            // TabAnimatorListener reports this index when the animation ends.
                            this.selectedIndex = index;
                            ViewPager pager = this.viewPager;
                            if (pager != null) {
                                // pageChangeListener is unregistered at this point, so the page
                                // switch does not move the indicator while the animation runs.
                                pager.setCurrentItem(index);
                            }
                            // Only the first tab containing the point is used.
                            break;
                        }
                    }
                    index++;
                }
            }
            // Runs for UP and CANCEL; DOWN skips it.
            invalidate();
        } else {
            // Hit test on press; the result is not used.
            float pointX = motionEvent.getX();
            float pointY = motionEvent.getY();
            int tabIndex = 0;
            for (Tab tabBar : this.tabs) {
                if (tabIndex != this.selectedIndex) {
                    new RectF(tabBar.x, tabBar.y, tabBar.x + tabBar.width, tabBar.y + tabBar.height).contains(pointX, pointY);
                }
                tabIndex++;
            }
        }
        // Returning true for DOWN keeps the later UP and CANCEL events of the gesture coming to
        // this view.
        return handled;
    }

    /**
     * Lazy.getValue runs the initializer on the first call and returns the same paint afterwards.
     */
    private Paint getPaintBG() {
        return (Paint) this.paintBackgroundLazy.getValue();
    }

    private Paint getPaintMask() {
        return (Paint) this.paintMaskLazy.getValue();
    }

    private Paint getPaintStroke() {
        return (Paint) this.paintStrokeLazy.getValue();
    }

    private TextPaint getPaintText() {
        return (TextPaint) this.textPaintLazy.getValue();
    }

    private Paint getPaintTouch() {
        return (Paint) this.paintTouchLazy.getValue();
    }

    private Paint getPaintUnSelected() {
        return (Paint) this.paintUnSelectedLazy.getValue();
    }

    private Paint getPaintXfermode() {
        return (Paint) this.paintXfermodeLazy.getValue();
    }

    /**
     * The typefaces are loaded before getPaintText first builds the text paint, so that paint
     * picks up regularTypeface; textHeight is measured with that paint.
     */
    private void setup(Context context) {
        this.selectedTypeface = ResourcesCompat.getFont(context, R.font.bevn_semibold);
        this.regularTypeface = ResourcesCompat.getFont(context, R.font.bevn_regular);
        Rect rect = new Rect();
        getPaintText().getTextBounds("g", 0, 1, rect);
        this.textHeight = rect.height();
    }

    /**
     * Unchecked cast from the wildcard type stored in positionDidSelect.
     */
    public final Function2<Tab, Integer, Unit> getPositionDidSelect() {
        return (Function2<Tab, Integer, Unit>) this.positionDidSelect;
    }

    public final int getTabBarsCount() {
        return this.tabs.size();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewPager pager = this.viewPager;
        if (pager != null) {
            pager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.viewPager = null;
        this.positionDidSelect = null;
    }

    public final void setPositionDidSelect(Function2<? super Tab, ? super Integer, Unit> callback) {
        this.positionDidSelect = callback;
    }

    /**
     * Has an effect only before the first draw, because PaintInitializer reads the color once.
     */
    public final void setTabBackgroundColor(int color) {
        this.tabBackgroundColor = color;
    }

    /**
     * Without an adapter only the pager reference is stored and no tabs are added.
     */
    public final void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            this.selectedIndex = viewPager.getCurrentItem();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                List<Tab> list = this.tabs;
                CharSequence currentTitle = adapter.getPageTitle(i);
                // A null page title becomes an empty string.
                String str = "";

                if (currentTitle != null) {
                    String initValue = currentTitle.toString();
                    if (initValue != null) {
                        str = initValue;
                    }
                }
                // Mask 30 sets bits 2, 4, 8 and 16, so all four geometry values start at 0 until
                // onMeasure sets them.
                list.add(new Tab(str, 0.0f, 0.0f, 0.0f, 0.0f, 30));
            }
            // Removing first keeps the same listener from being registered twice when this runs
            // again.
            viewPager.removeOnPageChangeListener(this.pageChangeListener);
            viewPager.addOnPageChangeListener(this.pageChangeListener);
            // Asks for a new layout so onMeasure computes the tab geometry and the indicator.
            requestLayout();
        }
    }

    /**
     * The lazies and pageChangeListener are created before setup, which needs textPaintLazy.
     */
    public TabBarView(Context context) {
        super(context, null, 0);
        this.tabHeight = ViewUtils.dpToPxInt(34.0f);
        this.tabCornerRadius = ViewUtils.dpToPx(18.0f);
        this.tabPadding = ViewUtils.dpToPx(16.0f);
        this.tabSpacing = ViewUtils.dpToPxInt(7.0f);
        // Starts true, so draw fires no callback until onPageSelected asks for one.
        this.notifyPending = true;
        this.tabBackgroundColor = Color.parseColor("#ffffff");
        this.textPaintLazy = LazyKt.lazy(new TextPaintInitializer(this));
        this.paintBackgroundLazy = LazyKt.lazy(new PaintInitializer(this));
        this.paintMaskLazy = LazyKt.lazy(PaintFactory.primaryPaint);
        this.paintXfermodeLazy = LazyKt.lazy(PaintFactory.clearPaint);
        this.paintTouchLazy = LazyKt.lazy(PaintFactory.cardPaint);
        this.paintUnSelectedLazy = LazyKt.lazy(PaintFactory.lockPaint);
        this.paintStrokeLazy = LazyKt.lazy(PaintFactory.strokePaint);
        this.strokeInset = ViewUtils.dpToPxInt(4.0f);
        this.pageChangeListener = new PageChangeListener(this);
        setup(context);
    }

    /**
     * Mutable title and geometry in view pixel coordinates, written by onMeasure.
     */
    public static final class Tab {
        public String title;
        public float width;
        public float height;
        public float x;
        public float y;

        public Tab(String title, float width, float height, float x, float y, int mask) {
            // Bits of mask mark the arguments that fall back to 0.
            width = (mask & 2) != 0 ? 0.0f : width;
            height = (mask & 4) != 0 ? 0.0f : height;
            x = (mask & 8) != 0 ? 0.0f : x;
            y = (mask & 16) != 0 ? 0.0f : y;
            this.title = title;
            this.width = width;
            this.height = height;
            this.x = x;
            this.y = y;
        }

        /**
         * Compares the title and all four floats with Float.compare, so NaN equals NaN while 0.0
         * and -0.0 differ.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Tab) {
                    Tab tab = (Tab) obj;
                    if (Objects.equals(this.title, tab.title) && Float.compare(this.width, tab.width) == 0 && Float.compare(this.height, tab.height) == 0 && Float.compare(this.x, tab.x) == 0 && Float.compare(this.y, tab.y) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.title;
            // Combines the title hash and the float bits with factor 31; floatToIntBits treats
            // values the same way Float.compare does, which keeps this consistent with equals.
            return Float.floatToIntBits(this.y) + ((Float.floatToIntBits(this.x) + ((Float.floatToIntBits(this.height) + ((Float.floatToIntBits(this.width) + ((str != null ? str.hashCode() : 0) * 31)) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("TabBar(title=");
            builder.append(this.title);
            builder.append(", width=");
            builder.append(this.width);
            builder.append(", height=");
            builder.append(this.height);
            builder.append(", x=");
            builder.append(this.x);
            builder.append(", y=");
            builder.append(this.y);
            builder.append(")");
            return builder.toString();
        }
    }
}
