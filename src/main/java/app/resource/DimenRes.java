package app.resource;

import com.torberio.scoop.R;

/** Dimension resources of the app, each read from the app's R. */
public abstract class DimenRes {
    public static int dimen_100dp = R.dimen.dimen_100dp;
    public static int dimen_16dp = R.dimen.dimen_16dp;
    public static int dimen_240dp = R.dimen.dimen_240dp;
    public static int dimen_315dp = R.dimen.dimen_315dp;
    public static int dimen_32dp = R.dimen.dimen_32dp;
}
