/*
 * Converts an order's display data to and from an Android Parcel so it can be passed between
 * components. writeToParcel writes each property in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. Booleans are stored as
 * ints, and the order-line list is stored as a count followed by each line's own payload. The
 * status is written and read through its own parcel methods, and CREATOR is what the platform
 * calls to rebuild an instance.
 */
package com.torberio.scoop.domain.model.order

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class TransactionHistoryUiModel(
    val createdDateTime: String,
    val createdDate: String,
    val totalAmount: String,
    val finalAmount: String,
    val discountPrice: String,
    val isCorporatePackage: Boolean,
    val orderId: Long,
    val orderLines: List<OrderLine>,
    val orderNumber: String,
    val orderStatus: OrderStatusType,
    val paymentGatewayName: String,
    val referralCode: String,
    val formattedDueTime: String,
    val virtualAccountNumber: String,
    val qrCodeImageUrl: String,
    val needsVerification: Boolean,
) : Parcelable {
    /**
     * Each !! throws if a null string is read, so the stream must hold the non-null values that
     * writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readLong(),
        mutableListOf<OrderLine>().apply {
            // The count written by writeToParcel sets how many OrderLine payloads follow; with a
            // count of 2, two lines are read straight from the parcel with no class-name header.
            repeat(parcel.readInt()) {
                add(parcelableCreator<OrderLine>().createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcelableCreator<OrderStatusType>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDateTime)
        parcel.writeString(createdDate)
        parcel.writeString(totalAmount)
        parcel.writeString(finalAmount)
        parcel.writeString(discountPrice)
        parcel.writeInt(if (isCorporatePackage) 1 else 0)
        parcel.writeLong(orderId)
        parcel.writeInt(orderLines.size)
        orderLines.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(orderNumber)
        orderStatus.writeToParcel(parcel, flags)
        parcel.writeString(paymentGatewayName)
        parcel.writeString(referralCode)
        parcel.writeString(formattedDueTime)
        parcel.writeString(virtualAccountNumber)
        parcel.writeString(qrCodeImageUrl)
        parcel.writeInt(if (needsVerification) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionHistoryUiModel> = object : Parcelable.Creator<TransactionHistoryUiModel> {
            override fun createFromParcel(parcel: Parcel): TransactionHistoryUiModel = TransactionHistoryUiModel(parcel)
            override fun newArray(size: Int): Array<TransactionHistoryUiModel?> = arrayOfNulls(size)
        }
    }
}
