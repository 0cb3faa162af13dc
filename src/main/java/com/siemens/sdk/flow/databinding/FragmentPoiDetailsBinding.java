/*
 * Holds typed references to the views of the fragment_poi_details layout, so callers can reach its
 * widgets without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind on a root they have already
 * inflated. bind resolves the twenty-three child IDs in a fixed order and builds the object only
 * once all of them are found, so every public field is non-null for the life of the instance. A
 * missing child stops the lookups with a NullPointerException that names its resource, and a root
 * that is not a RelativeLayout fails on the cast.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Implements HasRootView through getRoot. Instances never change, because every field is final and
 * is set only in the private constructor.
 */
public final class FragmentPoiDetailsBinding implements HasRootView {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout bannerPlaceholderTop;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final TextView poiAddressLabelTv;

  @NonNull
  public final TextView poiAllDates;

  @NonNull
  public final CardView poiCard;

  @NonNull
  public final LinearLayout poiContentLine1;

  @NonNull
  public final RelativeLayout poiContentLl;

  @NonNull
  public final TextView poiDatesButton;

  @NonNull
  public final TextView poiDescriptionLabelTv;

  @NonNull
  public final TextView poiDescriptionTv;

  /**
   * Required like every other child, so the layout must contain this progress indicator whatever
   * its visibility, or bind throws.
   */
  @NonNull
  public final CircularProgressIndicator poiDetailsLoadingCpi;

  @NonNull
  public final ScrollView poiDetailsSv;

  @NonNull
  public final FloatingActionButton poiDirectionsBtn;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final LinearLayout poiLl;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView poiNextDate;

  @NonNull
  public final FloatingActionButton poiShareBtn;

  @NonNull
  public final FloatingActionButton poiSiteBtn;

  @NonNull
  public final TextView poiType;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so arguments passed in the wrong order would still compile; the
   * call in bind must follow this parameter order.
   */
  private FragmentPoiDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerPlaceholderBottom,
      @NonNull RelativeLayout bannerPlaceholderTop, @NonNull ImageView favoriteButton,
      @NonNull TextView poiAddress, @NonNull TextView poiAddressLabelTv,
      @NonNull TextView poiAllDates, @NonNull CardView poiCard,
      @NonNull LinearLayout poiContentLine1, @NonNull RelativeLayout poiContentLl,
      @NonNull TextView poiDatesButton, @NonNull TextView poiDescriptionLabelTv,
      @NonNull TextView poiDescriptionTv, @NonNull CircularProgressIndicator poiDetailsLoadingCpi,
      @NonNull ScrollView poiDetailsSv, @NonNull FloatingActionButton poiDirectionsBtn,
      @NonNull ImageView poiImage, @NonNull LinearLayout poiLl, @NonNull TextView poiName,
      @NonNull TextView poiNextDate, @NonNull FloatingActionButton poiShareBtn,
      @NonNull FloatingActionButton poiSiteBtn, @NonNull TextView poiType,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.bannerPlaceholderBottom = bannerPlaceholderBottom;
    this.bannerPlaceholderTop = bannerPlaceholderTop;
    this.favoriteButton = favoriteButton;
    this.poiAddress = poiAddress;
    this.poiAddressLabelTv = poiAddressLabelTv;
    this.poiAllDates = poiAllDates;
    this.poiCard = poiCard;
    this.poiContentLine1 = poiContentLine1;
    this.poiContentLl = poiContentLl;
    this.poiDatesButton = poiDatesButton;
    this.poiDescriptionLabelTv = poiDescriptionLabelTv;
    this.poiDescriptionTv = poiDescriptionTv;
    this.poiDetailsLoadingCpi = poiDetailsLoadingCpi;
    this.poiDetailsSv = poiDetailsSv;
    this.poiDirectionsBtn = poiDirectionsBtn;
    this.poiImage = poiImage;
    this.poiLl = poiLl;
    this.poiName = poiName;
    this.poiNextDate = poiNextDate;
    this.poiShareBtn = poiShareBtn;
    this.poiSiteBtn = poiSiteBtn;
    this.poiType = poiType;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same root that bind received. For a binding made by inflate, this root is attached
   * to a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height get no LayoutParams from
   * a container, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentPoiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build the root's LayoutParams; the root is
   * attached on the next lines, and only when asked. attachToParent true requires a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static FragmentPoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. The lookup order below decides which ID is
   * reported when several views are missing.
   */
  @NonNull
  public static FragmentPoiDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the ID that failed.
    // Example: if banner_placeholder_top is absent, the bottom placeholder is found, id becomes
    // R.id.banner_placeholder_top, the null check breaks, and no later lookups run.
    missingId: {
      id = R.id.banner_placeholder_bottom;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID placed on the root would not be found here.
      RelativeLayout bannerPlaceholderBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.banner_placeholder_top;
      RelativeLayout bannerPlaceholderTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderTop == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.poi_address;
      TextView poiAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiAddress == null) {
        break missingId;
      }

      id = R.id.poi_address_label_tv;
      TextView poiAddressLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (poiAddressLabelTv == null) {
        break missingId;
      }

      id = R.id.poi_all_dates;
      TextView poiAllDates = ViewBindings.findChildViewById(rootView, id);
      if (poiAllDates == null) {
        break missingId;
      }

      id = R.id.poi_card;
      CardView poiCard = ViewBindings.findChildViewById(rootView, id);
      if (poiCard == null) {
        break missingId;
      }

      id = R.id.poi_content_line1;
      LinearLayout poiContentLine1 = ViewBindings.findChildViewById(rootView, id);
      if (poiContentLine1 == null) {
        break missingId;
      }

      id = R.id.poi_content_ll;
      RelativeLayout poiContentLl = ViewBindings.findChildViewById(rootView, id);
      if (poiContentLl == null) {
        break missingId;
      }

      id = R.id.poi_dates_button;
      TextView poiDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDatesButton == null) {
        break missingId;
      }

      id = R.id.poi_description_label_tv;
      TextView poiDescriptionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (poiDescriptionLabelTv == null) {
        break missingId;
      }

      id = R.id.poi_description_tv;
      TextView poiDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (poiDescriptionTv == null) {
        break missingId;
      }

      id = R.id.poi_details_loading_cpi;
      CircularProgressIndicator poiDetailsLoadingCpi = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsLoadingCpi == null) {
        break missingId;
      }

      id = R.id.poi_details_sv;
      ScrollView poiDetailsSv = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsSv == null) {
        break missingId;
      }

      id = R.id.poi_directions_btn;
      FloatingActionButton poiDirectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiDirectionsBtn == null) {
        break missingId;
      }

      id = R.id.poi_image;
      ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.poi_ll;
      LinearLayout poiLl = ViewBindings.findChildViewById(rootView, id);
      if (poiLl == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poi_next_date;
      TextView poiNextDate = ViewBindings.findChildViewById(rootView, id);
      if (poiNextDate == null) {
        break missingId;
      }

      id = R.id.poi_share_btn;
      FloatingActionButton poiShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiShareBtn == null) {
        break missingId;
      }

      id = R.id.poi_site_btn;
      FloatingActionButton poiSiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiSiteBtn == null) {
        break missingId;
      }

      id = R.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout, even after all children were found.
      return new FragmentPoiDetailsBinding((RelativeLayout) rootView, bannerPlaceholderBottom,
          bannerPlaceholderTop, favoriteButton, poiAddress, poiAddressLabelTv, poiAllDates, poiCard,
          poiContentLine1, poiContentLl, poiDatesButton, poiDescriptionLabelTv, poiDescriptionTv,
          poiDetailsLoadingCpi, poiDetailsSv, poiDirectionsBtn, poiImage, poiLl, poiName,
          poiNextDate, poiShareBtn, poiSiteBtn, poiType, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing favorite button gives a message ending in id/favorite_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
