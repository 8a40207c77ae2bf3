package app.flexbox;

import text.StringBuilders;

/**
 * Mutable bundle of layout progress values (available space, positions, offsets and directions)
 * with a toString that prints most of them.
 */
public final class LayoutState {
    /**
     * isInfinite and recycle are not included in toString.
     */
    public int available;
    public boolean isInfinite;
    public int lastScrollDelta;
    public int layoutDirection;
    public int offset;
    public int position;
    public boolean recycle;
    public int scrollingOffset;
    public int flexLinePosition;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mFlexLinePosition=");
        sb.append(this.flexLinePosition);
        sb.append(", mPosition=");
        sb.append(this.position);
        sb.append(", mOffset=");
        sb.append(this.offset);
        sb.append(", mScrollingOffset=");
        sb.append(this.scrollingOffset);
        sb.append(", mLastScrollDelta=");
        sb.append(this.lastScrollDelta);
        sb.append(", mItemDirection=");
        // Item direction is not a field; the text always reports 1.
        sb.append(1);
        sb.append(", mLayoutDirection=");
        return StringBuilders.appendIntAndClose(sb, this.layoutDirection, '}');
    }
}
