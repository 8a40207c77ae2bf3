package app.resource;

import com.torberio.scoop.R;

/** Drawable resources of the app, each read from the app's R. */
public abstract class CommonDrawables {
    public static int ic_content_not_found = R.drawable.ic_content_not_found;
}
