/*
 * Wraps the views of the redeem layout: a code image, a description text, a code text and a close
 * button. The inflate overloads create the layout and pass its root to bind. bind finds the four
 * views by id in order and builds the binding only when all of them exist; otherwise it throws
 * with the name of the missing id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragment_loyalty_redeem layout.
 */
public final class FragmentLoyaltyRedeemBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loyVredeemCodeIv;

  @NonNull
  public final TextView loyVredeemDescriptionTv;

  @NonNull
  public final TextView loyVredeemCodeTv;

  @NonNull
  public final Button loyCloseButton;

  private FragmentLoyaltyRedeemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loyVredeemCodeIv, @NonNull TextView loyVredeemDescriptionTv, @NonNull TextView loyVredeemCodeTv, @NonNull Button loyCloseButton) {
    this.rootView = rootView;
    this.loyVredeemCodeIv = loyVredeemCodeIv;
    this.loyVredeemDescriptionTv = loyVredeemDescriptionTv;
    this.loyVredeemCodeTv = loyVredeemCodeTv;
    this.loyCloseButton = loyCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_redeem, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor to the throw below, with id still naming that
    // lookup.
    missingId: {
      id = R.id.loy_vredeem_code_iv;
      ImageView loyVredeemCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeIv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_description_tv;
      TextView loyVredeemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_tv;
      TextView loyVredeemCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeTv == null) {
        break missingId;
      }

      // The close button is checked last, so its absence is reported only when the three other
      // views were found.
      id = R.id.loy_close_button;
      Button loyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loyCloseButton == null) {
        break missingId;
      }

      return new FragmentLoyaltyRedeemBinding((RelativeLayout) rootView, loyVredeemCodeIv, loyVredeemDescriptionTv, loyVredeemCodeTv, loyCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though it reports a missing view, so callers
    // catching it must use that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
