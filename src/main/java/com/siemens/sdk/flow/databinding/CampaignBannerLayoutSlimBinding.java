/*
 * Wraps an inflated campaign_banner_layout_slim view tree in an object whose public final fields
 * hold its five required child views, so callers can reach them without looking them up. Either
 * inflate method builds the root from the layout resource and hands it to bind. bind finds each
 * child by ID in a fixed order, casts the root to RelativeLayout and builds the instance. If a
 * child is missing, bind throws a NullPointerException naming that ID. Once built, the fields and
 * the root never change.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutSlimBinding implements HasRootView {
  /**
   * The root view returned by getRoot is the same object that was passed to bind; it is held as a
   * RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout campaignBannerLl;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final AppCompatTextView campaignTextBanner;

  @NonNull
  public final AppCompatTextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private CampaignBannerLayoutSlimBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout campaignBannerLl, @NonNull ImageView campaignImageBanner,
      @NonNull AppCompatTextView campaignTextBanner,
      @NonNull AppCompatTextView campaignTitleBanner, @NonNull ImageView conCancelIv) {
    this.rootView = rootView;
    this.campaignBannerLl = campaignBannerLl;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutSlimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false and the add
    // happens below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.campaign_banner_layout_slim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutSlimBinding bind(@NonNull View rootView) {
    // The first child that cannot be found leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.campaign_banner_ll;
      LinearLayout campaignBannerLl = ViewBindings.findChildViewById(rootView, id);
      if (campaignBannerLl == null) {
        break missingId;
      }

      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      AppCompatTextView campaignTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      AppCompatTextView campaignTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new CampaignBannerLayoutSlimBinding((RelativeLayout) rootView, campaignBannerLl,
          campaignImageBanner, campaignTextBanner, campaignTitleBanner, conCancelIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
