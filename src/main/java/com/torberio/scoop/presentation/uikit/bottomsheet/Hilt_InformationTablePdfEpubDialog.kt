package com.torberio.scoop.presentation.uikit.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of InformationTablePdfEpubDialog; the sheet has no injected members. */
abstract class Hilt_InformationTablePdfEpubDialog : BottomSheetDialogFragment()
