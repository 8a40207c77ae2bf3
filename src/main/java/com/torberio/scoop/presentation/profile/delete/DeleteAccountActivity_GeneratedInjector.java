/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectDeleteAccountActivity, which fills DeleteAccountActivity's injected fields.
 */
package com.torberio.scoop.presentation.profile.delete;

import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeleteAccountActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
