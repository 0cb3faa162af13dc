/*
 * Binds the three children of the loyalty_balance_banner layout, an icon and two text views, to
 * final fields so callers can set the banner's contents directly. inflate creates the layout and
 * passes its root to bind. bind looks up the icon, the label and the label value in that order,
 * builds the binding only if all three exist, and otherwise throws a NullPointerException naming
 * the first missing ID.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyBalanceBannerBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView conMainLoyaltyPlaceholderBalanceIcon;

  @NonNull
  public final TextView conMainLoyaltyPlaceholderBalanceLabel;

  @NonNull
  public final TextView conMainLoyaltyPlaceholderBalanceLabelValue;

  /**
   * Private; bind calls it only after confirming that all three views are non-null.
   */
  private LoyaltyBalanceBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView conMainLoyaltyPlaceholderBalanceIcon,
      @NonNull TextView conMainLoyaltyPlaceholderBalanceLabel,
      @NonNull TextView conMainLoyaltyPlaceholderBalanceLabelValue) {
    this.rootView = rootView;
    this.conMainLoyaltyPlaceholderBalanceIcon = conMainLoyaltyPlaceholderBalanceIcon;
    this.conMainLoyaltyPlaceholderBalanceLabel = conMainLoyaltyPlaceholderBalanceLabel;
    this.conMainLoyaltyPlaceholderBalanceLabelValue = conMainLoyaltyPlaceholderBalanceLabelValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyBalanceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyBalanceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied with false so it only produces the root's LayoutParams. Attaching
    // happens on the next line, only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_balance_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyBalanceBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Example: if only the label value is missing, the first two lookups succeed, id ends at
    // con_main_loyalty_placeholder_balance_label_value, and that name appears in the exception.
    missingId: {
      id = R.id.con_main_loyalty_placeholder_balance_icon;
      ImageView conMainLoyaltyPlaceholderBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyPlaceholderBalanceIcon == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_placeholder_balance_label;
      TextView conMainLoyaltyPlaceholderBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyPlaceholderBalanceLabel == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_placeholder_balance_label_value;
      TextView conMainLoyaltyPlaceholderBalanceLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyPlaceholderBalanceLabelValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws after all three children were found.
      return new LoyaltyBalanceBannerBinding((RelativeLayout) rootView,
          conMainLoyaltyPlaceholderBalanceIcon, conMainLoyaltyPlaceholderBalanceLabel,
          conMainLoyaltyPlaceholderBalanceLabelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
