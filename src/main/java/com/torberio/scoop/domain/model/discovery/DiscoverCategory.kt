/*
 * The discover tab's built-in categories of each item type, shown with the category icons that the
 * app bundles (app.resources.ids.DrawableResources). The top three of a type are what the category
 * section shows once the backend's categories load (their id and name are then taken from the
 * loaded category with the same slug); the whole built-in section stands in when that load fails.
 * A tap opens the category by its name and slug.
 */
package com.torberio.scoop.domain.model.discovery

import app.resources.ids.DrawableResources
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.discovery.type.DiscoverViewChildType
import state.Success as DefaultSectionExtras

/**
 * Category ids run 1 to 22 with no repeats across the three types. The top lists share ids 1 to 9,
 * with magazines taking 4, 5 and 7 and newspapers taking 6, 8 and 9; the remaining categories use
 * 10 to 22.
 */
object DiscoverCategory {

    /**
     * Builds a category entry that carries a bundled drawable id in imageInt and leaves the image
     * URL, prices and item type at their DiscoverItem defaults. viewChildType ViewCategory selects
     * the category tile view.
     */
    private fun category(id: Int, name: String, slug: String, image: Int) =
        DiscoverItem(itemId = id, name = name, slug = slug, imageInt = image, viewChildType = DiscoverViewChildType.ViewCategory)

    /**
     * Wraps items in a DiscoverSection of type Category, titled with the item type's title. extras
     * is always the imported Success object, aliased here as DefaultSectionExtras.
     */
    private fun section(type: ItemType, items: List<DiscoverItem>) =
        DiscoverSection(title = type.title, sectionType = DiscoverSectionType.Category, items = items, extras = DefaultSectionExtras)

    /**
     * The first three book categories. The full book section below starts with these same entries,
     * so they are declared once and shared.
     */
    val topBookCategories: List<DiscoverItem> = listOf(
        category(1, "Fiksi & Sastra", "fiksi", DrawableResources.ic_category_fiction_literature),
        category(2, "Bisnis & Investasi", "bisnis", DrawableResources.ic_category_bussiness_investing),
        category(3, "Anak", "anak", DrawableResources.ic_category_children),
    )

    val topMagazineCategories: List<DiscoverItem> = listOf(
        category(4, "Gaya Hidup & Budaya", "gaya-hidup", DrawableResources.ic_category_lifestyle_cultures),
        category(5, "Teknologi & Game", "teknologi", DrawableResources.ic_category_technology_games),
        category(7, "Wanita", "wanita", DrawableResources.ic_category_women_interest),
    )

    val topNewspaperCategories: List<DiscoverItem> = listOf(
        category(6, "Berita & Politik", "berita", DrawableResources.ic_category_news_politics),
        category(8, "Nasional", "nasional", DrawableResources.ic_category_national),
        category(9, "Jawa", "jawa", DrawableResources.ic_category_jawa),
    )

    /**
     * The full book section holds the three top entries followed by ids 10 to 17, eleven in all.
     * The + operator concatenates without removing duplicates, so a top entry repeated in the
     * added list would show twice.
     */
    val bookCategories: DiscoverSection = section(ItemType.BOOK, topBookCategories + listOf(
        category(10, "Fiksi Dewasa", "fiksi-dewasa", DrawableResources.ic_category_adult_fiction),
        category(11, "Romansa", "romansa", DrawableResources.ic_category_romance),
        category(12, "Misteri & Thriller", "misteri-thriller", DrawableResources.ic_category_mystery_thriller),
        category(13, "Fiksi Remaja", "fiksi-remaja", DrawableResources.ic_category_teen_young_adult_fiction),
        category(14, "Bisnis & Administrasi", "bisnis-administrasi", DrawableResources.ic_category_bussiness_admin),
        category(15, "Motivasi & Pengembangan Diri", "motivasi", DrawableResources.ic_category_motivation_self_help),
        category(16, "Agama & Spiritualitas", "agama", DrawableResources.ic_category_religion_spirituality),
        category(17, "Pendidikan & Persiapan Ujian", "pendidikan", DrawableResources.ic_category_education_test_prepare),
    ))

    /**
     * The magazine section has four entries: the three top ones plus id 18.
     */
    val magazineCategories: DiscoverSection = section(ItemType.MAGAZINE, topMagazineCategories + listOf(
        category(18, "Jurnal Profesional", "jurnal-profesional", DrawableResources.ic_category_professional_journals),
    ))

    /**
     * The newspaper section has seven entries: the three top ones plus ids 19 to 22.
     */
    val newspaperCategories: DiscoverSection = section(ItemType.NEWSPAPER, topNewspaperCategories + listOf(
        category(19, "Sumatera", "sumatera", DrawableResources.ic_category_sumatera),
        category(20, "Kalimantan", "kalimantan", DrawableResources.ic_category_kalimantan),
        category(21, "Sulawesi", "sulawesi", DrawableResources.ic_category_sulawesi),
        category(22, "Nusa Tenggara", "nusa-tenggara", DrawableResources.ic_category_nusa_tenggara),
    ))
}
