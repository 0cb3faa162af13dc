/*
 * Binds the activity_poi layout, whose root ConstraintLayout is exposed both through getRoot and
 * as the activityCl field, together with the title_fragment container. inflate builds the tree and
 * hands its root to bind, which needs only one lookup because activityCl is taken from the root
 * directly.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityPoiBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCl;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCl, @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.activityCl = activityCl;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand when requested, so bind gets the layout
    // root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiBinding bind(@NonNull View rootView) {
    // The root layout doubles as the activityCl view.
    ConstraintLayout activityCl = (ConstraintLayout) rootView;

    int id = R.id.title_fragment;
    FragmentContainerView titleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (titleFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView and activityCl receive the same object, so getRoot() and activityCl are one
    // instance. Because activityCl is never looked up, only a missing title_fragment can raise the
    // exception.
    return new ActivityPoiBinding(activityCl, activityCl, titleFragment);
  }
}
