/*
 * Binds the campaign_banner_layout_compact layout to typed fields: a RelativeLayout root, a
 * LinearLayout, two ImageViews and two AppCompatTextViews. inflate builds the view tree and passes
 * its root to bind. bind looks up the five children by id one after another and builds the binding
 * only when all are found. The first absent id ends the lookup and is reported in a
 * NullPointerException.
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

public final class CampaignBannerLayoutCompactBinding implements HasRootView {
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

  private CampaignBannerLayoutCompactBinding(@NonNull RelativeLayout rootView,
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
  public static CampaignBannerLayoutCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps one return path: bind always
    // receives the new layout root, not the parent.
    View root = inflater.inflate(R.layout.campaign_banner_layout_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutCompactBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that was not found,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.campaign_banner_ll;
      LinearLayout campaignBannerLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignBannerLl == null) {
        break missingId;
      }

      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      // The cast requires this child to be an AppCompatTextView; a view of another type under that
      // id throws a ClassCastException.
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

      // The root cast happens last, only after every child check has passed.
      return new CampaignBannerLayoutCompactBinding((RelativeLayout) rootView, campaignBannerLl,
          campaignImageBanner, campaignTextBanner, campaignTitleBanner, conCancelIv);
    }
    // For example, if campaign_text_banner is absent, id still holds R.id.campaign_text_banner and
    // the message ends with that resource's name, a package prefix followed by
    // :id/campaign_text_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
