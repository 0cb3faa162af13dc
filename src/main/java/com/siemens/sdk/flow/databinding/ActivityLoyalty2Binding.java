/*
 * Binds the loyalty list layout, whose root is a SwipeRefreshLayout holding a ListView and an
 * empty-state TextView. Both inflate methods end in bind, which looks up the list and the text
 * view by ID and throws naming the first one missing. Otherwise it returns a binding in which
 * loyaltySwipeContainer and getRoot refer to the same root view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;
import talnolor.HasRootView;

public final class ActivityLoyalty2Binding implements HasRootView {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView loyCampaignLv;

  @NonNull
  public final TextView loyaltyEmpty;

  /**
   * Same object as rootView, since the swipe container is the layout's root.
   */
  @NonNull
  public final SwipeRefreshLayout loyaltySwipeContainer;

  private ActivityLoyalty2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView loyCampaignLv, @NonNull TextView loyaltyEmpty,
      @NonNull SwipeRefreshLayout loyaltySwipeContainer) {
    this.rootView = rootView;
    this.loyCampaignLv = loyCampaignLv;
    this.loyaltyEmpty = loyaltyEmpty;
    this.loyaltySwipeContainer = loyaltySwipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyalty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyalty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind gets the SwipeRefreshLayout
    // itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loyalty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyalty2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loy_campaign_lv;
      ListView loyCampaignLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignLv == null) {
        break missingId;
      }

      id = R.id.loyalty_empty;
      TextView loyaltyEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmpty == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the container. A root of another type
      // therefore fails with ClassCastException rather than a missing-ID error.
      SwipeRefreshLayout loyaltySwipeContainer = (SwipeRefreshLayout) rootView;

      return new ActivityLoyalty2Binding((SwipeRefreshLayout) rootView, loyCampaignLv, loyaltyEmpty,
          loyaltySwipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
