package com.torberio.scoop.presentation.streaks

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of ReadingStreaksBottomSheetDialog; the sheet has no injected members. */
abstract class Hilt_ReadingStreaksBottomSheetDialog : BottomSheetDialogFragment()
