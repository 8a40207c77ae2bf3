package assetloader

/**
 * The https mounts that the reading system's WebView serves itself, in match order.
 */
class AssetLoader(val mounts: List<Mount>) {

    /**
     * Requests to https://authority/pathPrefix... go to handler.
     */
    class Mount(val authority: String, val pathPrefix: String, val handler: ResourceHandler)
}
