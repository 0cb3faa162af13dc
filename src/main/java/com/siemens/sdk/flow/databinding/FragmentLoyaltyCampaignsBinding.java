/*
 * Holds the views of the campaign list layout: a swipe-to-refresh container, summary text views, a
 * voucher count row, a shimmer placeholder, an empty-list text and the list itself. Both inflate
 * paths end in bind, which checks nine ids in a fixed order and builds the object only when all of
 * them are found. The private constructor just copies the found views into final fields, so a
 * binding never holds a null view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragment_loyalty_campaigns layout.
 */
public final class FragmentLoyaltyCampaignsBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout loyaltySwipeContainer;

  @NonNull
  public final TextView loyCampaignAvailableTv;

  @NonNull
  public final TextView loyCampaignActiveTv;

  @NonNull
  public final TextView loyCampaignDiscountSumTv;

  @NonNull
  public final LinearLayout loyCampaignVoucherCountLl;

  @NonNull
  public final TextView loyCampaignVoucherCountTv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView loyaltyEmpty;

  @NonNull
  public final RecyclerView loyCampaignRv;

  private FragmentLoyaltyCampaignsBinding(@NonNull RelativeLayout rootView, @NonNull SwipeRefreshLayout loyaltySwipeContainer, @NonNull TextView loyCampaignAvailableTv, @NonNull TextView loyCampaignActiveTv, @NonNull TextView loyCampaignDiscountSumTv, @NonNull LinearLayout loyCampaignVoucherCountLl, @NonNull TextView loyCampaignVoucherCountTv, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView loyaltyEmpty, @NonNull RecyclerView loyCampaignRv) {
    this.rootView = rootView;
    this.loyaltySwipeContainer = loyaltySwipeContainer;
    this.loyCampaignAvailableTv = loyCampaignAvailableTv;
    this.loyCampaignActiveTv = loyCampaignActiveTv;
    this.loyCampaignDiscountSumTv = loyCampaignDiscountSumTv;
    this.loyCampaignVoucherCountLl = loyCampaignVoucherCountLl;
    this.loyCampaignVoucherCountTv = loyCampaignVoucherCountTv;
    this.shimmerLayout = shimmerLayout;
    this.loyaltyEmpty = loyaltyEmpty;
    this.loyCampaignRv = loyCampaignRv;
  }

  /**
   * Returns the same view that was passed to bind, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a binding whose root has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching nothing lets the inflater build layout parameters for
    // that parent, and adding the view is left to the check below; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_loyalty_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCampaignsBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces a chain of nested ifs: any failed lookup breaks out to the throw
    // below and skips the constructor.
    missingId: {
      id = R.id.loyalty_swipe_container;
      // The search covers the children of rootView, not rootView itself.
      SwipeRefreshLayout loyaltySwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySwipeContainer == null) {
        break missingId;
      }

      id = R.id.loy_campaign_available_tv;
      TextView loyCampaignAvailableTv = ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignAvailableTv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_active_tv;
      TextView loyCampaignActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignActiveTv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_discount_sum_tv;
      TextView loyCampaignDiscountSumTv = ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignDiscountSumTv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_voucher_count_ll;
      // The voucher count layout and the voucher count text each need an id of their own, since
      // each is looked up separately.
      LinearLayout loyCampaignVoucherCountLl = ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignVoucherCountLl == null) {
        break missingId;
      }

      id = R.id.loy_campaign_voucher_count_tv;
      TextView loyCampaignVoucherCountTv = ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignVoucherCountTv == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.loyalty_empty;
      TextView loyaltyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmpty == null) {
        break missingId;
      }

      id = R.id.loy_campaign_rv;
      RecyclerView loyCampaignRv = ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignRv == null) {
        break missingId;
      }

      // Runs only when none of the nine lookups returned null.
      return new FragmentLoyaltyCampaignsBinding((RelativeLayout) rootView, loyaltySwipeContainer, loyCampaignAvailableTv, loyCampaignActiveTv, loyCampaignDiscountSumTv, loyCampaignVoucherCountLl, loyCampaignVoucherCountTv, shimmerLayout, loyaltyEmpty, loyCampaignRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name; for example,
    // the name ends in id/loyalty_empty when only the empty-list text is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
