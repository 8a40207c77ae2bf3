/*
 * Carries a catalog search's state across Android Parcels: the filter body (chip selections,
 * slugs, price bounds, file format), the sort option and the query text. The parcel code is
 * written by hand. The outer writeToParcel writes the body, then the sort option, then the query,
 * and the outer createFromParcel reads them back in that same order. Inside the body, each list is
 * written as its size followed by its items. Each nullable value is written as a 0/1 flag,
 * followed by the value only when the flag is 1.
 */
package com.torberio.scoop.domain.model.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.torberio.scoop.domain.model.metaitem.MetaFileType

data class SearchFilterParam(
    val filterBody: SearchBodyParam = SearchBodyParam(),
    val sortOrder: CatalogSortOption,
    val query: String = "",
) : Parcelable {
    /**
     * Its defaults describe an empty filter. createFromParcel builds it with positional arguments,
     * so reordering these parameters silently changes which value lands in which field.
     */
    data class SearchBodyParam(
        val categories: List<ChipFilterItem> = listOf(),
        val categorySlug: String = "",
        val brandSlug: String = "",
        val vendorSlug: String = "",
        val vendors: List<ChipFilterItem> = listOf(),
        val authorSlug: String = "",
        val authors: List<ChipFilterItem> = listOf(),
        val longPriceIdrMin: Long? = null,
        val longPriceIdrMax: Long? = null,
        val prices: List<ChipFilterPriceItem> = listOf(),
        val formattedPriceIdrMin: String = "",
        val formattedPriceIdrMax: String = "",
        val packages: List<ChipFilterItem> = listOf(),
        val languages: List<ChipFilterItem> = listOf(),
        val hasPriceFilter: Boolean = false,
        val format: MetaFileType? = null
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * This sequence of writes is the wire format. Parcel values carry no names, so
         * createFromParcel must read the same types in exactly this order, or every later field
         * shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(categories.size)
            categories.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(categorySlug)
            parcel.writeString(brandSlug)
            parcel.writeString(vendorSlug)
              parcel.writeInt(vendors.size)
            vendors.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(authorSlug)
            parcel.writeInt(authors.size)
            authors.forEach { it.writeToParcel(parcel, flags) }
            // A null bound is written as a single 0. A bound of 50000 is written as 1, then
            // 50000L. The reader checks the flag before deciding whether to read a long.
            longPriceIdrMin.let {value-> 
                if(value == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(value) }
            }
            longPriceIdrMax.let {value-> 
                if(value == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(value) }
            }
            parcel.writeInt(prices.size)
            prices.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(formattedPriceIdrMin)
            parcel.writeString(formattedPriceIdrMax)
            parcel.writeInt(packages.size)
            packages.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(languages.size)
            languages.forEach { it.writeToParcel(parcel, flags) }
            // The reader treats any nonzero value as true.
            parcel.writeInt(if (hasPriceFilter) 1 else 0)
            // The format is stored by enum constant name and restored with valueOf. A name missing
            // from MetaFileType makes valueOf throw IllegalArgumentException.
            format.let {value-> 
                if(value == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeString(value.name) }
            }
        }
        companion object CREATOR : Parcelable.Creator<SearchBodyParam> {
            override fun createFromParcel(parcel: Parcel): SearchBodyParam {
                // Each list is rebuilt by reading its size and then that many items through the
                // parcelize creator for the element type. A size of 0 yields an empty list.
                val categories_size = parcel.readInt()
                val categories = mutableListOf<ChipFilterItem>()
                repeat(categories_size) { categories.add(parcelableCreator<ChipFilterItem>().createFromParcel(parcel)) }
                // These strings were written from non-null fields, so !! holds as long as reads
                // stay aligned with writes. A misaligned parcel can throw here instead.
                val categorySlug = parcel.readString()!!
                val brandSlug = parcel.readString()!!
                val vendorSlug = parcel.readString()!!
                val vendors_size = parcel.readInt()
                val vendors = mutableListOf<ChipFilterItem>()
                repeat(vendors_size) { vendors.add(parcelableCreator<ChipFilterItem>().createFromParcel(parcel)) }
                val authorSlug = parcel.readString()!!
                val authors_size = parcel.readInt()
                val authors = mutableListOf<ChipFilterItem>()
                repeat(authors_size) { authors.add(parcelableCreator<ChipFilterItem>().createFromParcel(parcel)) }
                val longPriceIdrMin: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                val longPriceIdrMax: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                val prices_size = parcel.readInt()
                val prices = mutableListOf<ChipFilterPriceItem>()
                repeat(prices_size) { prices.add(parcelableCreator<ChipFilterPriceItem>().createFromParcel(parcel)) }
                val formattedPriceIdrMin = parcel.readString()!!
                val formattedPriceIdrMax = parcel.readString()!!
                val packages_size = parcel.readInt()
                val packages = mutableListOf<ChipFilterItem>()
                repeat(packages_size) { packages.add(parcelableCreator<ChipFilterItem>().createFromParcel(parcel)) }
                val languages_size = parcel.readInt()
                val languages = mutableListOf<ChipFilterItem>()
                repeat(languages_size) { languages.add(parcelableCreator<ChipFilterItem>().createFromParcel(parcel)) }
                val hasPriceFilter = parcel.readInt() != 0
                // The string is read only when the flag is nonzero, which mirrors the write side.
                val format: MetaFileType? = if (parcel.readInt() == 0) null else MetaFileType.valueOf(parcel.readString()!!)
                // The arguments follow the constructor's parameter order, not read order alone.
                // Both orders currently coincide.
                return SearchBodyParam(categories, categorySlug, brandSlug, vendorSlug, vendors, authorSlug, authors, longPriceIdrMin, longPriceIdrMax, prices, formattedPriceIdrMin, formattedPriceIdrMax, packages, languages, hasPriceFilter, format)
            }
            override fun newArray(size: Int): Array<SearchBodyParam?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The body is written inline, without a class tag, so the reader must call
        // SearchBodyParam.CREATOR directly rather than a generic readParcelable.
        filterBody.writeToParcel(parcel, flags)
        sortOrder.writeToParcel(parcel, flags)
        parcel.writeString(query)
    }
    companion object CREATOR : Parcelable.Creator<SearchFilterParam> {
        override fun createFromParcel(parcel: Parcel): SearchFilterParam {
            // Kotlin evaluates arguments left to right, so the body, sort option and query are
            // consumed in the order writeToParcel produced them.
            return SearchFilterParam(SearchBodyParam.CREATOR.createFromParcel(parcel), CatalogSortOption.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<SearchFilterParam?> {
            return arrayOfNulls(size)
        }
    }
}
