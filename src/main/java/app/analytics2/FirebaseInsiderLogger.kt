/*
 * Sends app events and user identity to Firebase Analytics, Crashlytics and the Insider SDK. Event
 * calls end in logEvent for Firebase or logInsiderEvent for Insider; each launches its own
 * coroutine on the IO dispatcher and returns at once, so callers do not wait for delivery. Insider
 * values are matched by runtime type, and a rejected value becomes an ERROR event sent through
 * logEvent. TagProductAction and WishlistEventAction take this logger and reach Insider through
 * its insider property or insiderLog.
 */
package app.analytics2

import androidx.core.os.bundleOf
import app.logging.LogLevel
import app.preferences.UserPreferences
import com.torberio.scoop.data.local.entity.account.AccountEntity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FirebaseInsiderLogger @Inject constructor(
    override val crashlytics: FirebaseCrashlytics,
    override val firebaseAnalytics: FirebaseAnalytics,
    val insider: Insider,
    val userPreferences: UserPreferences
) : AppLogger, CoroutineScope {

    /**
     * Only a dispatcher, with no Job, so coroutines launched here belong to no lifecycle and
     * cannot be cancelled as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Runs synchronously, unlike the event methods; an exception is recorded only when one is
     * given.
     */
    override fun firebaseCrashlyticsLog(message: String, throwable: Throwable?) {
        crashlytics.log(message)
        if (throwable != null) {
            crashlytics.recordException(throwable)
        }
    }

    override fun firebaseLogEvent(logType: LogLevel, message: String?, throwable: Throwable?) {
        logEvent(logType, message, throwable)
    }

    override fun insiderLog(eventName: String, map: HashMap<String, Any>?) {
        logInsiderEvent(eventName, map)
    }

    /** An Insider event with its properties (the in-app message click). */
    fun trackEvent(eventName: String, properties: HashMap<String, Any>) = logInsiderEvent(eventName, properties)

    /** The add-to or remove-from wishlist event of a product. */
    fun sendWishlistEvent(isWishlisted: Boolean, params: HashMap<String, Any>) =
        WishlistEventAction(isWishlisted, this, params).invoke()

    override fun trackTaxonomy(names: List<String>) = VisitListingPageAction(this, names).run()

    /**
     * The user of the stored account: its id on Firebase (user id and property) and on Insider,
     * with the name and phone number that the preferences hold for it.
     */
    override fun setUserProperties(account: AccountEntity?) {
        // With no account nothing is set, and any identity set earlier stays in place.
        if (account == null) return
        val id = account.userId.toString()
        firebaseAnalytics.setUserId(id)
        firebaseAnalytics.setUserProperty("user_id", id)
        crashlytics.setUserId(id)
        // Name and phone come from preferences, not the account; Insider gets the id as an Int
        // attribute while Firebase gets it as a string.
        insider.currentUser.setName(userPreferences.userName)
        insider.currentUser.setPhoneNumber(userPreferences.userPhone)
        insider.currentUser.setCustomAttributeWithInt("user_id", account.userId)
    }

    /** Tags the click on an in-app message button for the user. */
    suspend fun trackInAppMessageClick() = InAppMessageClickAction(this).run()

    /**
     * The Firebase event is named after the level, e.g. ERROR, and carries the message under the
     * key "message".
     */
    private fun logEvent(logType: LogLevel, message: String?, throwable: Throwable?) {
        launch(Dispatchers.IO) {
            Timber.tag(logType.toString()).d("$message, $throwable")
            firebaseAnalytics.logEvent(
                logType.name, bundleOf(
                    EXTRA_MESSAGE to message
                )
            )
            if (throwable != null) {
                crashlytics.recordException(throwable)
            }
        }
    }

    fun logInsiderEvent(
        eventName: String,
        map: HashMap<String, Any>?
    ) {
        launch(Dispatchers.IO) {
            // Without properties the event is built bare; with them each value is added by its
            // runtime type.
            if (map == null) {
                insider.tagEvent(eventName).build()
                Timber.tag("Insider_Tag").d(eventName)
            } else {
                val insiderEvent: InsiderEvent = insider.tagEvent(eventName)
                try {
                    // Only String, Double, Int, Boolean and Date are accepted; e.g. a Long or
                    // Float value throws, leaving the entries before it in the map's iteration
                    // order already added.
                    map.map { pair ->
                        when (val value = pair.value) {
                            is String -> insiderEvent.addParameterWithString(
                                pair.key,
                                value
                            )
                            is Double -> insiderEvent.addParameterWithDouble(pair.key, value)
                            is Int -> insiderEvent.addParameterWithInt(pair.key, value)
                            is Boolean -> insiderEvent.addParameterWithBoolean(pair.key, value)
                            is Date -> insiderEvent.addParameterWithDate(pair.key, value)
                            else -> throw IllegalArgumentException(
                                "Unsupported type value for key ${pair.key}"
                            )
                        }
                    }
                    // Reached only when every value was accepted.
                    firebaseLogEvent(LogLevel.INFO, "$eventName: ${insiderEvent.parameters}")
                } catch (ex: Exception) {
                    // After a rejected value the whole map is passed in at once through
                    // addParameters, and the error is reported as an ERROR event.
                    insiderEvent.addParameters(map as Map<String, Object>)
                    logEvent(LogLevel.ERROR, ex.message, ex)
                }
                Timber.tag("Insider_Tag").d("$eventName: ${insiderEvent.parameters}")
                // Built on both paths, including after a rejected value.
                insiderEvent.build()
            }
        }
    }

    override fun setUserAttribute(
        value: Any,
        eventName: String
    ) {
        launch(Dispatchers.IO) {
            try {
                // Same type rules as event parameters; e.g. a Long value throws and no attribute
                // is set.
                when (value) {
                    is String -> insider.currentUser.setCustomAttributeWithString(
                        eventName,
                        value
                    )
                    is Double -> insider.currentUser.setCustomAttributeWithDouble(
                        eventName,
                        value
                    )
                    is Int -> insider.currentUser.setCustomAttributeWithInt(
                        eventName,
                        value
                    )
                    is Date -> insider.currentUser.setCustomAttributeWithDate(
                        eventName,
                        value
                    )
                    is Boolean -> insider.currentUser.setCustomAttributeWithBoolean(
                        eventName,
                        value
                    )
                    else -> throw IllegalArgumentException("Unsupported type value")
                }

                Timber.tag("Insider_Tag").d("attribute name $eventName: $value")
            } catch (ex: Exception) {
                // The failure becomes an ERROR Firebase event, and the Timber line above is
                // skipped.
                firebaseLogEvent(logType = LogLevel.ERROR, message = ex.message)
            }
        }
    }

    companion object {
        /**
         * Bundle key for the message of each Firebase event.
         */
        private const val EXTRA_MESSAGE = "message"
    }
}
