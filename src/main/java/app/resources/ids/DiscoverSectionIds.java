/*
 * Gives fixed int values to the names of section headings, information labels and sort options,
 * listed in ascending value order. As with the other id holders, the fields are public static and
 * not final, so a reassignment anywhere changes what every reader gets.
 */
package app.resources.ids;

public abstract class DiscoverSectionIds {

    public static int based_on_your_subscription = 2132017212;

    public static int best_fiction = 2132017213;

    public static int book = 2132017218;

    public static int brand_magazine = 2132017228;

    public static int brand_newspaper = 2132017229;

    public static int comic_recommendation = 2132017295;

    public static int continue_reading = 2132017323;

    public static int editor_choice = 2132017421;

    /**
     * The field named empty is an ordinary value like the rest, not a zero or a missing-value
     * marker.
     */
    public static int empty = 2132017425;

    public static int free_books_for_you = 2132017555;

    /**
     * The three information_ fields share their suffixes with owned_content, new_downloaded_items
     * and premium_package_content further down.
     */
    public static int information_new_downloaded = 2132017578;

    public static int information_owned_content = 2132017579;

    public static int information_premium_package_content = 2132017580;

    public static int latest_books = 2132017620;

    public static int latest_magazine = 2132017621;

    public static int lifestyle_and_culture = 2132017632;

    public static int magazine = 2132017712;

    public static int most_popular_book = 2132017766;

    public static int most_purchased_magazine = 2132017767;

    public static int motivation_and_self_help = 2132017768;

    public static int new_downloaded_items = 2132017837;

    public static int newspaper = 2132017841;

    public static int owned_content = 2132017864;

    public static int premium_package_content = 2132017890;

    public static int publisher = 2132017904;

    public static int similar_to = 2132017972;

    /**
     * The sort_ fields form one contiguous run whose values rise by one, from
     * sort_already_downloaded to sort_relevance.
     */
    public static int sort_already_downloaded = 2132017974;

    public static int sort_author = 2132017975;

    public static int sort_highest_price = 2132017976;

    public static int sort_latest_activity = 2132017977;

    public static int sort_lowest_price = 2132017978;

    public static int sort_name = 2132017979;

    public static int sort_newest = 2132017980;

    public static int sort_newest_content = 2132017981;

    public static int sort_not_downloaded_yet = 2132017982;

    public static int sort_oldest = 2132017983;

    public static int sort_relevance = 2132017984;

    public static int today_newspaper = 2132018432;

}
