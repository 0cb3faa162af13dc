/*
 * Binds the campaign_banner_layout_pop layout to typed fields: the RelativeLayout root plus six
 * children, namely three ImageViews, an inner RelativeLayout and two AppCompatTextViews. The
 * inflate overloads build the tree from that layout and call bind. bind looks up each child by id
 * in declaration order and constructs the binding only when all six are present. The first absent
 * one ends the search and is named in a NullPointerException.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutPopBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final RelativeLayout campaignRlBanner;

  @NonNull
  public final AppCompatTextView campaignTextBanner;

  @NonNull
  public final AppCompatTextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  @NonNull
  public final ImageView conDismissIv;

  private CampaignBannerLayoutPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageBanner, @NonNull RelativeLayout campaignRlBanner,
      @NonNull AppCompatTextView campaignTextBanner,
      @NonNull AppCompatTextView campaignTitleBanner, @NonNull ImageView conCancelIv,
      @NonNull ImageView conDismissIv) {
    this.rootView = rootView;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignRlBanner = campaignRlBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
    this.conDismissIv = conDismissIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind expects; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.campaign_banner_layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was missing
    // and skips the constructor.
    missingId: {
      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_rl_banner;
      RelativeLayout campaignRlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignRlBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      // The cast needs an AppCompatTextView at this id; a view of another type fails with a
      // ClassCastException instead of the missing-view error.
      AppCompatTextView campaignTextBanner =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      AppCompatTextView campaignTitleBanner =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      // conDismissIv is checked last, so a layout lacking only this view passes the five earlier
      // checks and fails here with id equal to R.id.con_dismiss_iv.
      id = R.id.con_dismiss_iv;
      ImageView conDismissIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conDismissIv == null) {
        break missingId;
      }

      return new CampaignBannerLayoutPopBinding((RelativeLayout) rootView, campaignImageBanner,
          campaignRlBanner, campaignTextBanner, campaignTitleBanner, conCancelIv, conDismissIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
