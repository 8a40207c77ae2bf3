package listener

/** A catalog card of a discover section was tapped: the item's slug. */
typealias CatalogItemListener = (slug: String) -> Unit

/** A category card was tapped: the item and its position. */
typealias CategoryItemListener = (discoverCategory: Any?, position: Int) -> Unit

/** A brand or publisher icon was tapped: its name, slug and image. */
typealias IconItemListener = (name: String, slug: String, imageUrl: String) -> Unit
