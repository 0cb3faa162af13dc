/*
 * Binds the poi_item layout, a CardView root, to twelve final fields covering its text views,
 * image, favorite button and three nested ConstraintLayouts, so a list item can be filled without
 * repeated lookups. The one-argument inflate delegates to the three-argument form. That form
 * inflates the layout unattached, optionally adds the root to the parent, and calls bind. bind
 * resolves each child by id in a fixed order, throws on the first id not found, and passes all of
 * them to the private constructor.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class PoiItemBinding implements HasRootView {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView poiCategory;

  @NonNull
  public final ConstraintLayout poiCl;

  @NonNull
  public final TextView poiDate;

  @NonNull
  public final TextView poiDescription;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final Button poiFavoriteBtn;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final ConstraintLayout poiInformation;

  @NonNull
  public final TextView poiLocation;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final ConstraintLayout poiTitleCl;

  @NonNull
  public final TextView poiTypeAdLabel;

  /**
   * Takes twelve child views plus the root, in the same order bind passes them; callers cannot
   * build an instance directly.
   */
  private PoiItemBinding(@NonNull CardView rootView, @NonNull TextView poiCategory,
      @NonNull ConstraintLayout poiCl, @NonNull TextView poiDate, @NonNull TextView poiDescription,
      @NonNull TextView poiDistance, @NonNull Button poiFavoriteBtn, @NonNull ImageView poiImage,
      @NonNull ConstraintLayout poiInformation, @NonNull TextView poiLocation,
      @NonNull TextView poiName, @NonNull ConstraintLayout poiTitleCl,
      @NonNull TextView poiTypeAdLabel) {
    this.rootView = rootView;
    this.poiCategory = poiCategory;
    this.poiCl = poiCl;
    this.poiDate = poiDate;
    this.poiDescription = poiDescription;
    this.poiDistance = poiDistance;
    this.poiFavoriteBtn = poiFavoriteBtn;
    this.poiImage = poiImage;
    this.poiInformation = poiInformation;
    this.poiLocation = poiLocation;
    this.poiName = poiName;
    this.poiTitleCl = poiTitleCl;
    this.poiTypeAdLabel = poiTypeAdLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root are not resolved; the three-argument
    // form with the real container avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed whatever attachToParent says, so inflate returns the CardView itself.
    // Attaching then happens through addView, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.poi_category;
      TextView poiCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiCategory == null) {
        break missingId;
      }

      // poi_cl is looked up beneath the root here. In the marker binding, poiCl is the root
      // itself, so the same field name refers to different views in the two bindings.
      id = R.id.poi_cl;
      ConstraintLayout poiCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (poiCl == null) {
        break missingId;
      }

      id = R.id.poi_date;
      TextView poiDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiDate == null) {
        break missingId;
      }

      id = R.id.poi_description;
      TextView poiDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.poi_distance;
      TextView poiDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiDistance == null) {
        break missingId;
      }

      // The favorite control is bound as a Button, so the view with this id in the layout must be
      // a Button or a subclass, or the cast throws ClassCastException.
      id = R.id.poi_favorite_btn;
      Button poiFavoriteBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (poiFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.poi_image;
      ImageView poiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.poi_information;
      ConstraintLayout poiInformation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (poiInformation == null) {
        break missingId;
      }

      id = R.id.poi_location;
      TextView poiLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiLocation == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poi_title_cl;
      ConstraintLayout poiTitleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (poiTitleCl == null) {
        break missingId;
      }

      id = R.id.poi_type_ad_label;
      TextView poiTypeAdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiTypeAdLabel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast to CardView must match the
      // layout's root element.
      return new PoiItemBinding((CardView) rootView, poiCategory, poiCl, poiDate, poiDescription,
          poiDistance, poiFavoriteBtn, poiImage, poiInformation, poiLocation, poiName, poiTitleCl,
          poiTypeAdLabel);
    }
    // Example: if poi_date is missing, poi_category and poi_cl are found, then the third check
    // breaks with id equal to R.id.poi_date. The thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
