package com.torberio.scoop.databinding

import com.torberio.scoop.R
import com.torberio.scoop.presentation.uikit.SyncPurchasesButton

/** The store layout's sync-purchases button (id tbSyncPurchases, gone until the store shows it). */
val FragmentStoreBinding.tbSyncPurchases: SyncPurchasesButton
    get() = root.findViewById<SyncPurchasesButton>(R.id.tbSyncPurchases)!!
