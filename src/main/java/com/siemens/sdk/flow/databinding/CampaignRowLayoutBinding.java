/*
 * Binds the campaign_row_layout view tree, a FrameLayout root with eleven required children, to
 * one object whose public final fields expose those children. inflate builds the tree from the
 * layout resource, optionally adds it to a parent and always passes it to bind. bind looks up the
 * children one at a time in the fixed order below and stops at the first absent one, reporting its
 * resource name in a NullPointerException. Only a fully resolved set of views ever reaches the
 * private constructor.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CampaignRowLayoutBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campaignAudioIv;

  @NonNull
  public final ImageView campaignImageList;

  /**
   * Held as a plain View, so bind accepts any view type that carries this ID.
   */
  @NonNull
  public final View campaignLine;

  @NonNull
  public final ImageView campaignShopIv;

  @NonNull
  public final TextView campaignTextList;

  @NonNull
  public final TextView campaignTitleList;

  @NonNull
  public final ImageView campaignTtsIv;

  @NonNull
  public final ImageView campaignWebIv;

  @NonNull
  public final ImageView campaignYtIv;

  @NonNull
  public final ImageView conCancelIv;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Fields are assigned once here and never reassigned, so a binding always refers to the views it
   * was built with.
   */
  private CampaignRowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView campaignAudioIv, @NonNull ImageView campaignImageList,
      @NonNull View campaignLine, @NonNull ImageView campaignShopIv,
      @NonNull TextView campaignTextList, @NonNull TextView campaignTitleList,
      @NonNull ImageView campaignTtsIv, @NonNull ImageView campaignWebIv,
      @NonNull ImageView campaignYtIv, @NonNull ImageView conCancelIv,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.campaignAudioIv = campaignAudioIv;
    this.campaignImageList = campaignImageList;
    this.campaignLine = campaignLine;
    this.campaignShopIv = campaignShopIv;
    this.campaignTextList = campaignTextList;
    this.campaignTitleList = campaignTitleList;
    this.campaignTtsIv = campaignTtsIv;
    this.campaignWebIv = campaignWebIv;
    this.campaignYtIv = campaignYtIv;
    this.conCancelIv = conCancelIv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent is used and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; attaching by hand afterwards keeps root pointing at the FrameLayout that bind
    // expects.
    View root = inflater.inflate(R.layout.campaign_row_layout, parent, false);
    // If attachToParent is true and parent is null, this line fails with a NullPointerException,
    // so callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRowLayoutBinding bind(@NonNull View rootView) {
    // The first child that cannot be found leaves the block and is reported below.
    int id;
    missingId: {
      // id is updated before every lookup, so when the block is left it holds the ID that failed.
      // For example, if campaign_web_iv is absent, the first seven lookups succeed and the message
      // names campaign_web_iv, never a later ID such as linearLayout.
      id = R.id.campaign_audio_iv;
      // findChildViewById searches below the root and returns the match typed as the declared
      // variable; a view with this ID but a different type fails with ClassCastException on
      // assignment.
      ImageView campaignAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignAudioIv == null) {
        break missingId;
      }

      id = R.id.campaign_image_list;
      ImageView campaignImageList = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageList == null) {
        break missingId;
      }

      id = R.id.campaign_line;
      View campaignLine = ViewBindings.findChildViewById(rootView, id);
      if (campaignLine == null) {
        break missingId;
      }

      id = R.id.campaign_shop_iv;
      ImageView campaignShopIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignShopIv == null) {
        break missingId;
      }

      id = R.id.campaign_text_list;
      TextView campaignTextList = ViewBindings.findChildViewById(rootView, id);
      if (campaignTextList == null) {
        break missingId;
      }

      id = R.id.campaign_title_list;
      TextView campaignTitleList = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleList == null) {
        break missingId;
      }

      id = R.id.campaign_tts_iv;
      ImageView campaignTtsIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignTtsIv == null) {
        break missingId;
      }

      id = R.id.campaign_web_iv;
      ImageView campaignWebIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignWebIv == null) {
        break missingId;
      }

      id = R.id.campaign_yt_iv;
      ImageView campaignYtIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignYtIv == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eleven children are found, so a missing
      // child is reported before a wrong root type would be.
      return new CampaignRowLayoutBinding((FrameLayout) rootView, campaignAudioIv, campaignImageList,
          campaignLine, campaignShopIv, campaignTextList, campaignTitleList, campaignTtsIv,
          campaignWebIv, campaignYtIv, conCancelIv, linearLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the ID
    // without ambiguity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
