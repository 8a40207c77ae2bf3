package app.flexbox;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.PendingIntentRequestCreator;
import text.StringBuilders;

/**
 * Parcelable pair of ints, anchor position and anchor offset, whose CREATOR comes from a shared
 * creator class constructed with 11.
 */
public final class FlexSavedState implements Parcelable {
    public int anchorOffset;
    public int anchorPosition;
    public static final Parcelable.Creator<FlexSavedState> CREATOR = new PendingIntentRequestCreator(11);

    @Override
    public final int describeContents() {
        // Zero means there are no file descriptors among the contents.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SavedState{mAnchorPosition=");
        sb.append(this.anchorPosition);
        sb.append(", mAnchorOffset=");
        return StringBuilders.appendIntAndClose(sb, this.anchorOffset, '}');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Position is written before offset, so reading must take them in that same order.
        parcel.writeInt(this.anchorPosition);
        parcel.writeInt(this.anchorOffset);
    }
}
