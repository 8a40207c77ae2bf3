package com.torberio.scoop.presentation.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity

/**
 * The store tab's sync-purchases button (FragmentStoreBinding.tbSyncPurchases): it carries the
 * purchase it stands for, and the store shows it again when a purchase of the same product fails
 * its verification (CallbackDispatcher case 2).
 */
class SyncPurchasesButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {
    var offer: PurchaseEntity? = null

    /** The view that is shown for it: the button itself. */
    fun buttonId(): View = this
}
