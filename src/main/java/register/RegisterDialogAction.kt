/*
 * A dialog button callback whose behaviour is chosen by actionId. The two email ids clear the
 * email field and focus it. Any other id shows loading and launches RefreshAuthStatusAction in the
 * view model's scope on the IO dispatcher.
 */
package register

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.auth.RefreshAuthStatusAction
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterDialogAction(val activity: RegisterActivity, val actionId: Int) : () -> Unit {

    companion object {
        const val SCROLLDOWN_EMAIL = 0
        const val FOCUS_EMAIL = 1
        const val RESUME_SIGNUP = 2
    }

    override fun invoke() {
        when(actionId){
            // SCROLLDOWN_EMAIL and FOCUS_EMAIL run identical steps.
            SCROLLDOWN_EMAIL -> {
                activity.binding.tieEmail.text?.clear()
                activity.binding.tieEmail.requestFocus()
            }
            FOCUS_EMAIL -> {
                activity.binding.tieEmail.text?.clear()
                activity.binding.tieEmail.requestFocus()
            }
            else -> {
                activity.setLoading(true)
                val viewModel = activity.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = RefreshAuthStatusAction(viewModel))
            }
        }
    }
}
