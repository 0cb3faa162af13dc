/*
 * Wraps the activity_transport_dashboard_grid_element_2 layout in an object with typed fields for
 * its views. Both inflate overloads build the view tree and pass its root to bind. bind takes the
 * root itself as the button, then looks up the image and text children by id in that order. It
 * returns a binding holding all three, or throws naming the first id it could not find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityTransportDashboardGridElement2Binding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tdbButton;

  @NonNull
  public final ImageView tdbButtonImage;

  @NonNull
  public final TextView tdbButtonText;

  private ActivityTransportDashboardGridElement2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tdbButton, @NonNull ImageView tdbButtonImage,
      @NonNull TextView tdbButtonText) {
    this.rootView = rootView;
    this.tdbButton = tdbButton;
    this.tdbButtonImage = tdbButtonImage;
    this.tdbButtonText = tdbButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportDashboardGridElement2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportDashboardGridElement2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root from the
    // parent's layout params without adding it; any adding happens next.
    View root = inflater.inflate(R.layout.activity_transport_dashboard_grid_element_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportDashboardGridElement2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the button, so tdbButton and getRoot() return one object; a root that
      // is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout tdbButton = (RelativeLayout) rootView;

      id = R.id.tdb_button_image;
      ImageView tdbButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tdbButtonImage == null) {
        break missingId;
      }

      id = R.id.tdb_button_text;
      TextView tdbButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tdbButtonText == null) {
        break missingId;
      }

      return new ActivityTransportDashboardGridElement2Binding((RelativeLayout) rootView, tdbButton,
          tdbButtonImage, tdbButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
