/*
 * Binds the activity_welcome_teaser layout, whose root is a ConstraintLayout, to five typed child
 * views: a button, an image and three LinearLayouts. inflate builds the tree and calls bind. bind
 * finds each child by id in a fixed order and stops at the first one that is absent, so a binding
 * is only returned with every field set.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeTeaserBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loyWtCancelButton;

  @NonNull
  public final ImageView loyWtImageIv;

  @NonNull
  public final LinearLayout loyWtLowerPart;

  @NonNull
  public final LinearLayout loyWtPartsLl;

  @NonNull
  public final LinearLayout loyWtUpperPart;

  private ActivityWelcomeTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loyWtCancelButton, @NonNull ImageView loyWtImageIv,
      @NonNull LinearLayout loyWtLowerPart, @NonNull LinearLayout loyWtPartsLl,
      @NonNull LinearLayout loyWtUpperPart) {
    this.rootView = rootView;
    this.loyWtCancelButton = loyWtCancelButton;
    this.loyWtImageIv = loyWtImageIv;
    this.loyWtLowerPart = loyWtLowerPart;
    this.loyWtPartsLl = loyWtPartsLl;
    this.loyWtUpperPart = loyWtUpperPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so no parent layout params are applied; the caller
    // adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the root's layout attributes be
    // resolved relative to parent; the addView below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.activity_welcome_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeTeaserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the first
      // one in this sequence: with both the image and the lower part missing, it names
      // loy_wt_image_iv.
      id = R.id.loy_wt_cancel_button;
      Button loyWtCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyWtCancelButton == null) {
        break missingId;
      }

      id = R.id.loy_wt_image_iv;
      ImageView loyWtImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyWtImageIv == null) {
        break missingId;
      }

      id = R.id.loy_wt_lower_part;
      LinearLayout loyWtLowerPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyWtLowerPart == null) {
        break missingId;
      }

      id = R.id.loy_wt_parts_ll;
      LinearLayout loyWtPartsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyWtPartsLl == null) {
        break missingId;
      }

      id = R.id.loy_wt_upper_part;
      LinearLayout loyWtUpperPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyWtUpperPart == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws a ClassCastException here rather than the missing-view error.
      return new ActivityWelcomeTeaserBinding((ConstraintLayout) rootView, loyWtCancelButton,
          loyWtImageIv, loyWtLowerPart, loyWtPartsLl, loyWtUpperPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
