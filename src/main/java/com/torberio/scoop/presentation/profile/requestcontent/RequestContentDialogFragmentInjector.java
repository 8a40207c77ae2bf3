/*
 * Entry point in the fragment component that exposes the member injector for
 * RequestContentDialogFragment, tying that fragment to the fragment-scoped graph.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = RequestContentDialogFragment.class
)
@GeneratedEntryPoint
public interface RequestContentDialogFragmentInjector {

    // Fills the given dialog fragment's injected members from the fragment component.
    void injectRequestContentDialogFragment(RequestContentDialogFragment requestContentDialogFragment);
}
