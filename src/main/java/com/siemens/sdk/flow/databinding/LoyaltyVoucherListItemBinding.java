/*
 * Binds the loyalty_voucher_list_item layout, a ConstraintLayout root holding a TicketView, a
 * guideline and voucher text and image views, to final fields. inflate loads the layout and calls
 * bind, which resolves each child by id in order and throws on the first missing one. The root is
 * exposed twice, through getRoot and as loyVoucherListCl.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.siemens.sdk.flow.R;
import com.vipulasri.ticketview.TicketView;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyVoucherListItemBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView loyVoucherCampaignName;

  @NonNull
  public final TextView loyVoucherDescription;

  @NonNull
  public final TextView loyVoucherDetails;

  @NonNull
  public final ImageView loyVoucherLabelIv;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout loyVoucherListCl;

  @NonNull
  public final ConstraintLayout ticketContent;

  @NonNull
  public final TicketView ticketView;

  private LoyaltyVoucherListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView loyVoucherCampaignName,
      @NonNull TextView loyVoucherDescription, @NonNull TextView loyVoucherDetails,
      @NonNull ImageView loyVoucherLabelIv, @NonNull ConstraintLayout loyVoucherListCl,
      @NonNull ConstraintLayout ticketContent, @NonNull TicketView ticketView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.loyVoucherCampaignName = loyVoucherCampaignName;
    this.loyVoucherDescription = loyVoucherDescription;
    this.loyVoucherDetails = loyVoucherDetails;
    this.loyVoucherLabelIv = loyVoucherLabelIv;
    this.loyVoucherListCl = loyVoucherListCl;
    this.ticketContent = ticketContent;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyVoucherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when asked, so the binding always
    // wraps the new root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.loyalty_voucher_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyVoucherListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The Guideline must also be present. It is checked first, so a layout missing several views
      // reports guideline before the others.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loy_voucher_campaign_name;
      TextView loyVoucherCampaignName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherCampaignName == null) {
        break missingId;
      }

      id = R.id.loy_voucher_description;
      TextView loyVoucherDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherDescription == null) {
        break missingId;
      }

      id = R.id.loy_voucher_details;
      TextView loyVoucherDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherDetails == null) {
        break missingId;
      }

      id = R.id.loy_voucher_label_iv;
      ImageView loyVoucherLabelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherLabelIv == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so no id is set and no lookup failure
      // can occur here. A root that is not a ConstraintLayout throws ClassCastException at this
      // step.
      ConstraintLayout loyVoucherListCl = (ConstraintLayout) rootView;

      id = R.id.ticket_content;
      ConstraintLayout ticketContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketContent == null) {
        break missingId;
      }

      id = R.id.ticketView;
      // This id is written in camelCase, ticketView, unlike the snake_case ids above; renaming it
      // in the layout means changing it here too.
      TicketView ticketView = (TicketView) ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      return new LoyaltyVoucherListItemBinding((ConstraintLayout) rootView, guideline,
          loyVoucherCampaignName, loyVoucherDescription, loyVoucherDetails, loyVoucherLabelIv,
          loyVoucherListCl, ticketContent, ticketView);
    }
    // Example: a layout with every view except ticketView breaks out with id equal to
    // R.id.ticketView, so the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
