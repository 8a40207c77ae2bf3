/*
 * Runs the Hilt member injection of the profile and promo activity selected by index, once per
 * activity, when the activity's context becomes available.
 */
package app.changeprofile;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.wishlist.ui.WishlistActivityInjector;
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity;
import com.torberio.scoop.presentation.profile.changeProfile.Hilt_ChangeProfileActivity;
import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity;
import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity_GeneratedInjector;
import com.torberio.scoop.presentation.profile.delete.Hilt_DeleteAccountActivity;
import com.torberio.scoop.presentation.profile.newsletter.Hilt_NewsLetterActivity;
import com.torberio.scoop.presentation.profile.newsletter.Hilt_NewsLetterSuccessActivity;
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity;
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity_GeneratedInjector;
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity;
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity_GeneratedInjector;
import com.torberio.scoop.presentation.profile.subscription.Hilt_SubscriptionActivity;
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity;
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity_GeneratedInjector;
import com.torberio.scoop.presentation.profile.webViewProfile.Hilt_WebViewerActivity;
import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity;
import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity_GeneratedInjector;
import com.torberio.scoop.presentation.profile.wishlist.Hilt_WishlistActivity;
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity;
import com.torberio.scoop.presentation.promo.AllPromoActivity;
import com.torberio.scoop.presentation.promo.AllPromoActivity_GeneratedInjector;
import com.torberio.scoop.presentation.promo.Hilt_AllPromoActivity;
import com.torberio.scoop.presentation.promo.Hilt_PromoDetailActivity;
import com.torberio.scoop.presentation.promo.PromoDetailActivity;
import com.torberio.scoop.presentation.promo.PromoDetailActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds one activity and the index that says which Hilt base class it is, so that inject2 can run
 * that activity's member injection; both fields are fixed at construction, so each instance serves
 * a single activity.
 */
public final class ActivityContextAvailableListener implements injection.ActivityInjectorFactory {
  /**
   * Case selector of inject2. It must agree with the activity's runtime class, because each case
   * casts the activity to a fixed Hilt_ base class; for example, index 5 needs a
   * Hilt_SubscriptionActivity, and any other class throws ClassCastException.
   */
  public final int index;

  /**
   * The activity that inject2 injects; inject2 reads this field and never its own
   * componentActivity argument.
   */
  public final AppCompatActivity activity;

  /**
   * Nothing is checked here; a mismatched index and activity only fails when inject2 runs.
   */
  public ActivityContextAvailableListener(AppCompatActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  /**
   * Ignores componentActivity: the target is always the stored activity, chosen by index.
   */
  @Override
  public final void inject2(ComponentActivity componentActivity) {
    // Every case has the same shape: a cast to the Hilt_ base, a check of its injected flag, then
    // a call on the generated component cast to that activity's injector interface.
    switch (index) {
      case 0:
      {
        // Index 0: ChangeProfileActivity, whose injector interface is
        // ChangeProfileActivityInjector in this package rather than a *_GeneratedInjector.
        Hilt_ChangeProfileActivity target = (Hilt_ChangeProfileActivity) activity;
        // The flag lives on the activity, so a second inject2 for the same activity does nothing.
        if (!target.injected) {
          // Set before the injector call, so if that call throws, the flag stays true and the
          // injection is not tried again.
          target.injected = true;
          ((ChangeProfileActivityInjector) target.generatedComponent())
              .injectChangeProfileActivity(UnsafeCasts.<ChangeProfileActivity>unsafeCast(target));
        }
        // Without the break, control would fall into the next case and cast the same activity to
        // an unrelated class.
        break;
      }
      case 1:
      {
        // Index 1: DeleteAccountActivity; generatedComponent() must implement
        // DeleteAccountActivity_GeneratedInjector, or the cast below throws.
        Hilt_DeleteAccountActivity target = (Hilt_DeleteAccountActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((DeleteAccountActivity_GeneratedInjector) target.generatedComponent())
              .injectDeleteAccountActivity(UnsafeCasts.<DeleteAccountActivity>unsafeCast(target));
        }
        break;
      }
      case 3:
      {
        // Index 3: NewsLetterActivity.
        Hilt_NewsLetterActivity target = (Hilt_NewsLetterActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((NewsLetterActivity_GeneratedInjector) target.generatedComponent())
              .injectNewsLetterActivity(UnsafeCasts.<NewsLetterActivity>unsafeCast(target));
        }
        break;
      }
      case 4:
      {
        // Index 4: NewsLetterSuccessActivity.
        Hilt_NewsLetterSuccessActivity target = (Hilt_NewsLetterSuccessActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((NewsLetterSuccessActivity_GeneratedInjector) target.generatedComponent())
              .injectNewsLetterSuccessActivity(UnsafeCasts.<NewsLetterSuccessActivity>unsafeCast(target));
        }
        break;
      }
      case 5:
      {
        // Index 5: SubscriptionActivity.
        Hilt_SubscriptionActivity target = (Hilt_SubscriptionActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((SubscriptionActivity_GeneratedInjector) target.generatedComponent())
              .injectSubscriptionActivity(UnsafeCasts.<SubscriptionActivity>unsafeCast(target));
        }
        break;
      }
      case 6:
      {
        // Index 6: WebViewerActivity.
        Hilt_WebViewerActivity target = (Hilt_WebViewerActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((WebViewerActivity_GeneratedInjector) target.generatedComponent())
              .injectWebViewerActivity(UnsafeCasts.<WebViewerActivity>unsafeCast(target));
        }
        break;
      }
      case 7:
      {
        // Index 7: WishlistActivity, injected through WishlistActivityInjector from
        // app.wishlist.ui, like case 0, rather than a *_GeneratedInjector.
        Hilt_WishlistActivity target = (Hilt_WishlistActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((WishlistActivityInjector) target.generatedComponent())
              .injectWishlistActivity(UnsafeCasts.<WishlistActivity>unsafeCast(target));
        }
        break;
      }
      case 8:
      {
        // Index 8: AllPromoActivity.
        Hilt_AllPromoActivity target = (Hilt_AllPromoActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((AllPromoActivity_GeneratedInjector) target.generatedComponent())
              .injectAllPromoActivity(UnsafeCasts.<AllPromoActivity>unsafeCast(target));
        }
        break;
      }
      case 9:
      {
        // Index 9: PromoDetailActivity. UnsafeCasts.unsafeCast narrows Hilt_PromoDetailActivity to
        // PromoDetailActivity without a check, so it relies on the activity really being that
        // subclass.
        Hilt_PromoDetailActivity target = (Hilt_PromoDetailActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((PromoDetailActivity_GeneratedInjector) target.generatedComponent())
              .injectPromoDetailActivity(UnsafeCasts.<PromoDetailActivity>unsafeCast(target));
        }
        break;
      }
      // An index with no case falls here and injects nothing, without any error.
      default:
        break;
    }
  }
}
