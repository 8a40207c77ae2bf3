/*
 * Gathers colour resource IDs in one class. Each field is an int ID copied from R when ColorRes is
 * first initialized, not a packed ARGB colour, so callers resolve it through resources or
 * ContextCompat.getColor.
 */
package com.torberio.scoop;

import com.torberio.scoop.R;

/** Colour resources of the app, each read from the app's R. */
public abstract class ColorRes {
    public static int gray_background = R.color.gray_background;
    /**
     * Each highlight colour (blue, green, orange, purple, red) comes with a _dark variant declared
     * beside it.
     */
    public static int highlight_blue = R.color.highlight_blue;
    public static int highlight_blue_dark = R.color.highlight_blue_dark;
    public static int highlight_green = R.color.highlight_green;
    public static int highlight_green_dark = R.color.highlight_green_dark;
    public static int highlight_orange = R.color.highlight_orange;
    public static int highlight_orange_dark = R.color.highlight_orange_dark;
    public static int highlight_purple = R.color.highlight_purple;
    public static int highlight_purple_dark = R.color.highlight_purple_dark;
    public static int highlight_red = R.color.highlight_red;
    public static int highlight_red_dark = R.color.highlight_red_dark;
    public static int new_neutral_200 = R.color.new_neutral_200;
    public static int red = R.color.red;
    /**
     * Status colours come in background and text pairs, for green and red.
     */
    public static int status_green_bg = R.color.status_green_bg;
    public static int status_green_txt = R.color.status_green_txt;
    public static int status_red_bg = R.color.status_red_bg;
    public static int status_red_txt = R.color.status_red_txt;
    public static int transparent_gray_background = R.color.transparent_gray_background;
    public static int transparent_navy_blue = R.color.transparent_navy_blue;
    public static int white = R.color.white;
}
