/*
 * Holds a checkout order returned by the server, read by Gson from the JSON keys in each
 * SerializedName, and implements Parcelable so it can travel in an Intent or Bundle between
 * Android components. writeToParcel writes the twelve fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order with matching types, so both lists
 * must change together. Only currency may be null.
 */
package com.torberio.scoop.data.remote.responses.payment.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckoutPlatformResponse(
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("developer_payload")
    val developerPayload: String,
    @SerializedName("final_price")
    val finalPrice: Double,
    @SerializedName("offer_name")
    val offerName: String,
    @SerializedName("order_id")
    val orderId: Long,
    @SerializedName("orderline_id")
    val orderLineId: Long,
    @SerializedName("order_number")
    val orderNumber: String,
    @SerializedName("order_status")
    val orderStatus: String,
    @SerializedName("payment_gateway_id")
    val paymentGatewayId: Int,
    @SerializedName("product_sku")
    val productSku: String,
    @SerializedName("tier_code")
    val tierCode: String,
    @SerializedName("payment_id")
    val paymentId: Long
) : Parcelable {

    /**
     * Each write's type and position must match the read at the same position in createFromParcel;
     * swapping two would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(developerPayload)
        parcel.writeDouble(finalPrice)
        parcel.writeString(offerName)
        parcel.writeLong(orderId)
        parcel.writeLong(orderLineId)
        parcel.writeString(orderNumber)
        parcel.writeString(orderStatus)
        parcel.writeInt(paymentGatewayId)
        parcel.writeString(productSku)
        parcel.writeString(tierCode)
        parcel.writeLong(paymentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckoutPlatformResponse> {
        /**
         * readString returns a nullable String, so each !! throws a NullPointerException if null
         * was written there; only currency, the first argument, keeps a null.
         */
        override fun createFromParcel(parcel: Parcel): CheckoutPlatformResponse {
            return CheckoutPlatformResponse(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CheckoutPlatformResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which Android looks up by that name to
         * rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutPlatformResponse> = Creator()
    }
}
