/*
 * Entry point installed in ActivityComponent. Calling injectHistoryTransactionActivity with the
 * activity fills its injected members from that activity component.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HistoryTransactionActivity.class
)
public interface HistoryTransactionActivityComponent {
  void injectHistoryTransactionActivity(HistoryTransactionActivity unsafeCasted);
}
