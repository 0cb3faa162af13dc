/*
 * Binds the content_rating_grid_element view tree, a LinearLayout root holding a RatingBar and a
 * TextView, to an object that exposes both. inflate builds the tree from the layout resource and
 * passes it to bind. bind resolves campaign_rating_grid_ratingBar before campaign_rating_grid_text
 * and throws a NullPointerException naming the first missing ID, so if both are absent only the
 * rating bar's ID is reported.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ContentRatingGridElementBinding implements HasRootView {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar campaignRatingGridRatingBar;

  @NonNull
  public final TextView campaignRatingGridText;

  /**
   * Private; instances come only from bind, after both lookups succeed.
   */
  private ContentRatingGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar campaignRatingGridRatingBar, @NonNull TextView campaignRatingGridText) {
    this.rootView = rootView;
    this.campaignRatingGridRatingBar = campaignRatingGridRatingBar;
    this.campaignRatingGridText = campaignRatingGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRatingGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, so the caller adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRatingGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true it must be non-null
    // for the add below.
    View root = inflater.inflate(R.layout.content_rating_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRatingGridElementBinding bind(@NonNull View rootView) {
    // The first child that cannot be found leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.campaign_rating_grid_ratingBar;
      RatingBar campaignRatingGridRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridRatingBar == null) {
        break missingId;
      }

      id = R.id.campaign_rating_grid_text;
      TextView campaignRatingGridText = ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ContentRatingGridElementBinding((LinearLayout) rootView,
          campaignRatingGridRatingBar, campaignRatingGridText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
