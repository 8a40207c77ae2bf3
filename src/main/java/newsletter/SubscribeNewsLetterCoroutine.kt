/*
 * Wraps the email in a one-field JSON object sent as a UTF-8 JSON request body. It then sets the
 * view model's subscribe state to loading and launches the send request in the view model's scope.
 */
package newsletter

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity
import com.torberio.scoop.presentation.profile.newsletter.viewModel.sendSubscriptionRequest
import kotlinx.coroutines.launch
import app.state.UiLoading
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun NewsLetterActivity.subscribeNewsLetter(email: String) {
    val model = viewModel

    val jsonObject = JSONObject()
    jsonObject.put("email", email)

    val body = jsonObject.toString()
    val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaType())
    // Set synchronously before the launch, so the loading state is in place before the request
    // coroutine starts.
    model.subscribeState.value = UiLoading
    model.viewModelScope.launch {
        model.sendSubscriptionRequest(requestBody)
    }
}
