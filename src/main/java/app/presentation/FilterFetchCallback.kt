/*
 * Adapters that hand callbacks on together with the state they captured. PriceChipCheckedListener
 * passes each price chip change, with the price list, binding, shared min and max price refs and
 * dialog, to the dialog's static handler. ConfigFetchContinuation runs once the installation id
 * and token tasks finish. It either returns a failed task or calls the backend fetch.
 */
package app.presentation

import com.torberio.scoop.presentation.databinding.DialogFragmentFilterSearchBinding
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.android.material.chip.ChipGroup
import app.util.callLibrary
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.util.Date
import kotlin.jvm.internal.Ref

class PriceChipCheckedListener(
    private val prices: List<*>,
    private val binding: DialogFragmentFilterSearchBinding,
    private val selectedMinPrice: Ref.ObjectRef<String>,
    private val selectedMaxPrice: Ref.ObjectRef<String>,
    private val dialog: NewSearchFilterBottomSheetDialog
) : ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        NewSearchFilterBottomSheetDialog.onPriceChipCheckedChanged(
            prices,
            binding,
            selectedMinPrice,
            selectedMaxPrice,
            dialog,
            group,
            checkedIds
        )
    }
}

class ConfigFetchContinuation(
    private val handler: ConfigFetchHandler,
    private val firstTask: Task<*>,
    private val secondTask: Task<*>,
    private val fetchTime: Date,
    private val params: Map<*, *>
) : Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        // Remote config's step after the installation id and token tasks: a failed one fails the
        // fetch, otherwise the backend fetch runs with this id, token, fetch time and headers.
        if (!firstTask.isSuccessful) {
            // The id check comes first, so when both tasks fail only the id error is reported;
            // failures are returned as failed tasks rather than thrown.
            return Tasks.forException<Any?>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", firstTask.exception))
        }
        if (!secondTask.isSuccessful) {
            return Tasks.forException<Any?>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", secondTask.exception))
        }
        // The fetch method is named as text with its four parameter types; the token task's result
        // is cast to InstallationTokenResult to read its token string.
        return handler.callLibrary<Any?>("fetchFromBackendAndCacheResponse", arrayOf(String::class.java, String::class.java, Date::class.java, Map::class.java), firstTask.result, (secondTask.result as InstallationTokenResult).token, fetchTime, params)
    }
}
