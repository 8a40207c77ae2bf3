/*
 * Entry point installed in FragmentComponent. Calling injectFilterHistoryTransactionDialog with a
 * FilterHistoryTransactionDialog fills that dialog's injected members from the fragment component.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FilterHistoryTransactionDialog.class
)
public interface FilterHistoryTransactionDialogInjector {
  void injectFilterHistoryTransactionDialog(FilterHistoryTransactionDialog unsafeCasted);
}
