package library;

import com.torberio.scoop.R;

/** Titles and information texts of the library's sections, each read from the app's R. */
public abstract class LibraryStrings {
    public static int new_downloaded_items = R.string.new_downloaded_items;
    public static int information_new_downloaded = R.string.information_new_downloaded;
    public static int continue_reading = R.string.continue_reading;
    public static int owned_content = R.string.owned_content;
    public static int information_owned_content = R.string.information_owned_content;
    public static int premium_package_content = R.string.premium_package_content;
    public static int information_premium_package_content = R.string.information_premium_package_content;
}
