/*
 * Marker type that adds nothing to Parcelable; implementers supply all its methods.
 */
package com.torberio.scoop.presentation.main;

import android.os.Parcelable;

public interface MainParcelable extends Parcelable {
}
