package common

/** Default callbacks; kind 23 (the item controller's default onHideLoading) does nothing. */
class CommonCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
