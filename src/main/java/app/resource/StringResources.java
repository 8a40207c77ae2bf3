/*
 * Holds string resource ids in static fields, each copied at class initialisation from the R
 * string of the same name, so callers reach them through this class instead of R.
 */
package app.resource;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class StringResources {
    /**
     * The fields are not final and so are not compile-time constants. Java switch labels and
     * annotation arguments need R directly.
     */
    public static int apply = R.string.apply;
    public static int cancel = R.string.cancel;
    public static int category = R.string.category;
    public static int copied_url = R.string.copied_url;
    public static int delete_collection_not_success = R.string.delete_collection_not_success;
    public static int delete_collection_success = R.string.delete_collection_success;
    public static int desc_info_download_once = R.string.desc_info_download_once;
    public static int desc_item_expired = R.string.desc_item_expired;
    public static int desc_lost_connection = R.string.desc_lost_connection;
    public static int empty_request_content_desc = R.string.empty_request_content_desc;
    public static int empty_request_content_title = R.string.empty_request_content_title;
    /**
     * These read the same R ids as StringRes.StringResources.error_download_failed and
     * error_processing_file, so either holder yields the same string.
     */
    public static int error_download_failed = R.string.error_download_failed;
    public static int error_processing_file = R.string.error_processing_file;
    public static int filter = R.string.filter;
    /**
     * http_conflict_title and http_conflict_desc form a title and description pair, as do
     * empty_request_content_title and _desc, and title_ and desc_info_download_once.
     */
    public static int http_conflict_desc = R.string.http_conflict_desc;
    public static int http_conflict_title = R.string.http_conflict_title;
    public static int keep_download_now = R.string.keep_download_now;
    public static int package_item_expired = R.string.package_item_expired;
    public static int pending_download = R.string.pending_download;
    public static int preparing_file = R.string.preparing_file;
    public static int price_max = R.string.price_max;
    public static int price_min = R.string.price_min;
    public static int renewal_subscription = R.string.renewal_subscription;
    public static int save = R.string.save;
    public static int share = R.string.share;
    public static int starting_download = R.string.starting_download;
    public static int streaks_definition = R.string.streaks_definition;
    /**
     * streaks_reminder_title and streaks_reminder_desc are likewise a title and description pair.
     */
    public static int streaks_reminder_desc = R.string.streaks_reminder_desc;
    public static int streaks_reminder_title = R.string.streaks_reminder_title;
    public static int text_collection_share = R.string.text_collection_share;
    public static int text_retry = R.string.text_retry;
    public static int time_left_download = R.string.time_left_download;
    public static int title_info_download_once = R.string.title_info_download_once;
    public static int whats_reading_streaks = R.string.whats_reading_streaks;
}
