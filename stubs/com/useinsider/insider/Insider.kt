/*
 * Stand-in for the Insider marketing SDK (com.useinsider:insider, not served here): the members
 * the app calls only. Nothing is sent anywhere: events, products and user attributes are kept in
 * memory on this device (readable through the recorded* lists), and the registered callback is
 * handed the push and in-app actions that deliver() is given, as the SDK does when a user opens a
 * push or taps an in-app button.
 */
package com.useinsider.insider

import android.app.Activity
import android.content.Context
import java.util.Date
import org.json.JSONObject

class Insider private constructor() {
    var partnerName: String? = null
        private set
    var splashActivity: Class<out Activity>? = null
        private set
    private var callback: InsiderCallback? = null

    val currentUser = InsiderUser()
    val recordedEvents = mutableListOf<InsiderEvent>()
    val recordedActions = mutableListOf<Pair<String, Any?>>()

    /**
     * The context is ignored and nothing is started, unlike the SDK's init, which starts the SDK
     * with it; only the partner name is kept, and no member here checks that init ran.
     */
    fun init(context: Context, partnerName: String) {
        this.partnerName = partnerName
    }

    fun setSplashActivity(activity: Class<out Activity>) {
        splashActivity = activity
    }

    fun registerInsiderCallback(callback: InsiderCallback) {
        this.callback = callback
    }

    /** Hands a push or in-app action to the registered callback. */
    fun deliver(payload: JSONObject?, type: InsiderCallbackType) {
        callback?.doAction(payload, type)
    }

    fun tagEvent(name: String) = InsiderEvent(name, this)

    fun createNewProduct(
        id: Any?, name: String?, taxonomy: Array<String?>, imageUrl: String?, price: Number?, currency: String?
    ) = InsiderProduct(id.toString(), name, taxonomy.toList(), imageUrl, price?.toDouble() ?: 0.0, currency)

    fun visitProductDetailPage(product: InsiderProduct) {
        recordedActions += "visitProductDetailPage" to product
    }

    fun visitListingPage(taxonomy: Array<String>) {
        recordedActions += "visitListingPage" to taxonomy.toList()
    }

    fun itemPurchased(saleId: String, product: InsiderProduct) {
        recordedActions += "itemPurchased:$saleId" to product
    }

    fun cartCleared() {
        recordedActions += "cartCleared" to null
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}

interface InsiderCallback {
    fun doAction(payload: JSONObject?, type: InsiderCallbackType?)
}

enum class InsiderCallbackType { NOTIFICATION_OPEN, INAPP_BUTTON_CLICK, TEMP_STORE_PURCHASE, TEMP_STORE_ADDED_TO_CART, TEMP_STORE_CUSTOM_ACTION }

enum class InsiderGender { MALE, FEMALE, OTHER }

class InsiderEvent(val name: String, private val owner: Insider) {
    val parameters = linkedMapOf<String, Any>()

    fun addParameterWithString(key: String, value: String) = apply { parameters[key] = value }
    fun addParameterWithDouble(key: String, value: Double) = apply { parameters[key] = value }
    fun addParameterWithInt(key: String, value: Int) = apply { parameters[key] = value }
    fun addParameterWithBoolean(key: String, value: Boolean) = apply { parameters[key] = value }
    fun addParameterWithDate(key: String, value: Date) = apply { parameters[key] = value }
    fun addParameters(values: Map<String, Any?>) = apply { values.forEach { (k, v) -> if (v != null) parameters[k] = v } }

    fun build() {
        owner.recordedEvents += this
    }
}

class InsiderProduct(
    val productID: String, val name: String?, val taxonomy: List<String?>, val imageUrl: String?,
    var price: Double, val currency: String?
) {
    var unitPrice: Double = price
        private set

    fun setUnitPrice(value: Number) = apply { unitPrice = value.toDouble() }
    fun setSalePrice(value: Number) = apply { price = value.toDouble() }
}

class InsiderUser {
    val attributes = linkedMapOf<String, Any?>()

    private fun put(key: String, value: Any?) = apply { attributes[key] = value }

    fun setName(value: String?) = put("name", value)
    fun setLocale(value: String?) = put("locale", value)
    fun setWhatsappOptin(value: Boolean) = put("whatsapp_optin", value)
    fun setSMSOptin(value: Boolean) = put("sms_optin", value)
    fun setEmailOptin(value: Boolean) = put("email_optin", value)
    fun setPushOptin(value: Boolean) = put("push_optin", value)
    fun setPhoneNumber(value: String?) = put("phone_number", value)
    fun setBirthday(value: Date?) = put("birthday", value)
    fun setGender(value: InsiderGender) = put("gender", value)
    fun setAge(value: Int) = put("age", value)
    fun setCustomAttributeWithString(key: String, value: String?) = put(key, value)
    fun setCustomAttributeWithDouble(key: String, value: Double) = put(key, value)
    fun setCustomAttributeWithInt(key: String, value: Int) = put(key, value)
    fun setCustomAttributeWithDate(key: String, value: Date?) = put(key, value)
    fun setCustomAttributeWithBoolean(key: String, value: Boolean) = put(key, value)
}
