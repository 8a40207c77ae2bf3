package com.torberio.scoop;

import com.torberio.scoop.R;

/** Drawable resources of the app, each read from the app's R. */
public abstract class AppDrawables {
    public static int ic_menu_bookmark_not_filled = R.drawable.ic_menu_bookmark_not_filled;
    public static int ic_no_internet_connection = R.drawable.ic_no_internet_connection;
    public static int ic_trash_white = R.drawable.ic_trash_white;
}
