/*
 * Binds the loyalty feedback layout, a ConstraintLayout root containing one FragmentContainerView.
 * Both inflate methods feed the root to bind, which looks up title_fragment and returns a binding
 * when it exists. Otherwise bind throws a NullPointerException with that ID's resource name.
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

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class ActivityLoyaltyFeedbackBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root for bind. The root is
    // added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_loyalty_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required child, and its absence is the only way to reach the error path
      // below.
      id = R.id.title_fragment;
      FragmentContainerView titleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      return new ActivityLoyaltyFeedbackBinding((ConstraintLayout) rootView, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
