/*
 * Holds typed references to the views of the dialog_detail_history_transaction layout, each looked
 * up once by ID. Both inflate overloads end in bind, which finds the eighteen required views in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing ID. The layout root must be a ConstraintLayout,
 * and getRoot exposes it.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_detail_history_transaction layout. bind throws naming the first view it does not find. */
public final class DialogDetailHistoryTransactionBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the ConstraintLayout type that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWaitingPayment;

  /**
   * groupNonQrCode and groupQrCode are ConstraintLayout Group helpers; visibility set on a Group
   * applies to every view the layout lists in it.
   */
  @NonNull
  public final Group groupNonQrCode;

  @NonNull
  public final Group groupQrCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * The binding attaches no adapter to rvContents; filling it is left to the code that shows the
   * dialog.
   */
  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvValueDiscount;

  @NonNull
  public final TextView tvValuePaymentDate;

  @NonNull
  public final TextView tvValuePaymentDueTime;

  @NonNull
  public final TextView tvValuePaymentMethod;

  /**
   * tvValuePaymentMethod and tvValuePaymentMethod1 are distinct views with their own IDs, so
   * setting text on one leaves the other unchanged.
   */
  @NonNull
  public final TextView tvValuePaymentMethod1;

  @NonNull
  public final TextView tvValueReferralCode;

  @NonNull
  public final TextView tvValueStatusTransaction;

  @NonNull
  public final TextView tvValueTotalCost;

  @NonNull
  public final TextView tvValueTotalPayment;

  /**
   * Likewise separate from tvValueTotalPayment, found through tv_value_total_payment1.
   */
  @NonNull
  public final TextView tvValueTotalPayment1;

  @NonNull
  public final TextView tvValueTransactionNumber;

  @NonNull
  public final TextView tvValueVirtualAccount;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private DialogDetailHistoryTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clWaitingPayment, @NonNull Group groupNonQrCode, @NonNull Group groupQrCode, @NonNull ImageView ivClose, @NonNull ImageView ivQrCode, @NonNull RecyclerView rvContents, @NonNull TextView tvValueDiscount, @NonNull TextView tvValuePaymentDate, @NonNull TextView tvValuePaymentDueTime, @NonNull TextView tvValuePaymentMethod, @NonNull TextView tvValuePaymentMethod1, @NonNull TextView tvValueReferralCode, @NonNull TextView tvValueStatusTransaction, @NonNull TextView tvValueTotalCost, @NonNull TextView tvValueTotalPayment, @NonNull TextView tvValueTotalPayment1, @NonNull TextView tvValueTransactionNumber, @NonNull TextView tvValueVirtualAccount) {
    this.rootView = rootView;
    this.clWaitingPayment = clWaitingPayment;
    this.groupNonQrCode = groupNonQrCode;
    this.groupQrCode = groupQrCode;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.rvContents = rvContents;
    this.tvValueDiscount = tvValueDiscount;
    this.tvValuePaymentDate = tvValuePaymentDate;
    this.tvValuePaymentDueTime = tvValuePaymentDueTime;
    this.tvValuePaymentMethod = tvValuePaymentMethod;
    this.tvValuePaymentMethod1 = tvValuePaymentMethod1;
    this.tvValueReferralCode = tvValueReferralCode;
    this.tvValueStatusTransaction = tvValueStatusTransaction;
    this.tvValueTotalCost = tvValueTotalCost;
    this.tvValueTotalPayment = tvValueTotalPayment;
    this.tvValueTotalPayment1 = tvValueTotalPayment1;
    this.tvValueTransactionNumber = tvValueTransactionNumber;
    this.tvValueVirtualAccount = tvValueVirtualAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored, since there is no
    // container to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent; passing the parent still gives the root layout parameters built from it, and the
    // view is added by hand below.
    View root = inflater.inflate(R.layout.dialog_detail_history_transaction, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailHistoryTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still holding that view's ID, skipping the
    // constructor call.
    missingId: {
      id = R.id.cl_waiting_payment;
      ConstraintLayout clWaitingPayment = ChildViewFinder.findChildViewById(rootView, id);
      if (clWaitingPayment == null) {
        break missingId;
      }

      id = R.id.group_non_qr_code;
      Group groupNonQrCode = ChildViewFinder.findChildViewById(rootView, id);
      if (groupNonQrCode == null) {
        break missingId;
      }

      id = R.id.group_qr_code;
      Group groupQrCode = ChildViewFinder.findChildViewById(rootView, id);
      if (groupQrCode == null) {
        break missingId;
      }

      // If ivClose is absent, the three lookups before it succeed, id becomes R.id.ivClose, and
      // the thrown message ends with id/ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ChildViewFinder.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rv_contents;
      // Lookups follow the constructor's parameter order, so only the first missing view is
      // reported even when several are absent.
      RecyclerView rvContents = ChildViewFinder.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tv_value_discount;
      TextView tvValueDiscount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueDiscount == null) {
        break missingId;
      }

      id = R.id.tv_value_payment_date;
      TextView tvValuePaymentDate = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValuePaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_value_payment_due_time;
      TextView tvValuePaymentDueTime = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValuePaymentDueTime == null) {
        break missingId;
      }

      id = R.id.tv_value_payment_method;
      TextView tvValuePaymentMethod = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValuePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_value_payment_method1;
      TextView tvValuePaymentMethod1 = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValuePaymentMethod1 == null) {
        break missingId;
      }

      id = R.id.tv_value_referral_code;
      TextView tvValueReferralCode = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueReferralCode == null) {
        break missingId;
      }

      id = R.id.tv_value_status_transaction;
      TextView tvValueStatusTransaction = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueStatusTransaction == null) {
        break missingId;
      }

      id = R.id.tv_value_total_cost;
      TextView tvValueTotalCost = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_value_total_payment;
      TextView tvValueTotalPayment = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueTotalPayment == null) {
        break missingId;
      }

      id = R.id.tv_value_total_payment1;
      TextView tvValueTotalPayment1 = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueTotalPayment1 == null) {
        break missingId;
      }

      id = R.id.tv_value_transaction_number;
      TextView tvValueTransactionNumber = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueTransactionNumber == null) {
        break missingId;
      }

      id = R.id.tv_value_virtual_account;
      TextView tvValueVirtualAccount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueVirtualAccount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogDetailHistoryTransactionBinding((ConstraintLayout) rootView, clWaitingPayment, groupNonQrCode, groupQrCode, ivClose, ivQrCode, rvContents, tvValueDiscount, tvValuePaymentDate, tvValuePaymentDueTime, tvValuePaymentMethod, tvValuePaymentMethod1, tvValueReferralCode, tvValueStatusTransaction, tvValueTotalCost, tvValueTotalPayment, tvValueTotalPayment1, tvValueTransactionNumber, tvValueVirtualAccount);
    }
    // Reached only after a break; getResourceName turns the numeric ID into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
