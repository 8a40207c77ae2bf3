/*
 * Tags an Insider event carrying the caller's params, named item_added_to_wishlist or
 * item_removed_from_wishlist by the flag.
 */
package app.analytics2

import java.util.HashMap

class WishlistEventAction constructor(
    private val addToWishlist: Boolean,
    private val logger: FirebaseInsiderLogger,
    private val params: HashMap<String, Any>
) {
    fun invoke() {
        if (addToWishlist) {
            logger.insiderLog(eventName = "item_added_to_wishlist", map = params)
        } else {
            logger.insiderLog(eventName = "item_removed_from_wishlist", map = params)
        }
    }
}
