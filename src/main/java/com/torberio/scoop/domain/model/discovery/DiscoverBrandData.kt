/*
 * The discover tab's built-in brands: the magazine and newspaper titles whose icons the app
 * bundles (app.resources.ids.DrawableResources). DiscoverRepositoryImpl shows them as icons with no
 * request; a tap opens the brand by its name and slug.
 */
package com.torberio.scoop.domain.model.discovery

import app.resources.ids.DrawableResources

/**
 * The brand ids run 1 to 20 with none repeated across the two lists, so an id alone tells one
 * brand from any other.
 */
object DiscoverBrandData {

    /**
     * imageInt is a drawable resource id from DrawableResources, not a URL. Each slug is the
     * lowercase, hyphenated form of name; for example, "Her World" gives "her-world".
     */
    data class Brand(val id: Int, val name: String, val slug: String, val imageInt: Int)

    /**
     * Ten magazine brands, ids 1 to 10, listed in alphabetical order of name.
     */
    val discoverMagazineBrand: List<Brand> = listOf(
        Brand(1, "Bazaar", "bazaar", DrawableResources.ic_magazine_bazaar),
        Brand(2, "Bobo", "bobo", DrawableResources.ic_magazine_bobo),
        Brand(3, "Cosmopolitan", "cosmopolitan", DrawableResources.ic_magazine_cosmopolitan),
        Brand(4, "Elle", "elle", DrawableResources.ic_magazine_elle),
        Brand(5, "Fortune", "fortune", DrawableResources.ic_magazine_fortune),
        Brand(6, "Her World", "her-world", DrawableResources.ic_magazine_herwolrd),
        Brand(7, "Highend", "highend", DrawableResources.ic_magazine_highend),
        Brand(8, "National Geographic", "national-geographic", DrawableResources.ic_magazine_national_geo),
        Brand(9, "Rohani", "rohani", DrawableResources.ic_magazine_rohani),
        Brand(10, "SWA", "swa", DrawableResources.ic_magazine_swa),
    )

    /**
     * Ten newspaper brands, ids 11 to 20, also alphabetical; the numbering continues from the
     * magazine list instead of restarting at 1.
     */
    val discoverNewspaperBrand: List<Brand> = listOf(
        Brand(11, "Kompas", "kompas", DrawableResources.ic_newspaper_kompas),
        Brand(12, "Kontan", "kontan", DrawableResources.ic_newspaper_kontan),
        Brand(13, "Koran Jakarta", "koran-jakarta", DrawableResources.ic_newspaper_koran_jakarta),
        Brand(14, "Media Indonesia", "media-indonesia", DrawableResources.ic_newspaper_media_indonesia),
        Brand(15, "Pos Kota", "pos-kota", DrawableResources.ic_newspaper_pos_kota),
        Brand(16, "Rakyat Merdeka", "rakyat-merdeka", DrawableResources.ic_newspaper_rakyat_merdeka),
        Brand(17, "Serambi", "serambi", DrawableResources.ic_newspaper_serambi),
        Brand(18, "Suara Merdeka", "suara-merdeka", DrawableResources.ic_newspaper_suara_merdeka),
        Brand(19, "The Jakarta Post", "the-jakarta-post", DrawableResources.ic_newspaper_the_jakarta_post),
        Brand(20, "Warta Kota", "warta-kota", DrawableResources.ic_newspaper_warta_kota),
    )
}
