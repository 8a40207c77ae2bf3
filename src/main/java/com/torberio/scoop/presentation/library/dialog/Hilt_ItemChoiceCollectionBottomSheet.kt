package com.torberio.scoop.presentation.library.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of ItemChoiceCollectionBottomSheet; the sheet has no injected members, so it only carries
 * the bottom-sheet behaviour.
 */
abstract class Hilt_ItemChoiceCollectionBottomSheet : BottomSheetDialogFragment()
