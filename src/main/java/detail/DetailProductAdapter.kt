package detail

/**
 * The detail screen's list of related products as DispatchingClickListener kind 20 sees it: a tap
 * on a product hands its slug to [onContentClickListener], which opens that product.
 */
class DetailProductAdapter {
    var onContentClickListener: ((String) -> Unit)? = null
}
