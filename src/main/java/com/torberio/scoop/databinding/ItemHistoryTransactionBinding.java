/*
 * Holds typed references to the twelve child views of the transaction-history item layout, plus
 * its ConstraintLayout root. Either inflate overload hands the inflated root to bind. bind
 * resolves every child by id in a fixed order and builds the object through the private
 * constructor only when all of them are found. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from. A missing child stops construction with a
 * NullPointerException naming that child's resource.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ItemHistoryTransactionBinding {
  /**
   * The inflated root is private and read only through getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDueTime;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvSourcePayment;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final TextView tvValidatePayment;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ItemHistoryTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivProduct, @NonNull TextView tvDateTime, @NonNull TextView tvDueTime,
      @NonNull TextView tvItemName, @NonNull TextView tvOrderNumber, @NonNull TextView tvOthers,
      @NonNull TextView tvSourcePayment, @NonNull TextView tvStatus, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvTotalValue, @NonNull TextView tvValidatePayment) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivProduct = ivProduct;
    this.tvDateTime = tvDateTime;
    this.tvDueTime = tvDueTime;
    this.tvItemName = tvItemName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOthers = tvOthers;
    this.tvSourcePayment = tvSourcePayment;
    this.tvStatus = tvStatus;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalValue = tvTotalValue;
    this.tvValidatePayment = tvValidatePayment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is left to the branch below, so bind always receives the layout's own root.
    View root = inflater.inflate(LayoutIds.item_history_transaction, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so when one returns null the labeled break leaves id
   * holding exactly that view's id. A child found with the wrong widget type fails at its cast
   * with ClassCastException instead. Example: if tv_status is absent, the lookups from divider
   * through tv_source_payment succeed, id equals ViewIds.tv_status, the exception names it, and
   * the later children are never looked up.
   */
  @NonNull
  public static ItemHistoryTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ChildViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_product;
      ImageView ivProduct = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = ViewIds.tv_date_time;
      TextView tvDateTime = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_due_time;
      TextView tvDueTime = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDueTime == null) {
        break missingId;
      }

      id = ViewIds.tv_item_name;
      TextView tvItemName = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = ViewIds.tv_order_number;
      TextView tvOrderNumber = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_others;
      TextView tvOthers = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = ViewIds.tv_source_payment;
      TextView tvSourcePayment = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvSourcePayment == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_total_label;
      TextView tvTotalLabel = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_total_value;
      TextView tvTotalValue = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = ViewIds.tv_validate_payment;
      TextView tvValidatePayment = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvValidatePayment == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ItemHistoryTransactionBinding((ConstraintLayout) rootView, divider, ivProduct,
          tvDateTime, tvDueTime, tvItemName, tvOrderNumber, tvOthers, tvSourcePayment, tvStatus,
          tvTotalLabel, tvTotalValue, tvValidatePayment);
    }
    // getResourceName turns the id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
