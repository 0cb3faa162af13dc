/*
 * Wraps the views of the loyalty sponsor layout in one object, so callers reach each view through
 * a typed field instead of repeated id lookups. Callers either use an inflate overload, which
 * builds the view tree and hands it to bind, or call bind directly on a tree that already exists.
 * bind resolves the thirteen child views in a fixed order and then either builds the instance
 * through the private constructor or throws, naming the first id it could not find. All fields are
 * final, so they keep pointing at the views found at bind time even if the tree changes later.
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
import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class FragmentLoyaltySponsorBinding implements HasRootView {
  /**
   * Root of the layout, exposed only through getRoot; bind fills it by casting the view it was
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout bannerPlaceholderTop;

  @NonNull
  public final TextView loyDetailDescriptionLabelTv;

  @NonNull
  public final TextView loyDetailDescriptionTv;

  @NonNull
  public final TextView loyDetailWebUrlTv;

  @NonNull
  public final TextView loySponsorShopsLabelTv;

  @NonNull
  public final RecyclerView loySponsorShopsList;

  @NonNull
  public final LinearLayout loySponsorShopsLv;

  @NonNull
  public final ScrollView loySponsorSv;

  @NonNull
  public final CardView loyaltySponsorCard;

  @NonNull
  public final LinearLayout loyaltySponsorContent;

  @NonNull
  public final ImageView loyaltySponsorImage;

  @NonNull
  public final TextView loyaltySponsorTitleTv;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FragmentLoyaltySponsorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerPlaceholderBottom,
      @NonNull RelativeLayout bannerPlaceholderTop, @NonNull TextView loyDetailDescriptionLabelTv,
      @NonNull TextView loyDetailDescriptionTv, @NonNull TextView loyDetailWebUrlTv,
      @NonNull TextView loySponsorShopsLabelTv, @NonNull RecyclerView loySponsorShopsList,
      @NonNull LinearLayout loySponsorShopsLv, @NonNull ScrollView loySponsorSv,
      @NonNull CardView loyaltySponsorCard, @NonNull LinearLayout loyaltySponsorContent,
      @NonNull ImageView loyaltySponsorImage, @NonNull TextView loyaltySponsorTitleTv) {
    this.rootView = rootView;
    this.bannerPlaceholderBottom = bannerPlaceholderBottom;
    this.bannerPlaceholderTop = bannerPlaceholderTop;
    this.loyDetailDescriptionLabelTv = loyDetailDescriptionLabelTv;
    this.loyDetailDescriptionTv = loyDetailDescriptionTv;
    this.loyDetailWebUrlTv = loyDetailWebUrlTv;
    this.loySponsorShopsLabelTv = loySponsorShopsLabelTv;
    this.loySponsorShopsList = loySponsorShopsList;
    this.loySponsorShopsLv = loySponsorShopsLv;
    this.loySponsorSv = loySponsorSv;
    this.loyaltySponsorCard = loyaltySponsorCard;
    this.loyaltySponsorContent = loyaltySponsorContent;
    this.loyaltySponsorImage = loyaltySponsorImage;
    this.loyaltySponsorTitleTv = loyaltySponsorTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, for example the one produced by
    // inflate.
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so
    // layout attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters for that parent, but attachToRoot is
    // false so the inflater returns the layout root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_loyalty_sponsor, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and falls
    // through to the throw, with id still holding the value of the lookup that failed.
    missingId: {
      id = R.id.banner_placeholder_bottom;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // id; lookups stop at the first null, so if both banner placeholders are absent only
      // banner_placeholder_bottom is reported.
      RelativeLayout bannerPlaceholderBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.banner_placeholder_top;
      RelativeLayout bannerPlaceholderTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderTop == null) {
        break missingId;
      }

      id = R.id.loy_detail_description_label_tv;
      TextView loyDetailDescriptionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_description_tv;
      TextView loyDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_web_url_tv;
      TextView loyDetailWebUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailWebUrlTv == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_shops_label_tv;
      TextView loySponsorShopsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loySponsorShopsLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_shops_list;
      RecyclerView loySponsorShopsList = ViewBindings.findChildViewById(rootView, id);
      if (loySponsorShopsList == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_shops_lv;
      LinearLayout loySponsorShopsLv = ViewBindings.findChildViewById(rootView, id);
      if (loySponsorShopsLv == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_sv;
      ScrollView loySponsorSv = ViewBindings.findChildViewById(rootView, id);
      if (loySponsorSv == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_card;
      CardView loyaltySponsorCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorCard == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_content;
      LinearLayout loyaltySponsorContent = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorContent == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_image;
      ImageView loyaltySponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorImage == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_title_tv;
      TextView loyaltySponsorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorTitleTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; if rootView is not a RelativeLayout the
      // cast throws ClassCastException here instead of the missing-view error.
      return new FragmentLoyaltySponsorBinding((RelativeLayout) rootView,
          bannerPlaceholderBottom, bannerPlaceholderTop, loyDetailDescriptionLabelTv,
          loyDetailDescriptionTv, loyDetailWebUrlTv, loySponsorShopsLabelTv, loySponsorShopsList,
          loySponsorShopsLv, loySponsorSv, loyaltySponsorCard, loyaltySponsorContent,
          loyaltySponsorImage, loyaltySponsorTitleTv);
    }
    // getResourceName turns the failing id into its full resource name, e.g. a missing title view
    // gives a name ending in id/loyalty_sponsor_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
