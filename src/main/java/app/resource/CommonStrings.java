package app.resource;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class CommonStrings {
    public static int search_not_found_desc = R.string.search_not_found_desc;
    public static int search_not_found_title = R.string.search_not_found_title;
}
