/*
 * Holds typed references to the eight child views of the loyalty voucher layout, among them a
 * ShimmerFrameLayout, a SwipeRefreshLayout, a RecyclerView and a TabLayout. Both inflate overloads
 * build the tree from the voucher layout resource and pass it to bind, which resolves the views in
 * a fixed order and either builds the instance or throws with the name of the first missing id. It
 * follows the same steps as the sponsor binding and differs only in the layout and the views it
 * looks up.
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
import com.google.android.material.tabs.TabLayout;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class FragmentLoyaltyVoucherBinding implements HasRootView {
  /**
   * Layout root, filled by casting the view passed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout bannerPlaceholderTop;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView trmLoyVoucherEmptyTv;

  @NonNull
  public final RecyclerView trmLoyVoucherListRv;

  @NonNull
  public final SwipeRefreshLayout trmLoyVoucherListSrl;

  @NonNull
  public final LinearLayout voucherFilterLl;

  @NonNull
  public final TabLayout vouchersFilterTl;

  /**
   * Private so every instance comes from bind, which passes only views it found.
   */
  private FragmentLoyaltyVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerPlaceholderBottom,
      @NonNull RelativeLayout bannerPlaceholderTop, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView trmLoyVoucherEmptyTv, @NonNull RecyclerView trmLoyVoucherListRv,
      @NonNull SwipeRefreshLayout trmLoyVoucherListSrl, @NonNull LinearLayout voucherFilterLl,
      @NonNull TabLayout vouchersFilterTl) {
    this.rootView = rootView;
    this.bannerPlaceholderBottom = bannerPlaceholderBottom;
    this.bannerPlaceholderTop = bannerPlaceholderTop;
    this.shimmerLayout = shimmerLayout;
    this.trmLoyVoucherEmptyTv = trmLoyVoucherEmptyTv;
    this.trmLoyVoucherListRv = trmLoyVoucherListRv;
    this.trmLoyVoucherListSrl = trmLoyVoucherListSrl;
    this.voucherFilterLl = voucherFilterLl;
    this.vouchersFilterTl = vouchersFilterTl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a parent's layout parameters
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; passing parent still lets the
    // root receive matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root added in the step above stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and reaches the throw below, with id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.banner_placeholder_bottom;
      RelativeLayout bannerPlaceholderBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.banner_placeholder_top;
      RelativeLayout bannerPlaceholderTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderTop == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // Lookups run in this fixed order and stop at the first null, so with both shimmer_layout
      // and vouchers_filter_tl absent only shimmer_layout is reported.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_empty_tv;
      TextView trmLoyVoucherEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherEmptyTv == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_list_rv;
      RecyclerView trmLoyVoucherListRv = ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherListRv == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_list_srl;
      SwipeRefreshLayout trmLoyVoucherListSrl = ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherListSrl == null) {
        break missingId;
      }

      id = R.id.voucher_filter_ll;
      LinearLayout voucherFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (voucherFilterLl == null) {
        break missingId;
      }

      id = R.id.vouchers_filter_tl;
      TabLayout vouchersFilterTl = ViewBindings.findChildViewById(rootView, id);
      if (vouchersFilterTl == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a rootView that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new FragmentLoyaltyVoucherBinding((RelativeLayout) rootView,
          bannerPlaceholderBottom, bannerPlaceholderTop, shimmerLayout, trmLoyVoucherEmptyTv,
          trmLoyVoucherListRv, trmLoyVoucherListSrl, voucherFilterLl, vouchersFilterTl);
    }
    // Turns the failing id into its full resource name, e.g. one ending in
    // id/trm_loy_voucher_list_rv when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare no throws clause; the message is the fixed prefix
    // plus that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
