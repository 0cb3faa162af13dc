/*
 * Binds the campaigns grid drawer layout, exposing its DrawerLayout root as drawerGridLayout and
 * through getRoot. Either inflate method hands the root to bind, which throws NullPointerException
 * with the message rootView on null and otherwise casts. Nothing else is looked up.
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

public final class ActivityCampaignsGridDrawerBinding implements HasRootView {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerGridLayout;

  private ActivityCampaignsGridDrawerBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityCampaignsGridDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGridDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is what bind gets. The root is added to
    // parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_campaigns_grid_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGridDrawerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and drawerGridLayout are one object. A root that is not a DrawerLayout throws
    // ClassCastException at this cast.
    DrawerLayout drawerGridLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsGridDrawerBinding((DrawerLayout) rootView, drawerGridLayout);
  }
}
