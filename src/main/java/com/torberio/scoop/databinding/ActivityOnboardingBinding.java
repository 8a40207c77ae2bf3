/*
 * Binds the onboarding layout, which pairs a ViewPager2 with a DotsIndicator. It also holds two
 * ConstraintLayout Groups, a checkbox with its agreement texts, an action button and a WebView.
 * `inflate` builds the views and hands the root to `bind`. `bind` resolves each of the twelve
 * children by ID in field order and passes them, with the ConstraintLayout root, to the private
 * constructor. No child is optional: if any lookup returns null, binding stops and an exception
 * names the missing resource.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityOnboardingBinding {
  /**
   * Private, and exposed through `getRoot` with the ConstraintLayout type that `bind` casts it to.
   */
  private final ConstraintLayout rootView;

  public final Button btnAction;

  public final CheckBox checkbox;

  public final DotsIndicator dotIndicator;

  /**
   * A ConstraintLayout Group is itself a View in the hierarchy. That is why it can be looked up by
   * ID and stored like the other children.
   */
  public final Group groupOnboarding;

  public final Group groupPrivacyPolicy;

  public final LinearLayout linearLayout;

  public final TextView tvAgree;

  public final TextView tvPrivacyPolicy;

  public final TextView tvTermConditions;

  public final TextView tvTextAgree;

  public final ViewPager2 viewPager;

  public final WebView webView;

  private ActivityOnboardingBinding(ConstraintLayout rootView, Button btnAction,
      CheckBox checkbox, DotsIndicator dotIndicator,
      Group groupOnboarding, Group groupPrivacyPolicy,
      LinearLayout linearLayout, TextView tvAgree,
      TextView tvPrivacyPolicy, TextView tvTermConditions,
      TextView tvTextAgree, ViewPager2 viewPager, WebView webView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.checkbox = checkbox;
    this.dotIndicator = dotIndicator;
    this.groupOnboarding = groupOnboarding;
    this.groupPrivacyPolicy = groupPrivacyPolicy;
    this.linearLayout = linearLayout;
    this.tvAgree = tvAgree;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermConditions = tvTermConditions;
    this.tvTextAgree = tvTextAgree;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout is inflated detached and the caller must place it in a
   * hierarchy.
   */
  public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching manually keeps `root` as the inflated
    // layout rather than the parent, which is what `bind` needs.
    View root = inflater.inflate(LayoutIds.activity_onboarding, parent, false);
    // A true `attachToParent` with a null `parent` makes `addView` throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOnboardingBinding bind(View rootView) {
    // Updated before each lookup, so after a `break` it holds the ID that could not be found.
    int id;
    // Each null lookup breaks out of this block to the exception code below, skipping the return.
    // For example, if `btnAction` and `checkbox` are found but `dotIndicator` is not, `id` is
    // `ViewIds.dotIndicator` when the message is built.
    missingId: {
      id = ViewIds.btnAction;
      Button btnAction = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.checkbox;
      CheckBox checkbox = (CheckBox) ChildViewFinder.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.dotIndicator;
      // DotsIndicator comes from an external library. The layout must declare that class at this
      // ID or the cast throws ClassCastException.
      DotsIndicator dotIndicator = (DotsIndicator) ChildViewFinder.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = ViewIds.group_onboarding;
      // Cast to the ConstraintLayout Group helper. A different view class at `group_onboarding`
      // fails here.
      Group groupOnboarding = (Group) ChildViewFinder.findChildViewById(rootView, id);
      if (groupOnboarding == null) {
        break missingId;
      }

      id = ViewIds.group_privacy_policy;
      Group groupPrivacyPolicy = (Group) ChildViewFinder.findChildViewById(rootView, id);
      if (groupPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_agree;
      TextView tvAgree = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = ViewIds.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.tv_term_conditions;
      TextView tvTermConditions = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTermConditions == null) {
        break missingId;
      }

      id = ViewIds.tv_text_agree;
      TextView tvTextAgree = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTextAgree == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.webView;
      // The last lookup. If only this view is missing, the exception still names it, even though
      // all eleven earlier views were found.
      WebView webView = (WebView) ChildViewFinder.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every lookup has succeeded, so a wrong root
      // type yields ClassCastException rather than the missing-view message.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnAction, checkbox,
          dotIndicator, groupOnboarding, groupPrivacyPolicy, linearLayout, tvAgree, tvPrivacyPolicy,
          tvTermConditions, tvTextAgree, viewPager, webView);
    }
    // `getResourceName` resolves the numeric ID to its resource name. It throws NotFoundException
    // itself if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
