package res;

import com.torberio.scoop.R;

/** Dimension resources of the app, each read from the app's R. */
public abstract class Dimens {
    public static int dimen_16dp = R.dimen.dimen_16dp;
    public static int dimen_170dp = R.dimen.dimen_170dp;
    public static int dimen_64dp = R.dimen.dimen_64dp;
}
