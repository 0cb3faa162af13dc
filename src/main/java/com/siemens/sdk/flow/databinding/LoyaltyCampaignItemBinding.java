/*
 * Gives final, non-null references to the fourteen child views of the loyalty_campaign_item
 * layout, plus its ConstraintLayout root through getRoot. Both inflate overloads inflate that
 * layout and delegate to bind; bind can also be called on a root inflated elsewhere. bind resolves
 * the children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException whose message carries that view's resource name. Only when all fourteen are
 * found does it call the private constructor.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyCampaignItemBinding implements HasRootView {
  /**
   * Root of the item. It has the same type as loyaltyCampaignContent, which is a separate
   * ConstraintLayout found by its own ID inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loyaltyAccountLabelTv;

  @NonNull
  public final LinearLayout loyaltyAccountLl;

  @NonNull
  public final RelativeLayout loyaltyAccountValueRl;

  @NonNull
  public final TextView loyaltyAccountValueTv;

  @NonNull
  public final ConstraintLayout loyaltyCampaignContent;

  @NonNull
  public final ImageView loyaltyCampaignImage;

  @NonNull
  public final TextView loyaltyCampaignTitleTv;

  @NonNull
  public final TextView loyaltyCampaignValidityTv;

  @NonNull
  public final TextView loyaltyCounterLabelTv;

  @NonNull
  public final RelativeLayout loyaltyCounterValueRl;

  @NonNull
  public final TextView loyaltyCounterValueTv;

  @NonNull
  public final Button loyaltySubscribeButton;

  @NonNull
  public final LinearLayout loyaltySubscribeLl;

  /**
   * Bound from R.id.searchGroupButton, the one ID here written in camel case; the field name
   * matches it unchanged.
   */
  @NonNull
  public final Button searchGroupButton;

  /**
   * Takes two Buttons and several TextViews, LinearLayouts and RelativeLayouts of matching types,
   * so arguments in the wrong order would still compile. bind is the only caller and passes them
   * in field order.
   */
  private LoyaltyCampaignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyaltyAccountLabelTv, @NonNull LinearLayout loyaltyAccountLl,
      @NonNull RelativeLayout loyaltyAccountValueRl, @NonNull TextView loyaltyAccountValueTv,
      @NonNull ConstraintLayout loyaltyCampaignContent, @NonNull ImageView loyaltyCampaignImage,
      @NonNull TextView loyaltyCampaignTitleTv, @NonNull TextView loyaltyCampaignValidityTv,
      @NonNull TextView loyaltyCounterLabelTv, @NonNull RelativeLayout loyaltyCounterValueRl,
      @NonNull TextView loyaltyCounterValueTv, @NonNull Button loyaltySubscribeButton,
      @NonNull LinearLayout loyaltySubscribeLl, @NonNull Button searchGroupButton) {
    this.rootView = rootView;
    this.loyaltyAccountLabelTv = loyaltyAccountLabelTv;
    this.loyaltyAccountLl = loyaltyAccountLl;
    this.loyaltyAccountValueRl = loyaltyAccountValueRl;
    this.loyaltyAccountValueTv = loyaltyAccountValueTv;
    this.loyaltyCampaignContent = loyaltyCampaignContent;
    this.loyaltyCampaignImage = loyaltyCampaignImage;
    this.loyaltyCampaignTitleTv = loyaltyCampaignTitleTv;
    this.loyaltyCampaignValidityTv = loyaltyCampaignValidityTv;
    this.loyaltyCounterLabelTv = loyaltyCounterLabelTv;
    this.loyaltyCounterValueRl = loyaltyCounterValueRl;
    this.loyaltyCounterValueTv = loyaltyCounterValueTv;
    this.loyaltySubscribeButton = loyaltySubscribeButton;
    this.loyaltySubscribeLl = loyaltySubscribeLl;
    this.searchGroupButton = searchGroupButton;
  }

  /**
   * Returns the root as a ConstraintLayout, so callers can use constraint APIs on it without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. The root's layout_width and layout_height become LayoutParams only when a
   * parent is given, so the three-argument overload with the containing parent keeps them.
   */
  @NonNull
  public static LoyaltyCampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; the inflater never attaches. Attachment
    // happens below only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_campaign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails the item has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LoyaltyCampaignItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Example: with every view present except loyalty_subscribe_ll, twelve lookups succeed and id
    // is left at R.id.loyalty_subscribe_ll. The break then skips searchGroupButton and the
    // constructor, and the thrown message names loyalty_subscribe_ll.
    missingId: {
      id = R.id.loyalty_account_label_tv;
      TextView loyaltyAccountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_account_ll;
      LinearLayout loyaltyAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountLl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_value_rl;
      RelativeLayout loyaltyAccountValueRl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountValueRl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_value_tv;
      TextView loyaltyAccountValueTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountValueTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_content;
      // Looked up among the root's descendants, so this must be a nested ConstraintLayout distinct
      // from the root view.
      ConstraintLayout loyaltyCampaignContent = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignContent == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_image;
      ImageView loyaltyCampaignImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignImage == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_title_tv;
      TextView loyaltyCampaignTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignTitleTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_validity_tv;
      TextView loyaltyCampaignValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignValidityTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_label_tv;
      TextView loyaltyCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_value_rl;
      RelativeLayout loyaltyCounterValueRl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterValueRl == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_value_tv;
      TextView loyaltyCounterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterValueTv == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_button;
      Button loyaltySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeButton == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_ll;
      LinearLayout loyaltySubscribeLl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeLl == null) {
        break missingId;
      }

      id = R.id.searchGroupButton;
      Button searchGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (searchGroupButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a root of another type throws
      // ClassCastException even though every child was found.
      return new LoyaltyCampaignItemBinding((ConstraintLayout) rootView, loyaltyAccountLabelTv,
          loyaltyAccountLl, loyaltyAccountValueRl, loyaltyAccountValueTv, loyaltyCampaignContent,
          loyaltyCampaignImage, loyaltyCampaignTitleTv, loyaltyCampaignValidityTv,
          loyaltyCounterLabelTv, loyaltyCounterValueRl, loyaltyCounterValueTv, loyaltySubscribeButton,
          loyaltySubscribeLl, searchGroupButton);
    }
    // The resource name is resolved only on failure, so a successful bind makes no Resources call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
