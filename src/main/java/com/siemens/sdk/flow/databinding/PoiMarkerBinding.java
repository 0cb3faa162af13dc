/*
 * Binds the poi_marker layout, a LinearLayout root with a details button and a name label, to
 * final fields. inflate loads the root and optionally attaches it; bind then wraps it, throwing
 * with the id of the first missing child.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class PoiMarkerBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout poiCl;

  @NonNull
  public final Button poiDetailsBtn;

  @NonNull
  public final TextView poiName;

  private PoiMarkerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout poiCl,
      @NonNull Button poiDetailsBtn, @NonNull TextView poiName) {
    this.rootView = rootView;
    this.poiCl = poiCl;
    this.poiDetailsBtn = poiDetailsBtn;
    this.poiName = poiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.poi_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiMarkerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // poiCl is the root cast, not a lookup, so it and getRoot return the same LinearLayout and
      // this step sets no id. No break can happen before id is assigned below.
      LinearLayout poiCl = (LinearLayout) rootView;

      id = R.id.poi_details_btn;
      Button poiDetailsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsBtn == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      // rootView is passed twice because the root fills both the root slot and the poiCl slot.
      return new PoiMarkerBinding((LinearLayout) rootView, poiCl, poiDetailsBtn, poiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
