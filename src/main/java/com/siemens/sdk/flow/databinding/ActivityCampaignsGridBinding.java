/*
 * Wraps the campaigns grid layout so callers reach its views through typed final fields instead of
 * repeated lookups. Both inflate methods inflate the layout and end in bind, and bind can also be
 * called on a view already inflated from that layout. bind resolves the five child views by ID and
 * either returns a fully populated binding or throws, so a returned instance never holds a null
 * field.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class ActivityCampaignsGridBinding implements HasRootView {
  /**
   * This is the layout's top element. bind casts the given view to RelativeLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView campaignGv;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderTop;

  @NonNull
  public final TextView emptyConGrid;

  @NonNull
  public final Toolbar toolbarGrid;

  private ActivityCampaignsGridBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView campaignGv, @NonNull RelativeLayout conMainBannerPlaceholderBottom,
      @NonNull RelativeLayout conMainBannerPlaceholderTop, @NonNull TextView emptyConGrid,
      @NonNull Toolbar toolbarGrid) {
    this.rootView = rootView;
    this.campaignGv = campaignGv;
    this.conMainBannerPlaceholderBottom = conMainBannerPlaceholderBottom;
    this.conMainBannerPlaceholderTop = conMainBannerPlaceholderTop;
    this.emptyConGrid = emptyConGrid;
    this.toolbarGrid = toolbarGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses no parent and does not attach, leaving the caller to place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToParent false and adds the root by hand. That way the
    // inflater returns the layout root rather than the parent, and bind receives the root. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_campaigns_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGridBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Lookups run in this order, and the first absent view breaks out of the block, skipping later
    // lookups and the constructor. For example, if campaign_gv is found but
    // con_main_banner_placeholder_bottom is not, id holds the bottom placeholder's ID when the
    // message is built.
    missingId: {
      id = R.id.campaign_gv;
      GridView campaignGv = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (campaignGv == null) {
        break missingId;
      }

      id = R.id.con_main_banner_placeholder_bottom;
      RelativeLayout conMainBannerPlaceholderBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainBannerPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.con_main_banner_placeholder_top;
      RelativeLayout conMainBannerPlaceholderTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainBannerPlaceholderTop == null) {
        break missingId;
      }

      id = R.id.empty_con_grid;
      TextView emptyConGrid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyConGrid == null) {
        break missingId;
      }

      id = R.id.toolbar_grid;
      Toolbar toolbarGrid = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarGrid == null) {
        break missingId;
      }

      return new ActivityCampaignsGridBinding((RelativeLayout) rootView, campaignGv,
          conMainBannerPlaceholderBottom, conMainBannerPlaceholderTop, emptyConGrid, toolbarGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
