/*
 * Holds the root ConstraintLayout of the inflated poi shimmer layout and keeps no child views.
 * inflate loads the layout and passes it to bind, which wraps it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;

public final class PoiItemShimmerBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  private PoiItemShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemShimmerBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView even when callers ignore
    // the annotation. A root that is not a ConstraintLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PoiItemShimmerBinding((ConstraintLayout) rootView);
  }
}
