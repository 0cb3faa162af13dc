/*
 * Binds the directions layout, whose single looked-up child is the directions TextView. inflate
 * creates the view and passes it to bind. bind finds directions_text and returns a binding, or
 * throws a NullPointerException naming the ID when that view is absent.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class ActivityDirectionsMapBoxBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView directionsText;

  private ActivityDirectionsMapBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView directionsText) {
    this.rootView = rootView;
    this.directionsText = directionsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectionsMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectionsMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflating, so bind always gets the layout root. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_directions_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectionsMapBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directions_text;
      TextView directionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directionsText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // is another type.
      return new ActivityDirectionsMapBoxBinding((RelativeLayout) rootView, directionsText);
    }
    // With only one lookup, reaching here always means directions_text was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
