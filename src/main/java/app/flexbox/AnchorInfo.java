package app.flexbox;

import com.google.android.flexbox.FlexboxLayoutManager;

import util.ReflectionFactoryHelper;

/**
 * Records where layout starts on a FlexboxLayoutManager: position, flex line, pixel coordinate and
 * the layoutFromEnd flag. reset clears the fields and picks layoutFromEnd from the manager's q and
 * p, and assignCoordinate reads that flag to choose between B.f() and B.j().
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
        boolean horizontal = anchorInfo.layoutManager.k();
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // Only when k() is false and t is set does the start coordinate become n minus B.j()
        // instead of B.j(); the from-end case uses B.f() either way.
        if (!horizontal && flexboxLayoutManager.t) {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? flexboxLayoutManager.B.f() : flexboxLayoutManager.n - flexboxLayoutManager.B.j();
        } else {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? flexboxLayoutManager.B.f() : flexboxLayoutManager.B.j();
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
        boolean horizontal = anchorInfo.layoutManager.k();
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        // Both branches set layoutFromEnd to true when q is 2 and to false for any q other than 0
        // or 2. They differ only when q is 0, which tests p against 3 here and against 1 below;
        // for example, k() false, q 0 and p 3 give true.
        if (!horizontal) {
            int mode = flexboxLayoutManager.q;
            if (mode == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.p == 3;
                return;
            } else {
                anchorInfo.layoutFromEnd = mode == 2;
                return;
            }
        }
        int mode = flexboxLayoutManager.q;
        if (mode == 0) {
            anchorInfo.layoutFromEnd = flexboxLayoutManager.p == 1;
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
