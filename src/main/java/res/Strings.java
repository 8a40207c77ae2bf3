package res;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class Strings {
    public static int failed_open_browser = R.string.failed_open_browser;
}
