/*
 * Enumerates the store and discover section kinds, each carrying a heading string id, an optional
 * recommendation id, the view for its items and the starting sort for its show-all list. Parceling
 * goes by name: writeToParcel stores name and CREATOR rebuilds the constant with valueOf. A
 * parceled value therefore survives a reordering of the constants, but cannot be read back once
 * its constant is renamed.
 */
package com.torberio.scoop.domain.model.discovery.type

import android.os.Parcel
import android.os.Parcelable
import app.resources.ids.DiscoverSectionIds
import com.torberio.scoop.domain.model.filter.CatalogSortOption

/**
 * The sections of the store and discover tabs. title is the heading's string id, id the
 * recommendation a section is fetched by (0 where the section has its own endpoint),
 * viewChildType how its items are drawn and sortOption the order "show all" starts with.
 */
enum class DiscoverSectionType(
  val title: Int,
  val id: Int = 0,
  val viewChildType: DiscoverViewChildType = DiscoverViewChildType.ViewVerticalCard,
  val sortOption: CatalogSortOption = CatalogSortOption.NEWEST
) : Parcelable {
    /**
     * Only Category, Brand and TopVendorPublisher override viewChildType; every other constant
     * uses the vertical card. Several constants share a title (for example, MostPopularBook and
     * POPULAR_BOOKS both use most_popular_book with RELEVANCE), so the title alone does not
     * identify a constant.
     */
    Category(DiscoverSectionIds.book, viewChildType = DiscoverViewChildType.ViewCategory),
    Brand(DiscoverSectionIds.brand_magazine, viewChildType = DiscoverViewChildType.ViewIcon),
    LatestItems(DiscoverSectionIds.latest_books),
    OwnedSubscriptions(DiscoverSectionIds.based_on_your_subscription),
    EditorChoicePickBook(DiscoverSectionIds.editor_choice),
    MostPurchasedMagazine(DiscoverSectionIds.most_purchased_magazine, sortOption = CatalogSortOption.RELEVANCE),
    MostPopularBook(DiscoverSectionIds.most_popular_book, sortOption = CatalogSortOption.RELEVANCE),
    ComicRecommendation(DiscoverSectionIds.comic_recommendation),
    FreeBooks(DiscoverSectionIds.free_books_for_you),
    SimilarToProduct(DiscoverSectionIds.similar_to),
    TopVendorPublisher(DiscoverSectionIds.publisher, viewChildType = DiscoverViewChildType.ViewIcon),
    POPULAR_BOOKS(DiscoverSectionIds.most_popular_book, sortOption = CatalogSortOption.RELEVANCE),
    FREE_BOOKS(DiscoverSectionIds.free_books_for_you),
    COMICS_GRAPHIC_NOVELS(DiscoverSectionIds.comic_recommendation),
    /**
     * Only BEST_OF_ANTIQUES, HISTORY_REFERENCE and LIFESTYLE_CULTURE set a nonzero id (1, 2 and
     * 3), and the first two use the empty title.
     */
    BEST_OF_ANTIQUES(DiscoverSectionIds.empty, id = 1),
    FICTION_MOST_READ(DiscoverSectionIds.best_fiction, sortOption = CatalogSortOption.RELEVANCE),
    HISTORY_REFERENCE(DiscoverSectionIds.empty, id = 2),
    LIFESTYLE_CULTURE(DiscoverSectionIds.lifestyle_and_culture, id = 3),
    MOST_PURCHASED_MAGAZINE(DiscoverSectionIds.most_purchased_magazine, sortOption = CatalogSortOption.RELEVANCE),
    RECOMMENDATIONS_FOR_YOU(DiscoverSectionIds.based_on_your_subscription, sortOption = CatalogSortOption.RELEVANCE),
    STUDENT_SUBSCRIPTIONS(DiscoverSectionIds.based_on_your_subscription),
    CURRENT_SUBSCRIPTIONS(DiscoverSectionIds.based_on_your_subscription);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverSectionType> = object : Parcelable.Creator<DiscoverSectionType> {
            // The !! makes a parcel with no string here throw NullPointerException, and a name
            // matching no constant makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DiscoverSectionType?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
