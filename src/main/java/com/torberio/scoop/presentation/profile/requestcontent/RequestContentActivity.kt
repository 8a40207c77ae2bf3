package com.torberio.scoop.presentation.profile.requestcontent

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.listeners.CallbackDispatcher
import app.ui.click.ClickListener
import com.torberio.scoop.presentation.databinding.FragmentRequestContentBinding
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import kotlinx.coroutines.launch

/** The user's content requests, newest first, with pull to refresh and a "request" button. */
class RequestContentActivity : Hilt_RequestContentActivity() {
    val viewModel: RequestContentViewModel by viewModels()
    var _binding: FragmentRequestContentBinding? = null
    val binding get() = _binding
    var adapter: AllContentListener? = null
    val pagingAdapter get() = adapter
    var isOnRefresh = false
    var showShimmerOnLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentRequestContentBinding.inflate(layoutInflater)
        _binding = binding
        setContentView(binding.root)
        val adapter = AllContentListener()
        this.adapter = adapter
        binding.rvRequestContent.adapter = adapter
        binding.ivBack.setOnClickListener(ClickListener(this, 27))
        // A new dialog observes the view model's result: the last request's result is cleared first, or its
        // success would dismiss the new dialog at once.
        val openDialog = {
            viewModel.requestContentResult.value = null
            RequestContentDialogFragment().show(supportFragmentManager, "requestContent")
        }
        binding.btnStartRequest.setOnClickListener { openDialog() }
        binding.llSubmitContent.setOnClickListener { openDialog() }
        binding.swipeRefresh.setOnRefreshListener(CallbackDispatcher(8, this, binding.swipeRefresh))
        val loadStates = ProfileLambdaDispatcher(4, this, binding)
        adapter.addLoadStateListener { loadStates(it) }
        val observer = RequestContentDataObserver(this)
        viewModel.pagingData.observe(this) { observer(it) }
        viewModel.getUserPoint()
    }

    /** After a refresh the list goes back to its top once the new first page is in. */
    fun scrollToTopWhenChanged() {
        if (isOnRefresh) {
            isOnRefresh = false
            lifecycleScope.launch(block = LicenseSessionManager(this))
        }
    }
}
