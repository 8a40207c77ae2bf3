/*
 * Keeps string resource ids in static fields assigned from R at class initialisation, with two
 * nested holders, one for drawables and one for more strings. Each field copies the R id of the
 * same name.
 */
package app.resource;

import com.torberio.scoop.R;

/** String resources of the app, each read from the app's R. */
public abstract class StringRes {
    /**
     * The fields are static but not final, so Java cannot use them as switch case labels or
     * annotation values.
     */
    public static int author = R.string.author;
    public static int book_count = R.string.book_count;
    public static int change_search = R.string.change_search;
    public static int content_not_available = R.string.content_not_available;
    public static int delete_filter = R.string.delete_filter;
    public static int empty_applied_filter_desc = R.string.empty_applied_filter_desc;
    public static int empty_author_catalog_desc = R.string.empty_author_catalog_desc;
    public static int empty_author_desc = R.string.empty_author_desc;
    public static int empty_author_title = R.string.empty_author_title;
    public static int error_get_offer = R.string.error_get_offer;
    public static int female = R.string.female;
    /**
     * The onboarding texts form four numbered pairs, title_n with desc_n for n from 1 to 4.
     */
    public static int library_onboarding_desc_1 = R.string.library_onboarding_desc_1;
    public static int library_onboarding_desc_2 = R.string.library_onboarding_desc_2;
    public static int library_onboarding_desc_3 = R.string.library_onboarding_desc_3;
    public static int library_onboarding_desc_4 = R.string.library_onboarding_desc_4;
    public static int library_onboarding_title_1 = R.string.library_onboarding_title_1;
    public static int library_onboarding_title_2 = R.string.library_onboarding_title_2;
    public static int library_onboarding_title_3 = R.string.library_onboarding_title_3;
    public static int library_onboarding_title_4 = R.string.library_onboarding_title_4;
    public static int male = R.string.male;
    public static int publisher = R.string.publisher;
    public static int referral_success = R.string.referral_success;
    public static int search_catalog_not_found_title = R.string.search_catalog_not_found_title;
    public static int search_other_keyword = R.string.search_other_keyword;
    public static int search_result_not_found_desc = R.string.search_result_not_found_desc;

    /** Drawable resources of the app. */
    public abstract static class DrawableRes {
        /**
         * StringRes.DrawableRes is a different class from the top-level app.resource.DrawableRes
         * in this package. Inside StringRes the simple name DrawableRes means the nested one, so
         * other code must qualify it.
         */
        public static int divider_recycler_view = R.drawable.divider_recycler_view;
        public static int ic_rating_app = R.drawable.ic_rating_app;
    }

    /** String resources of the app. */
    public abstract static class StringResources {
        /**
         * This nested class likewise hides the top-level StringResources inside StringRes. Its
         * error_download_failed and error_processing_file read the same R ids as the top-level
         * fields.
         */
        public static int access_denied = R.string.access_denied;
        public static int error_download_failed = R.string.error_download_failed;
        public static int error_downloading_file = R.string.error_downloading_file;
        public static int error_processing_file = R.string.error_processing_file;
        public static int error_reader = R.string.error_reader;
        public static int no = R.string.no;
        /**
         * prompt_review_title and prompt_review_desc are a title and description pair, and no and
         * ya sit beside them in the same holder.
         */
        public static int prompt_review_desc = R.string.prompt_review_desc;
        public static int prompt_review_title = R.string.prompt_review_title;
        public static int ya = R.string.ya;
    }
}
