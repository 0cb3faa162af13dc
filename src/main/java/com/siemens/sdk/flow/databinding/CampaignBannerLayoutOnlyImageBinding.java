/*
 * Binds the campaign_banner_layout_only_image layout to typed fields for its RelativeLayout root
 * and five children: two ImageViews, an inner RelativeLayout and two TextViews. inflate creates
 * the tree and defers to bind. bind resolves the children by id in a fixed order and returns a
 * binding only once all five are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutOnlyImageBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final RelativeLayout campaignRlBanner;

  @NonNull
  public final TextView campaignTextBanner;

  @NonNull
  public final TextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  private CampaignBannerLayoutOnlyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageBanner, @NonNull RelativeLayout campaignRlBanner,
      @NonNull TextView campaignTextBanner, @NonNull TextView campaignTitleBanner,
      @NonNull ImageView conCancelIv) {
    this.rootView = rootView;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignRlBanner = campaignRlBanner;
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
  public static CampaignBannerLayoutOnlyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_banner_layout_only_image, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutOnlyImageBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and falls through to the exception, with
    // id set to the lookup that failed.
    missingId: {
      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_rl_banner;
      // campaignRlBanner is a child RelativeLayout found by id, separate from the root
      // RelativeLayout passed to the constructor.
      RelativeLayout campaignRlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignRlBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      TextView campaignTextBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      TextView campaignTitleBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      return new CampaignBannerLayoutOnlyImageBinding((RelativeLayout) rootView, campaignImageBanner,
          campaignRlBanner, campaignTextBanner, campaignTitleBanner, conCancelIv);
    }
    // If both the title and the close image are absent, the title is checked first, so only
    // campaign_title_banner appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
