/*
 * Binds the campaign_row_layout_header view tree, a FrameLayout root with one required TextView,
 * to an object that exposes that view as campaignHeaderTitle. inflate builds the tree and passes
 * it to bind, which throws a NullPointerException naming the ID when the text view is absent.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CampaignRowLayoutHeaderBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHeaderTitle;

  private CampaignRowLayoutHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHeaderTitle) {
    this.rootView = rootView;
    this.campaignHeaderTitle = campaignHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding bind(@NonNull View rootView) {
    // With a single child no labeled block is needed: the lookup either succeeds or throws at once
    // with the ID's resource name.
    int id = R.id.campaign_header_title;
    TextView campaignHeaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (campaignHeaderTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout, even when the title
    // view was found.
    return new CampaignRowLayoutHeaderBinding((FrameLayout) rootView, campaignHeaderTitle);
  }
}
