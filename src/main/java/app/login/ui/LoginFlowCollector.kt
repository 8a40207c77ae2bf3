package app.login.ui

import app.reader.handlers.ReaderFlowCollector
import com.torberio.scoop.presentation.login.LoginActivity

/**
 * Suspends while collecting loginFlow, passing each value to a ReaderFlowCollector built from this
 * activity and 12.
 */
suspend fun LoginActivity.collectLoginFlow() = viewModel.loginFlow.collect(ReaderFlowCollector(this, 12))
