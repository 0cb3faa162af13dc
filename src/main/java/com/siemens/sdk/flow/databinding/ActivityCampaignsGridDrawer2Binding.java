/*
 * Binds the second drawer variant of the campaigns grid layout, whose DrawerLayout root is the
 * only view exposed, both through getRoot and as drawerGridLayout. inflate passes the inflated
 * root to bind, which rejects null and then casts. With no child lookups, no missing-ID error is
 * possible.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;

public final class ActivityCampaignsGridDrawer2Binding implements HasRootView {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerGridLayout;

  private ActivityCampaignsGridDrawer2Binding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerGridLayout) {
    this.rootView = rootView;
    this.drawerGridLayout = drawerGridLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsGridDrawer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGridDrawer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation so that bind receives the layout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_campaigns_grid_drawer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGridDrawer2Binding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DrawerLayout drawerGridLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsGridDrawer2Binding((DrawerLayout) rootView, drawerGridLayout);
  }
}
