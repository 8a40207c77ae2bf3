/*
 * String and Number overloads both go through the single hasDiscount rule, so the paid price, the
 * struck price and the percentage always agree on whether a discount applies.
 */
package extensions

import kotlin.math.roundToInt

/**
 * Display prices of a catalog item from its price and its discounted price (0 or absent when there
 * is no discount): the price to pay ("Gratis" when nothing), the struck-through original price,
 * and the discount in percent.
 */
object PriceMapper {
    /**
     * A discount counts only when it is positive and below the price: 50000 with 40000 counts, but
     * 50000 with 50000 or 60000 does not. A null price counts as 0.
     */
    fun hasDiscount(price: Number?, discountPrice: Number?): Boolean {
        val discount = discountPrice?.toDouble() ?: 0.0
        return discount > 0.0 && discount < (price?.toDouble() ?: 0.0)
    }

    fun mapCatalogPrice(price: Number?, discountPrice: Number?): String {
        // Without a valid discount the full price is shown, so a discount above the price is
        // ignored.
        val toPay = if (hasDiscount(price, discountPrice)) discountPrice else price
        return if ((toPay?.toDouble() ?: 0.0) <= 0.0) "Gratis" else toPay.toFormattedCurrency()
    }

    fun mapCatalogDiscountPrice(price: Number?, discountPrice: Number?): String =
        if (hasDiscount(price, discountPrice)) price.toFormattedCurrency() else ""

    fun mapDiscountPercentage(price: Number?, discountPrice: Number?): String {
        if (!hasDiscount(price, discountPrice)) return ""
        // The !! operators are reached only after hasDiscount holds, so both values are non-null
        // and original is above 0. For example, 50000 with 40000 gives 20%.
        val original = price!!.toDouble()
        return "${((original - discountPrice!!.toDouble()) / original * 100).roundToInt()}%"
    }

    fun hasDiscount(price: String?, discountPrice: String?) = hasDiscount(price.amount(), discountPrice.amount())
    fun mapCatalogPrice(price: String?, discountPrice: String?) = mapCatalogPrice(price.amount(), discountPrice.amount())
    fun mapCatalogDiscountPrice(price: String?, discountPrice: String?) =
        mapCatalogDiscountPrice(price.amount(), discountPrice.amount())
    fun mapDiscountPercentage(price: String?, discountPrice: String?) =
        mapDiscountPercentage(price.amount(), discountPrice.amount())

    /**
     * Unparseable text becomes null and is then treated as 0.
     */
    private fun String?.amount(): Double? = this?.toDoubleOrNull()
}

fun Number?.hasDiscount(discountPrice: Number?) = PriceMapper.hasDiscount(this, discountPrice)
fun Number?.mapCatalogPrice(discountPrice: Number?) = PriceMapper.mapCatalogPrice(this, discountPrice)
fun Number?.mapCatalogDiscountPrice(discountPrice: Number?) = PriceMapper.mapCatalogDiscountPrice(this, discountPrice)
fun Number?.mapDiscountPercentage(discountPrice: Number?) = PriceMapper.mapDiscountPercentage(this, discountPrice)
