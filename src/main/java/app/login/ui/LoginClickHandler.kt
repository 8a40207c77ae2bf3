/*
 * Packs four no-argument login-screen actions into one function object, chosen by the action code
 * given at construction. Code 0 opens an email composer, 1 inflates a fresh login view binding, 2
 * reads the shouldNewActivity launch flag, and any other code sends a deauthorize request. The
 * result is typed Any, so callers cast it to Unit, ActivityLoginBinding or Boolean to match the
 * code they used.
 */
package app.login.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.util.orFalse
import com.torberio.scoop.data.remote.requestBody.login.DeauthorizeRequest
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Callbacks of LoginActivity without arguments, selected by [action].
class LoginClickHandler(private val activity: LoginActivity, private val action: Int) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                try {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:support@support.example")
                    }
                    activity.startActivity(emailIntent)
                } catch (e: Exception) {
                    activity.showCustomToast("No email app has found")
                }
                Unit
            }

            1 -> ActivityLoginBinding.inflate(activity.layoutInflater)
            2 -> activity.intent.getBooleanExtra("shouldNewActivity", false).orFalse()
            else -> {
                val request = DeauthorizeRequest(
                    activity.binding.tilEmail.editText?.text.toString()
                    , activity.binding.tilPassword.editText?.text.toString()
                )
                val model = activity.viewModel
                // The request runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled when that scope is cleared.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.deauthorize(request)
                }
                Unit
            }
        }
    }
}
