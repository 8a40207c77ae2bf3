/*
 * Entry point installed in the fragment component through which Hilt injects dependencies into a
 * ReferralCodeDialogFragment.
 */
package com.torberio.scoop.presentation.referral;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReferralCodeDialogFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ReferralCodeDialogFragmentInjector {
  // Fills the given fragment's injected members from the fragment component.
  void injectReferralCodeDialogFragment(ReferralCodeDialogFragment referralCodeDialogFragment);
}
