package com.torberio.scoop;

import com.torberio.scoop.R;

/** Dimension resources of the app, each read from the app's R. */
public abstract class DimenRes {
    public static int dimen_16dp = R.dimen.dimen_16dp;
}
