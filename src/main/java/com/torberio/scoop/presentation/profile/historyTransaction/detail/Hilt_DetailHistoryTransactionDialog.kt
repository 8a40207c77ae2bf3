package com.torberio.scoop.presentation.profile.historyTransaction.detail

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of DetailHistoryTransactionDialog; the sheet has no injected members. */
abstract class Hilt_DetailHistoryTransactionDialog : BottomSheetDialogFragment()
