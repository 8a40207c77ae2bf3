package resources;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class UiStrings {
    public static int all_status = R.string.all_status;
}
