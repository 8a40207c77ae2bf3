/*
 * Each field holds an int resource id copied from R when the class is first loaded, not the text
 * itself. Turning an id into text needs a Context or Resources, so the text comes out in whatever
 * language those resolve to.
 */
package resource;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class StringRes {
    public static int another = R.string.another;
    public static int call_us = R.string.call_us;
    public static int error_deleting_file_desc = R.string.error_deleting_file_desc;
    public static int error_deleting_file_title = R.string.error_deleting_file_title;
    public static int error_get_offer = R.string.error_get_offer;
    public static int error_network = R.string.error_network;
    public static int information = R.string.information;
    public static int information_back_date = R.string.information_back_date;
    public static int read_more = R.string.read_more;
    public static int success_validate = R.string.success_validate;
}
