package app.resource;

import com.torberio.scoop.R;

/** Drawable resources of the app, each read from the app's R. */
public abstract class Drawables {
    public static int ic_filter_grid = R.drawable.ic_filter_grid;
    public static int ic_filter_list = R.drawable.ic_filter_list;
}
