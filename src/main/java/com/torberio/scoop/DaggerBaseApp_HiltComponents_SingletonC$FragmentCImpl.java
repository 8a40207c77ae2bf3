/*
 * The component of one fragment or dialog. Its view model factory is the activity's, and its
 * inject methods fill the injected fields of each Hilt fragment; a fragment part that gives its
 * fragment injected fields adds their setters to its method here.
 */
package com.torberio.scoop;

import androidx.fragment.app.Fragment;

import com.torberio.scoop.presentation.discovery.DiscoverMainFragment;
import com.torberio.scoop.presentation.discovery.item.book.DiscoverBookFragment;
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment;
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryFragment;
import com.torberio.scoop.presentation.library.main.NewLibraryFragment;
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog;
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment;
import com.torberio.scoop.presentation.profile.ProfileFragment;
import com.torberio.scoop.presentation.profile.subscription.fragment.SubscriptionFragment;
import com.torberio.scoop.presentation.store.StoreFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Of the stored parents, only singletonCImpl and activityCImpl are read below, and each inject
 * method fills fields through the fragment's public setters.
 */
final class DaggerBaseApp_HiltComponents_SingletonC$FragmentCImpl extends BaseApp_HiltComponents$FragmentC {
  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  DaggerBaseApp_HiltComponents_SingletonC$FragmentCImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl, Fragment fragmentParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity component, so a fragment and its activity build Hilt view models
    // through one internal factory.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public void injectCatalogLibraryFragment(CatalogLibraryFragment catalogLibraryFragment) {
    // The value is taken from the singleton component's provider at injection time;
    // CatalogLibraryFragment, StoreFragment and AllContentFragment all draw their config prefs
    // from this same provider.
    catalogLibraryFragment.setConfigPrefs(singletonCImpl.configPreferencesProvider.get());
  }

  @Override
  public void injectStoreFragment(StoreFragment storeFragment) {
    // Two independent setters; their order does not matter because they fill different fields.
    storeFragment.setFirebaseAnalyticsManager(singletonCImpl.provideAnalyticsManagerProvider.get());
    storeFragment.setConfigPrefs(singletonCImpl.configPreferencesProvider.get());
  }

  @Override
  public void injectMyCollectionFragment(MyCollectionFragment myCollectionFragment) {
  }

  @Override
  public void injectNewLibraryFragment(NewLibraryFragment newLibraryFragment) {
    // The user preference setter is filled from provideUserRepositoryProvider, the only singleton
    // value this fragment gets here.
    newLibraryFragment.setUserPref(singletonCImpl.provideUserRepositoryProvider.get());
  }

  /**
   * Empty like injectMyCollectionFragment: nothing on this fragment is set by its component.
   */
  @Override
  public void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment) {
  }

  @Override
  public void injectDiscoverMainFragment(DiscoverMainFragment discoverMainFragment) {
  }

  /**
   * Empty as well; ProfileFragment gets no field from this component.
   */
  @Override
  public void injectProfileFragment(ProfileFragment profileFragment) {
  }

  @Override
  public void injectAllContentFragment(AllContentFragment allContentFragment) {
    // Only config prefs; unlike StoreFragment, no analytics manager.
    allContentFragment.setConfigPrefs(singletonCImpl.configPreferencesProvider.get());
  }

  @Override
  public void injectDiscoverBookFragment(DiscoverBookFragment discoverBookFragment) {
  }

  /**
   * Dialogs go through the same component as fragments; this bottom sheet and the dialogs below
   * get nothing injected here.
   */
  @Override
  public void injectInputCollectionNameBottomSheetDialog(InputCollectionNameBottomSheetDialog inputCollectionNameBottomSheetDialog) {
  }

  @Override
  public void injectRequestContentDialogFragment(com.torberio.scoop.presentation.profile.requestcontent.RequestContentDialogFragment requestContentDialogFragment) {
  }

  @Override
  public void injectReferralCodeDialogFragment(com.torberio.scoop.presentation.referral.ReferralCodeDialogFragment referralCodeDialogFragment) {
  }

  @Override
  public void injectCouponRedemptionDialogFragment(com.torberio.scoop.presentation.coupon.CouponRedemptionDialogFragment couponRedemptionDialogFragment) {
  }
}
