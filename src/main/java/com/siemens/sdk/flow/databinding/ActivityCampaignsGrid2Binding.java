/*
 * Binds the activity_campaigns_grid_2 layout, holding its RelativeLayout root and nine views
 * beneath it: a grid, top and bottom RelativeLayout containers, a LinearLayout with two Buttons, a
 * SwipeRefreshLayout, a TextView and a toolbar found by toolbar_grid. Inflation through either
 * overload ends in bind, which needs all nine ids before it calls the private constructor, so a
 * built instance never holds a null field. getRoot returns the top view for display.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityCampaignsGrid2Binding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView campaignGv;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderTop;

  @NonNull
  public final LinearLayout conMainLoyaltyButtonBottom;

  @NonNull
  public final Button conMainLoyaltyButtonLoyCampaignsBottom;

  @NonNull
  public final Button conMainLoyaltyButtonVouchersBottom;

  @NonNull
  public final SwipeRefreshLayout conSwiperefresh;

  @NonNull
  public final TextView emptyConGrid;

  /**
   * Bound from the id toolbar_grid, not toolbar as in the campaigns list binding, so the layout
   * must use that id.
   */
  @NonNull
  public final Toolbar toolbarGrid;

  /**
   * Private, so instances come only from bind once all nine views are found.
   */
  private ActivityCampaignsGrid2Binding(@NonNull RelativeLayout rootView,
      @NonNull GridView campaignGv, @NonNull RelativeLayout conMainBannerPlaceholderBottom,
      @NonNull RelativeLayout conMainBannerPlaceholderTop,
      @NonNull LinearLayout conMainLoyaltyButtonBottom,
      @NonNull Button conMainLoyaltyButtonLoyCampaignsBottom,
      @NonNull Button conMainLoyaltyButtonVouchersBottom,
      @NonNull SwipeRefreshLayout conSwiperefresh, @NonNull TextView emptyConGrid,
      @NonNull Toolbar toolbarGrid) {
    this.rootView = rootView;
    this.campaignGv = campaignGv;
    this.conMainBannerPlaceholderBottom = conMainBannerPlaceholderBottom;
    this.conMainBannerPlaceholderTop = conMainBannerPlaceholderTop;
    this.conMainLoyaltyButtonBottom = conMainLoyaltyButtonBottom;
    this.conMainLoyaltyButtonLoyCampaignsBottom = conMainLoyaltyButtonLoyCampaignsBottom;
    this.conMainLoyaltyButtonVouchersBottom = conMainLoyaltyButtonVouchersBottom;
    this.conSwiperefresh = conSwiperefresh;
    this.emptyConGrid = emptyConGrid;
    this.toolbarGrid = toolbarGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own top view; the manual addView below then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_campaigns_grid_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGrid2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out with id naming the missing view and skips the return; a lookup that
    // finds a view of the wrong class throws ClassCastException at its cast.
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

      id = R.id.con_main_loyalty_button_bottom;
      LinearLayout conMainLoyaltyButtonBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_loy_campaigns_bottom;
      Button conMainLoyaltyButtonLoyCampaignsBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonLoyCampaignsBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_vouchers_bottom;
      Button conMainLoyaltyButtonVouchersBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonVouchersBottom == null) {
        break missingId;
      }

      id = R.id.con_swiperefresh;
      SwipeRefreshLayout conSwiperefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (conSwiperefresh == null) {
        break missingId;
      }

      id = R.id.empty_con_grid;
      TextView emptyConGrid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyConGrid == null) {
        break missingId;
      }

      // Last of the nine lookups; passing it means the return below runs.
      id = R.id.toolbar_grid;
      Toolbar toolbarGrid = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarGrid == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout, or this cast throws even though all children were
      // found.
      return new ActivityCampaignsGrid2Binding((RelativeLayout) rootView, campaignGv,
          conMainBannerPlaceholderBottom, conMainBannerPlaceholderTop, conMainLoyaltyButtonBottom,
          conMainLoyaltyButtonLoyCampaignsBottom, conMainLoyaltyButtonVouchersBottom,
          conSwiperefresh, emptyConGrid, toolbarGrid);
    }
    // For example, if toolbar_grid is absent, id still holds R.id.toolbar_grid and the message
    // ends with a name of the form package:id/toolbar_grid; nothing is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
