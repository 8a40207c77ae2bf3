package app.flexbox;

import androidx.recyclerview.widget.OrientationHelper;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.util.LibraryAccessKt;

import util.ReflectionFactoryHelper;

/**
 * Records where layout starts on a FlexboxLayoutManager: position, flex line, pixel coordinate and
 * the layoutFromEnd flag. reset clears the fields and picks layoutFromEnd from the manager's flex
 * wrap and direction, and assignCoordinate reads that flag to choose between the orientation
 * helper's end and start after padding.
 */
public final class AnchorInfo {
    public boolean assignedFromSavedState;
    public int coordinate;
    public int flexLinePosition;
    public boolean layoutFromEnd;
    public final FlexboxLayoutManager layoutManager;
    public int perpendicularCoordinate;
    public int position;
    public boolean valid;

    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.layoutManager = flexboxLayoutManager;
        // perpendicularCoordinate is set only here; reset leaves it unchanged.
        this.perpendicularCoordinate = 0;
    }

    public static void assignCoordinate(AnchorInfo anchorInfo) {
        boolean horizontal = anchorInfo.layoutManager.isMainAxisDirectionHorizontal();
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // Only when the main axis is vertical and the layout is right-to-left does the start
        // coordinate become the width minus the start after padding; the from-end case uses the
        // end after padding either way.
        // The manager keeps mIsRtl and mOrientationHelper private: read under their own names.
        OrientationHelper helper = LibraryAccessKt.libraryField(flexboxLayoutManager, "mOrientationHelper");
        if (!horizontal && (Boolean) LibraryAccessKt.libraryField(flexboxLayoutManager, "mIsRtl")) {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? helper.getEndAfterPadding() : flexboxLayoutManager.getWidth() - helper.getStartAfterPadding();
        } else {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? helper.getEndAfterPadding() : helper.getStartAfterPadding();
        }
    }

    public static void reset(AnchorInfo anchorInfo) {
        // Position and flex line return to -1 and the coordinate to Integer.MIN_VALUE, and the
        // valid and assignedFromSavedState flags are both cleared.
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;
        boolean horizontal = anchorInfo.layoutManager.isMainAxisDirectionHorizontal();
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // Both branches set layoutFromEnd to true when the flex wrap is 2 and to false for any wrap
        // other than 0 or 2. They differ only when it is 0, which tests the flex direction against
        // 3 here and against 1 below; for example, a vertical main axis, wrap 0 and direction 3
        // give true.
        if (!horizontal) {
            int mode = flexboxLayoutManager.getFlexWrap();
            if (mode == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.getFlexDirection() == 3;
                return;
            } else {
                anchorInfo.layoutFromEnd = mode == 2;
                return;
            }
        }
        int mode = flexboxLayoutManager.getFlexWrap();
        if (mode == 0) {
            anchorInfo.layoutFromEnd = flexboxLayoutManager.getFlexDirection() == 1;
        } else if (mode != 2) {
            anchorInfo.layoutFromEnd = false;
        } else {
            anchorInfo.layoutFromEnd = true;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo{mPosition=");
        sb.append(this.position);
        sb.append(", mFlexLinePosition=");
        sb.append(this.flexLinePosition);
        sb.append(", mCoordinate=");
        sb.append(this.coordinate);
        sb.append(", mPerpendicularCoordinate=");
        sb.append(this.perpendicularCoordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(this.layoutFromEnd);
        sb.append(", mValid=");
        sb.append(this.valid);
        sb.append(", mAssignedFromSavedState=");
        return ReflectionFactoryHelper.appendBooleanAndClose(sb, this.assignedFromSavedState, '}');
    }
}
