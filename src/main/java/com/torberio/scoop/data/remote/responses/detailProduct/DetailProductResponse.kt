/*
 * Holds the product detail payload that Gson fills from the JSON keys named in @SerializedName,
 * and lets it travel between Android components as a Parcelable. writeToParcel writes each field
 * in constructor order, and CREATOR.createFromParcel reads them back in exactly that order, since
 * a Parcel carries no field names. Adding, removing or reordering a field therefore means changing
 * both methods together. The nullable lists and the nullable itemId are written behind an int flag
 * so that null survives the round trip. Plain strings are read back with a non-null assertion
 * because they are written from non-null properties.
 */
package com.torberio.scoop.data.remote.responses.detailProduct

import android.os.Parcel
import android.os.Parcelable
import app.epub.CommonUtils
import com.torberio.scoop.data.remote.responses.common.author.Author
import com.torberio.scoop.data.remote.responses.common.offer.OffersPackage
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor. A
 * JSON key that is absent leaves its field at the default, for example brandId stays 0 and
 * offersPackage stays an empty list rather than null.
 */
data class DetailProductResponse (
	@SerializedName("author")
	val author: String = CommonUtils.emptyString(),
	@SerializedName("authorSlug")
	val authorSlug: String = CommonUtils.emptyString(),
	@SerializedName("authors")
	val authors: List<Author>? = null,
	@SerializedName("buffets")
	val buffets: List<String>? = null,
	@SerializedName("brand")
	val brand: String = CommonUtils.emptyString(),
	@SerializedName("brandId")
	val brandId: Int = 0,
	@SerializedName("brandSlug")
	val brandSlug: String = CommonUtils.emptyString(),
	@SerializedName("category")
	val category: String = CommonUtils.emptyString(),
	@SerializedName("categorySlug")
	val categorySlug: String = CommonUtils.emptyString(),
	@SerializedName("description")
	val description: String = CommonUtils.emptyString(),
	@SerializedName("discount")
	val discount: String = CommonUtils.emptyString(),
	@SerializedName("discountPriceIdr")
	val discountPriceIdr: Double = 0.0,
	@SerializedName("discountPriceUsd")
	val discountPriceUsd: Double = 0.0,
	@SerializedName("editionCode")
	val editionCode: String = CommonUtils.emptyString(),
	@SerializedName("format")
	val format: String = CommonUtils.emptyString(),
	@SerializedName("id")
	val id: String = CommonUtils.emptyString(),
	@SerializedName("imageHigres")
	val imageHighRes: String = CommonUtils.emptyString(),
	@SerializedName("imageNormal")
	val imageNormal: String = CommonUtils.emptyString(),
	@SerializedName("isFree")
	val isFree: String = CommonUtils.emptyString(),
	@SerializedName("issueNumber")
	val issueNumber: String = CommonUtils.emptyString(),
	@SerializedName("itemId")
	val itemId: Int? = null,
	@SerializedName("languange")
	val language: String = CommonUtils.emptyString(),
	@SerializedName("name")
	val name: String = CommonUtils.emptyString(),
	@SerializedName("offerId")
	val offerId: Int = 0,
	@SerializedName("offersPackage")
	val offersPackage: List<OffersPackage>? = emptyList(),
	@SerializedName("pages")
	val pages: Int = 0,
	@SerializedName("picture")
	val picture: String = CommonUtils.emptyString(),
	@SerializedName("preview")
	val preview: List<String> = emptyList(),
	@SerializedName("priceIdr")
	val priceIdr: Double = 0.0,
	@SerializedName("priceUsd")
	val priceUsd: Double = 0.0,
	@SerializedName("publishDate")
	val publishDate: String = CommonUtils.emptyString(),
	@SerializedName("rating")
	val rating: Double = 0.0,
	@SerializedName("readingDirection")
	val readingDirection: String = CommonUtils.emptyString(),
	@SerializedName("slug")
	val slug: String = CommonUtils.emptyString(),
	@SerializedName("tierCode")
	val tierCode: String = CommonUtils.emptyString(),
	@SerializedName("type")
	val type: String = CommonUtils.emptyString(),
	@SerializedName("vendor")
	val vendor: String = CommonUtils.emptyString(),
	@SerializedName("vendorSlug")
	val vendorSlug: String = CommonUtils.emptyString()
):Parcelable{
	// Rebuilds instances from a Parcel. The read sequence must match writeToParcel step for step,
	// or every later field is read from the wrong offset.
	companion object CREATOR : Parcelable.Creator<DetailProductResponse> {
		override fun createFromParcel(parcel: Parcel): DetailProductResponse {
			val author = parcel.readString()!!
			val authorSlug = parcel.readString()!!
			// a leading 0 marks a null list, otherwise the size and the items follow
			val authors: ArrayList<Author>?
			if (parcel.readInt() == 0) {
				authors = null
			} else {
				val count = parcel.readInt()
				authors = ArrayList(count)
				for (i in 0 until count) {
					// Each Author reads its own fields through its CREATOR, which must consume
					// exactly what Author.writeToParcel wrote, because the next author, or the
					// buffets list, starts right after it.
					authors.add(Author.CREATOR.createFromParcel(parcel))
				}
			}
			// buffets goes through writeStringList and createStringArrayList, which encode null
			// themselves, so no flag is read here and a null list comes back as null.
			val buffets = parcel.createStringArrayList()
			val brand = parcel.readString()!!
			val brandId = parcel.readInt()
			val brandSlug = parcel.readString()!!
			val category = parcel.readString()!!
			val categorySlug = parcel.readString()!!
			val description = parcel.readString()!!
			val discount = parcel.readString()!!
			val discountPriceIdr = parcel.readDouble()
			val discountPriceUsd = parcel.readDouble()
			val editionCode = parcel.readString()!!
			val format = parcel.readString()!!
			val id = parcel.readString()!!
			val imageHighRes = parcel.readString()!!
			val imageNormal = parcel.readString()!!
			val isFree = parcel.readString()!!
			val issueNumber = parcel.readString()!!
			// Uses the same flag scheme as the lists: 0 means null and no value follows, while 1
			// is followed by the value, so an itemId of 42 takes two ints, 1 then 42.
			val itemId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
			val language = parcel.readString()!!
			val name = parcel.readString()!!
			val offerId = parcel.readInt()
			val offersPackage: ArrayList<OffersPackage>?
			if (parcel.readInt() == 0) {
				offersPackage = null
			} else {
				val count = parcel.readInt()
				offersPackage = ArrayList(count)
				for (i in 0 until count) {
					// parcelableCreator looks up the CREATOR of OffersPackage, which pairs with
					// the x.writeToParcel calls on the writing side.
					offersPackage.add(parcelableCreator<OffersPackage>().createFromParcel(parcel))
				}
			}
			val pages = parcel.readInt()
			val picture = parcel.readString()!!
			// writeToParcel writes preview from a non-null property, so the assertion matches what
			// was written.
			val preview = parcel.createStringArrayList()!!
			val priceIdr = parcel.readDouble()
			val priceUsd = parcel.readDouble()
			val publishDate = parcel.readString()!!
			val rating = parcel.readDouble()
			val readingDirection = parcel.readString()!!
			val slug = parcel.readString()!!
			val tierCode = parcel.readString()!!
			val type = parcel.readString()!!
			val vendor = parcel.readString()!!
			val vendorSlug = parcel.readString()!!
			// Arguments are positional and follow the constructor order. Neighbours of the same
			// type, such as priceIdr and priceUsd, would swap silently if passed in the wrong
			// order.
			return DetailProductResponse(author, authorSlug, authors, buffets, brand, brandId, brandSlug, category,
				categorySlug, description, discount, discountPriceIdr, discountPriceUsd, editionCode, format, id,
				imageHighRes, imageNormal, isFree, issueNumber, itemId, language, name, offerId, offersPackage, pages,
				picture, preview, priceIdr, priceUsd, publishDate, rating, readingDirection, slug, tierCode, type,
				vendor, vendorSlug)
		}

		/**
		 * Lets the platform allocate typed arrays when it reads arrays of this type; every slot
		 * starts as null.
		 */
		override fun newArray(size: Int): Array<DetailProductResponse?> {
			return arrayOfNulls(size)
		}
	}

	// Writes all 38 properties in declaration order. The only extra ints are the null flags and
	// list sizes that createFromParcel expects at the same points.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(author)
			writeString(authorSlug)
			// An empty authors list is still written as 1 followed by size 0, so it reads back as
			// an empty list rather than null. Two authors give 1, then 2, then each author's own
			// fields.
			if(authors == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(authors.size)
				for (x in authors) {
					x.writeToParcel(this, flags)
				}
			}
			writeStringList(buffets)
			writeString(brand)
			writeInt(brandId)
			writeString(brandSlug)
			writeString(category)
			writeString(categorySlug)
			writeString(description)
			writeString(discount)
			writeDouble(discountPriceIdr)
			writeDouble(discountPriceUsd)
			writeString(editionCode)
			writeString(format)
			writeString(id)
			writeString(imageHighRes)
			writeString(imageNormal)
			writeString(isFree)
			writeString(issueNumber)
			if(itemId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(itemId)
			}
			writeString(language)
			writeString(name)
			writeInt(offerId)
			// offersPackage is nullable even though it defaults to an empty list, so the flag
			// keeps null and an empty list apart on the reading side.
			if(offersPackage == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(offersPackage.size)
				for (x in offersPackage) {
					x.writeToParcel(this, flags)
				}
			}
			writeInt(pages)
			writeString(picture)
			writeStringList(preview)
			writeDouble(priceIdr)
			writeDouble(priceUsd)
			writeString(publishDate)
			writeDouble(rating)
			writeString(readingDirection)
			writeString(slug)
			writeString(tierCode)
			writeString(type)
			writeString(vendor)
			writeString(vendorSlug)
		}
	}

	// Returning 0 declares that the written content holds no special objects such as file
	// descriptors.
	override fun describeContents(): Int {
		return 0
	}

}
