package com.torberio.scoop.presentation.uikit.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The bottom sheet that the app's information, network and picker sheets extend. */
abstract class BaseDialogFragment : BottomSheetDialogFragment()
