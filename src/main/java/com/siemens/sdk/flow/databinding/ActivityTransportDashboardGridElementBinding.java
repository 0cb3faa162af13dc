/*
 * Holds typed references to the views of the activity_transport_dashboard_grid_element layout.
 * inflate creates the tree from that layout and defers to bind. bind treats the root
 * RelativeLayout as the button and then requires an ImageView child and a TextView child,
 * returning a binding only when both are present.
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

public final class ActivityTransportDashboardGridElementBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tdbButton;

  @NonNull
  public final ImageView tdbButtonImage;

  @NonNull
  public final TextView tdbButtonText;

  private ActivityTransportDashboardGridElementBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTransportDashboardGridElementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportDashboardGridElementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transport_dashboard_grid_element, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; with false the
    // root stays detached and the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportDashboardGridElementBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this labeled block carries the id
    // of the first missing view to the exception below.
    missingId: {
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

      return new ActivityTransportDashboardGridElementBinding((RelativeLayout) rootView, tdbButton,
          tdbButtonImage, tdbButtonText);
    }
    // For example, if the image is found but the text is absent, id is left at
    // R.id.tdb_button_text, and getResourceName yields a name ending in id/tdb_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
