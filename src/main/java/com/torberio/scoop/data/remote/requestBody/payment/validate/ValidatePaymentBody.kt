/*
 * Holds the purchase token, payload, SKU, GPA and the order, payment and user IDs that Gson sends
 * for payment validation, and it can also pass between Android components as a Parcelable.
 * writeToParcel and the CREATOR companion must handle the fields in the same order: four strings,
 * then two longs and an int.
 */
package com.torberio.scoop.data.remote.requestBody.payment.validate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValidatePaymentBody(
    @SerializedName("PurchaseToken")
    val purchaseToken: String,
    @SerializedName("PayloadKey")
    val iabPayload: String,
    @SerializedName("ProductSku")
    val productSku: String,
    @SerializedName("GPA")
    val gpa: String,
    @SerializedName("OrderId")
    val orderId: Long,
    @SerializedName("PaymentId")
    val paymentId: Long,
    @SerializedName("UserId")
    val userId: Int
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ValidatePaymentBody> {
        override fun createFromParcel(parcel: Parcel): ValidatePaymentBody {
            // Reads in exactly the order writeToParcel wrote; the !! assertions hold because all
            // four string properties are non-null when written.
            return ValidatePaymentBody(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ValidatePaymentBody?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero, because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(purchaseToken)
        dest.writeString(iabPayload)
        dest.writeString(productSku)
        dest.writeString(gpa)
        dest.writeLong(orderId)
        dest.writeLong(paymentId)
        dest.writeInt(userId)
    }
}
