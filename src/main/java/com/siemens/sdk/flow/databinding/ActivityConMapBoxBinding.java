/*
 * Gives typed access to the map screen's filter controls: a radio group, a filter button with its
 * LinearLayout container, and three toggle buttons. Both inflate methods inflate the layout and
 * hand the root to bind, which can also be called on an already inflated view. bind resolves the
 * six children in a fixed order and returns a binding only when all are present. Otherwise it
 * throws naming the first missing ID, so no public field is ever null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class ActivityConMapBoxBinding implements HasRootView {
  /**
   * Cast from the bound view in bind, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup conMapsButtonRg;

  @NonNull
  public final Button conMapsFilterButton;

  @NonNull
  public final LinearLayout conMapsFilterButtonLl;

  @NonNull
  public final ToggleButton conMapsTb1;

  @NonNull
  public final ToggleButton conMapsTb2;

  @NonNull
  public final ToggleButton conMapsTb3;

  private ActivityConMapBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup conMapsButtonRg, @NonNull Button conMapsFilterButton,
      @NonNull LinearLayout conMapsFilterButtonLl, @NonNull ToggleButton conMapsTb1,
      @NonNull ToggleButton conMapsTb2, @NonNull ToggleButton conMapsTb3) {
    this.rootView = rootView;
    this.conMapsButtonRg = conMapsButtonRg;
    this.conMapsFilterButton = conMapsFilterButton;
    this.conMapsFilterButtonLl = conMapsFilterButtonLl;
    this.conMapsTb1 = conMapsTb1;
    this.conMapsTb2 = conMapsTb2;
    this.conMapsTb3 = conMapsTb3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root. When attachToParent is true the root is added to parent afterwards, and parent must
    // then not be null.
    View root = inflater.inflate(R.layout.activity_con_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConMapBoxBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    // Breaking out of this labelled block jumps straight to the error path below. The constructor
    // is reached only if all six lookups succeed.
    missingId: {
      id = R.id.con_maps_button_rg;
      RadioGroup conMapsButtonRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (conMapsButtonRg == null) {
        break missingId;
      }

      id = R.id.con_maps_filter_button;
      Button conMapsFilterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMapsFilterButton == null) {
        break missingId;
      }

      id = R.id.con_maps_filter_button_ll;
      LinearLayout conMapsFilterButtonLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMapsFilterButtonLl == null) {
        break missingId;
      }

      // The three toggle buttons are looked up separately by their numbered IDs. If con_maps_tb_1
      // and con_maps_tb_2 exist but con_maps_tb_3 does not, the exception names con_maps_tb_3's
      // resource.
      id = R.id.con_maps_tb_1;
      ToggleButton conMapsTb1 = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (conMapsTb1 == null) {
        break missingId;
      }

      id = R.id.con_maps_tb_2;
      ToggleButton conMapsTb2 = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (conMapsTb2 == null) {
        break missingId;
      }

      id = R.id.con_maps_tb_3;
      ToggleButton conMapsTb3 = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (conMapsTb3 == null) {
        break missingId;
      }

      return new ActivityConMapBoxBinding((RelativeLayout) rootView, conMapsButtonRg,
          conMapsFilterButton, conMapsFilterButtonLl, conMapsTb1, conMapsTb2, conMapsTb3);
    }
    // Converts the numeric ID to its resource name so the message shows a readable name instead of
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
