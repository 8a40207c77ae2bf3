package app.flexbox;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

/**
 * Accumulates one line of flex items: counts, sizes, weight and shrink totals, and the rectangle
 * covering its views, which extendBounds widens one view at a time.
 */
public final class FlexLine {
    /**
     * left and top start at MAX_VALUE and right and bottom at MIN_VALUE, so the first extendBounds
     * call replaces all four with that view's edges.
     */
    public int bottom = Integer.MIN_VALUE;
    public int crossSize;
    public int firstIndex;
    public int gapCount;
    public boolean isRtl;
    public boolean isVertical;
    public int itemCount;
    public int lastIndex;
    public int mainSize;
    public int maxBaseline;
    public int paddingCross;
    public int right = Integer.MIN_VALUE;
    public int sumMargin;
    public float totalShrink;
    public float totalWeight;
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public final ArrayList items = new ArrayList();

    public final int getRemainingSpace() {
        // This is a plain difference; for example, mainSize 300 and sumMargin 40 give 260.
        return this.mainSize - this.sumMargin;
    }

    /** Grows the line's bounds to include the view together with its margins and the given insets. */
    public final void extendBounds(View view, int leftInset, int topInset, int rightInset, int bottomInset) {
        FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) view.getLayoutParams();
        // Margins and insets push outward: a view at left 50 with margin 8 and inset 4 gives 38,
        // which is kept only if it is below the current left.
        this.left = Math.min(this.left, (view.getLeft() - layoutParams.getMarginLeft()) - leftInset);
        this.top = Math.min(this.top, (view.getTop() - layoutParams.getMarginTop()) - topInset);
        this.right = Math.max(this.right, view.getRight() + layoutParams.getMarginRight() + rightInset);
        this.bottom = Math.max(this.bottom, view.getBottom() + layoutParams.getMarginBottom() + bottomInset);
    }
}
