/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectWebViewerActivity, which fills WebViewerActivity's injected fields.
 */
package com.torberio.scoop.presentation.profile.webViewProfile;

import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WebViewerActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebViewerActivity_GeneratedInjector {
  void injectWebViewerActivity(WebViewerActivity webViewerActivity);
}
