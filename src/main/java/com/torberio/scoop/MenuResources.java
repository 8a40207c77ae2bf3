package com.torberio.scoop;

import com.torberio.scoop.R;

/** Menu resources of the app, each read from the app's R. */
public abstract class MenuResources {
    public static int reader_action_menu = R.menu.reader_action_menu;
}
