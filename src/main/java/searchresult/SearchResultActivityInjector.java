/*
 * Hilt entry point of SearchResultActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package searchresult;

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity;
import app.analytics2.AnalyticsLogger;
import app.analytics2.AppLogger;
import catalog.CatalogNetworkServiceImpl;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SearchResultActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchResultActivityInjector {
  void injectSearchResultActivity(SearchResultActivity searchResultActivity);

  static void injectRepository(SearchResultActivity instance, CatalogNetworkServiceImpl repository) {
    instance.repository = repository;
  }

  static void injectFirebaseAnalyticsManager(SearchResultActivity instance, AnalyticsLogger firebaseAnalyticsManager) {
    instance.firebaseAnalyticsManager = firebaseAnalyticsManager;
  }

  static void injectTrackingService(SearchResultActivity instance, AppLogger trackingService) {
    instance.trackingService = trackingService;
  }
}
