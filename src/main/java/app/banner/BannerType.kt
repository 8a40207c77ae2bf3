package app.banner

/**
 * What a homepage banner does when tapped, by its "bannerType": a banner-only promotion opens the
 * promo detail screen; the click is logged whatever the type.
 */
enum class BannerType(val actionType: String) {
    BANNER_ONLY("banner_only"),
}
