/*
 * Holds an IntentSender with an optional Intent, a request code and flags, and makes them
 * Parcelable so the request can be written to a Parcel and rebuilt from one. Callers can set the
 * optional fields on a Builder before build, or pass them straight to the constructor. The Parcel
 * constructor must read the fields back in the order writeToParcel writes them.
 */
package app.pendingintent

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.PendingIntentRequestCreator

class PendingIntentRequest(
    intentSender: IntentSender,
    intent: Intent? = null,
    requestCode: Int = 0,
    flags: Int = 0
): Parcelable {

        class Builder(
            private val intentSender: IntentSender
        ) {
            var intent: Intent? = null
            var requestCode: Int = 0
            var flags: Int = 0

            /**
             * Lets a PendingIntent seed the builder with its sender; intent, request code and
             * flags still start at null, 0 and 0.
             */
            constructor(
                pendingIntent: PendingIntent
            ) : this(pendingIntent.intentSender)

            fun build(): PendingIntentRequest =
                PendingIntentRequest(
                    intentSender = intentSender,
                    intent = intent,
                    requestCode = requestCode,
                    flags = flags
                )
        }

    val intentSender: IntentSender

    val intent: Intent?

    val requestCode: Int

    val flags: Int

    /**
     * Reads in the order that writeToParcel writes: sender, intent, request code, flags. A missing
     * sender throws a NullPointerException here because of !!.
     */
    constructor(parcel: Parcel) : this(
        intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
        intent = parcel.readParcelable(Intent::class.java.classLoader),
        requestCode = parcel.readInt(),
        flags = parcel.readInt()
    )

    init {
        this.intentSender = intentSender
        this.intent = intent
        this.requestCode = requestCode
        this.flags = flags
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        // this.flags is the stored field, while the flags parameter is only the write flag passed
        // to the parcel.
        dest.writeInt(this.flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingIntentRequest> = PendingIntentRequestCreator(9)
    }
}
