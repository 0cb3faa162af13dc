/*
 * Binds the tooltip layout, a LinearLayout root holding a title, a text, an image and two buttons,
 * to final public fields so the tooltip can be filled and its buttons wired. inflate loads the
 * layout and passes the root to bind. bind looks up the five children in alphabetical order of
 * field name, then either returns the binding or throws naming the first missing id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class MapboxTooltipBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mapboxTooltipButton;

  @NonNull
  public final ImageView mapboxTooltipImage;

  @NonNull
  public final Button mapboxTooltipInfoButton;

  @NonNull
  public final TextView mapboxTooltipText;

  @NonNull
  public final TextView mapboxTooltipTitle;

  private MapboxTooltipBinding(@NonNull LinearLayout rootView, @NonNull Button mapboxTooltipButton,
      @NonNull ImageView mapboxTooltipImage, @NonNull Button mapboxTooltipInfoButton,
      @NonNull TextView mapboxTooltipText, @NonNull TextView mapboxTooltipTitle) {
    this.rootView = rootView;
    this.mapboxTooltipButton = mapboxTooltipButton;
    this.mapboxTooltipImage = mapboxTooltipImage;
    this.mapboxTooltipInfoButton = mapboxTooltipInfoButton;
    this.mapboxTooltipText = mapboxTooltipText;
    this.mapboxTooltipTitle = mapboxTooltipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapboxTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mapbox_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapboxTooltipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so only one missing id is ever reported even if
      // several views are gone.
      id = R.id.mapbox_tooltip_button;
      Button mapboxTooltipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipButton == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_image;
      ImageView mapboxTooltipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipImage == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_info_button;
      Button mapboxTooltipInfoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipInfoButton == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_text;
      TextView mapboxTooltipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipText == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_title;
      TextView mapboxTooltipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipTitle == null) {
        break missingId;
      }

      // All five children were found. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root changes type.
      return new MapboxTooltipBinding((LinearLayout) rootView, mapboxTooltipButton,
          mapboxTooltipImage, mapboxTooltipInfoButton, mapboxTooltipText, mapboxTooltipTitle);
    }
    // Example: with mapbox_tooltip_info_button removed, the button and the image are found, and
    // the third lookup breaks with id set to that button's id. Its resource name then completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
