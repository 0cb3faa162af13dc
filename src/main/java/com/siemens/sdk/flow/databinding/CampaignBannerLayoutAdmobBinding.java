/*
 * Binds the campaign_banner_layout_admob layout, a FrameLayout root holding one AdView. inflate
 * builds the tree and hands it to bind. bind returns a binding only when the AdView with id adView
 * is found, and otherwise throws a NullPointerException naming that id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutAdmobBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  private CampaignBannerLayoutAdmobBinding(@NonNull FrameLayout rootView,
      @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so a parent only supplies layout params; when attachToParent is true,
    // the parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.campaign_banner_layout_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutAdmobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new CampaignBannerLayoutAdmobBinding((FrameLayout) rootView, adView);
    }
    // With only one lookup, id can only be R.id.adView when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
