/*
 * Binds the loyalty_voucher_list_item2 layout, a CardView root, to typed final fields for its
 * eleven text, image and layout children, so callers can fill them without repeated lookups.
 * inflate loads the layout and hands its root to bind. bind looks up each child by id in a fixed
 * order, then either builds the binding with all of them or throws naming the first id that was
 * absent.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyVoucherListItem2Binding implements HasRootView {
  /**
   * The root stays private; callers reach it through getRoot, which is typed as CardView so no
   * cast is needed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView loyVoucherBenefitTv;

  @NonNull
  public final TextView loyVoucherCampaignName;

  @NonNull
  public final TextView loyVoucherCode;

  @NonNull
  public final TextView loyVoucherDescription;

  @NonNull
  public final TextView loyVoucherDetails;

  @NonNull
  public final TextView loyVoucherDistance;

  @NonNull
  public final ImageView loyVoucherLabelIv;

  @NonNull
  public final LinearLayout loyVoucherLl;

  @NonNull
  public final RelativeLayout loyVoucherRl;

  @NonNull
  public final TextView loyVoucherStatus;

  @NonNull
  public final TextView loyVoucherValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The parameter order must match the call in bind.
   */
  private LoyaltyVoucherListItem2Binding(@NonNull CardView rootView,
      @NonNull TextView loyVoucherBenefitTv, @NonNull TextView loyVoucherCampaignName,
      @NonNull TextView loyVoucherCode, @NonNull TextView loyVoucherDescription,
      @NonNull TextView loyVoucherDetails, @NonNull TextView loyVoucherDistance,
      @NonNull ImageView loyVoucherLabelIv, @NonNull LinearLayout loyVoucherLl,
      @NonNull RelativeLayout loyVoucherRl, @NonNull TextView loyVoucherStatus,
      @NonNull TextView loyVoucherValue) {
    this.rootView = rootView;
    this.loyVoucherBenefitTv = loyVoucherBenefitTv;
    this.loyVoucherCampaignName = loyVoucherCampaignName;
    this.loyVoucherCode = loyVoucherCode;
    this.loyVoucherDescription = loyVoucherDescription;
    this.loyVoucherDetails = loyVoucherDetails;
    this.loyVoucherDistance = loyVoucherDistance;
    this.loyVoucherLabelIv = loyVoucherLabelIv;
    this.loyVoucherLl = loyVoucherLl;
    this.loyVoucherRl = loyVoucherRl;
    this.loyVoucherStatus = loyVoucherStatus;
    this.loyVoucherValue = loyVoucherValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyVoucherListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, and addView below does the
    // attaching. So the view returned is always the inflated CardView, never the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.loyalty_voucher_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyVoucherListItem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the exact view that
      // failed, so any new child must follow the same pattern.
      id = R.id.loy_voucher_benefit_tv;
      TextView loyVoucherBenefitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherBenefitTv == null) {
        break missingId;
      }

      id = R.id.loy_voucher_campaign_name;
      TextView loyVoucherCampaignName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherCampaignName == null) {
        break missingId;
      }

      id = R.id.loy_voucher_code;
      TextView loyVoucherCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherCode == null) {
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

      id = R.id.loy_voucher_distance;
      TextView loyVoucherDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherDistance == null) {
        break missingId;
      }

      id = R.id.loy_voucher_label_iv;
      ImageView loyVoucherLabelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherLabelIv == null) {
        break missingId;
      }

      id = R.id.loy_voucher_ll;
      LinearLayout loyVoucherLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherLl == null) {
        break missingId;
      }

      id = R.id.loy_voucher_rl;
      RelativeLayout loyVoucherRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherRl == null) {
        break missingId;
      }

      id = R.id.loy_voucher_status;
      TextView loyVoucherStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherStatus == null) {
        break missingId;
      }

      id = R.id.loy_voucher_value;
      TextView loyVoucherValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast to CardView throws
      // ClassCastException if the layout root is some other type.
      return new LoyaltyVoucherListItem2Binding((CardView) rootView, loyVoucherBenefitTv,
          loyVoucherCampaignName, loyVoucherCode, loyVoucherDescription, loyVoucherDetails,
          loyVoucherDistance, loyVoucherLabelIv, loyVoucherLl, loyVoucherRl, loyVoucherStatus,
          loyVoucherValue);
    }
    // Example: if loy_voucher_code is absent, the first two lookups succeed and id still holds
    // R.id.loy_voucher_code. getResourceName then yields a name such as
    // package:id/loy_voucher_code, which ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
