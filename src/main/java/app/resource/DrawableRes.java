/*
 * Holds drawable resource ids in static fields, each assigned from the R field of the same name
 * when the class is initialised, so callers can name them through this class.
 */
package app.resource;

import com.torberio.scoop.R;

/** Drawable resources of the app, each read from the app's R. */
public abstract class DrawableRes {
    /**
     * These fields are not final, so they are not compile-time constants and cannot serve as
     * switch labels or annotation arguments.
     */
    public static int bg_filter_outline_grey = R.drawable.bg_filter_outline_grey;
    public static int bg_filter_outline_white = R.drawable.bg_filter_outline_white;
    public static int ic_eye_hidden = R.drawable.ic_eye_hidden;
    public static int ic_eye_shown = R.drawable.ic_eye_shown;
    /**
     * ic_filter_grid and ic_filter_list hold the same R ids as the fields of the same name in
     * Drawables.
     */
    public static int ic_filter_grid = R.drawable.ic_filter_grid;
    public static int ic_filter_list = R.drawable.ic_filter_list;
    public static int ic_gramedia_icon_24 = R.drawable.ic_gramedia_icon_24;
    public static int ic_reading_reminder = R.drawable.ic_reading_reminder;
    public static int placeholder_product = R.drawable.placeholder_product;
    public static int snackbar_background = R.drawable.snackbar_background;
    public static int top_rounded_background = R.drawable.top_rounded_background;
}
