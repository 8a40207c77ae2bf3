package resource;

import com.torberio.scoop.R;

/** Dimension resources of the share screens, each read from the app's R. */
public abstract class DimensionResources {
    public static int dimen_70dp = R.dimen.dimen_70dp;
}
