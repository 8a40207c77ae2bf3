package common;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class CommonStrings {
    public static int error_unknown = R.string.error_unknown;
}
