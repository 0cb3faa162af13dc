/*
 * Wraps the activity_campaigns_drawer layout, whose top view is itself a DrawerLayout. The binding
 * exposes that one view both through getRoot() and through the public drawerLayout field, and bind
 * does no child lookups.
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

public final class ActivityCampaignsDrawerBinding implements HasRootView {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityCampaignsDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaigns_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsDrawerBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the casts silently and produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a DrawerLayout or this cast throws ClassCastException; drawerLayout and
    // rootView then refer to the same object.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsDrawerBinding((DrawerLayout) rootView, drawerLayout);
  }
}
