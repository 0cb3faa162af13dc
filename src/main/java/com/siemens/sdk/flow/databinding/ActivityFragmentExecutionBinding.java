/*
 * Binds a layout holding an app bar with a toolbar and a FrameLayout container. Callers inflate
 * through either inflate method or call bind on an existing view. bind finds the app bar layout,
 * the frame container and the toolbar in that order, and returns a binding only if all three
 * exist. Otherwise it throws with the first missing ID's resource name.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class ActivityFragmentExecutionBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout capFexAppBarLayout;

  /**
   * The FrameLayout under cap_fex_fragment. This class only holds the reference and places nothing
   * in it.
   */
  @NonNull
  public final FrameLayout capFexFragment;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFragmentExecutionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout capFexAppBarLayout, @NonNull FrameLayout capFexFragment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.capFexAppBarLayout = capFexAppBarLayout;
    this.capFexFragment = capFexFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflating so that the value passed to bind is the
    // layout root, not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_execution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentExecutionBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break its value is the ID of the view that was
    // not found. For example, it is R.id.toolbar if only the toolbar is absent.
    int id;
    missingId: {
      id = R.id.cap_fex_appBarLayout;
      AppBarLayout capFexAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (capFexAppBarLayout == null) {
        break missingId;
      }

      id = R.id.cap_fex_fragment;
      FrameLayout capFexFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (capFexFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFragmentExecutionBinding((RelativeLayout) rootView, capFexAppBarLayout,
          capFexFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
