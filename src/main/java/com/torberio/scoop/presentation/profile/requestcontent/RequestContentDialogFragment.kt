/*
 * Dialog that files a content request from a title and an author. handleRequestClick validates the
 * trimmed fields, shows the loading view, disables Send and asks the activity-scoped
 * RequestContentViewModel to send the request. Because the view model is shared with the activity,
 * this dialog observes the same requestContentResult that RequestContentActivity sets to null
 * before opening each new dialog. Each result hides the loading view, re-enables Send and then
 * branches by result type. The binding exists only between onCreateView and onDestroyView.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import result.RequestContentResult
import app.order.history.DispatchingSupplier
import app.ui.click.ClickListener
import com.torberio.scoop.presentation.databinding.DialogFragmentRequestContentBinding
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage

/** New request: a title and an author; Send files the request. */
class RequestContentDialogFragment : Hilt_RequestContentDialogFragment() {
    private val viewModel: RequestContentViewModel by activityViewModels()
    private var _binding: DialogFragmentRequestContentBinding? = null
    /**
     * The !! throws if the binding is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentRequestContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val send = ProfileLambdaDispatcher(5, binding, this)
        binding.btnSend.setOnClickListener { send(it) }
        binding.ivClose.setOnClickListener(ClickListener(this, 28))
        // The observer is tied to the view lifecycle, so it is removed with the view. LiveData
        // delivers the current value on subscribe, so the null set by the activity arrives first:
        // it hides loading and re-enables Send, then falls into the else branch.
        viewModel.requestContentResult.observe(viewLifecycleOwner) { result ->
            binding.loadingView.setVisibleOrGone(false)
            binding.btnSend.isEnabled = true
            when (result) {
                is RequestContentResult.Success<*> -> DispatchingSupplier(7, requireActivity(), this).invoke()
                is RequestContentResult.Conflict -> showCustomToast(result.message)
                is RequestContentResult.BadRequest -> showCustomToast(result.message)
                is RequestContentResult.Failure -> showToastErrorMessage(result.exception)
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun handleClick(fragment: RequestContentDialogFragment, view: View) = fragment.dismiss()

        @JvmStatic
        fun handleRequestClick(binding: DialogFragmentRequestContentBinding, fragment: RequestContentDialogFragment, view: View): Any {
            // Null text becomes an empty string, and surrounding spaces are trimmed, so "  "
            // counts as empty.
            val title = binding.tiEditTitle.text?.toString()?.trim().orEmpty()
            val author = binding.tiEditAuthor.text?.toString()?.trim().orEmpty()
            // Both flags are set on every tap, so a field the user has since filled in loses its
            // error mark on the next Send.
            binding.tiLayoutTitle.isErrorEnabled = title.isEmpty()
            binding.tiLayoutAuthor.isErrorEnabled = author.isEmpty()
            // Both fields are checked before returning, so both errors can show at once. In that
            // case nothing is sent and false is returned.
            if (title.isEmpty() || author.isEmpty()) return false
            binding.loadingView.setVisibleOrGone(true)
            binding.btnSend.isEnabled = false
            fragment.viewModel.requestContent(title, author)
            return true
        }
    }
}
