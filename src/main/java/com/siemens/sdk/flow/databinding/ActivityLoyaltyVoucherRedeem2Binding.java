/*
 * Binds the activity_loyalty_voucher_redeem2 layout, exposing its root RelativeLayout plus a
 * button, two images and three text views as final fields. inflate creates the view tree and hands
 * it to bind, which resolves the six children one after another; only when all six are found is
 * the private constructor called, so every field of a returned binding is set.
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

public final class ActivityLoyaltyVoucherRedeem2Binding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loyVredeemButton;

  @NonNull
  public final ImageView loyVredeemCodeIv;

  @NonNull
  public final TextView loyVredeemCodeTv;

  @NonNull
  public final TextView loyVredeemDescriptionTv;

  @NonNull
  public final ImageView loyVredeemIv;

  @NonNull
  public final TextView loyVredeemNoteTv;

  /**
   * Private, so instances come only from bind, after each child has been checked for null.
   */
  private ActivityLoyaltyVoucherRedeem2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button loyVredeemButton, @NonNull ImageView loyVredeemCodeIv,
      @NonNull TextView loyVredeemCodeTv, @NonNull TextView loyVredeemDescriptionTv,
      @NonNull ImageView loyVredeemIv, @NonNull TextView loyVredeemNoteTv) {
    this.rootView = rootView;
    this.loyVredeemButton = loyVredeemButton;
    this.loyVredeemCodeIv = loyVredeemCodeIv;
    this.loyVredeemCodeTv = loyVredeemCodeTv;
    this.loyVredeemDescriptionTv = loyVredeemDescriptionTv;
    this.loyVredeemIv = loyVredeemIv;
    this.loyVredeemNoteTv = loyVredeemNoteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching and added explicitly when asked, so bind always
    // receives the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loyalty_voucher_redeem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding bind(@NonNull View rootView) {
    // id is overwritten just before each lookup, so when a lookup returns null, control falls past
    // the nested ifs with id still holding that view's id. For example, if loy_vredeem_code_tv is
    // absent, the button and code image are found, id is set to the code text id, the check fails,
    // and the message names that entry.
    int id = R.id.loy_vredeem_button;
    Button loyVredeemButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (loyVredeemButton != null) {
      id = R.id.loy_vredeem_code_iv;
      ImageView loyVredeemCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeIv != null) {
        id = R.id.loy_vredeem_code_tv;
        TextView loyVredeemCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (loyVredeemCodeTv != null) {
          id = R.id.loy_vredeem_description_tv;
          TextView loyVredeemDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (loyVredeemDescriptionTv != null) {
            id = R.id.loy_vredeem_iv;
            ImageView loyVredeemIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loyVredeemIv != null) {
              id = R.id.loy_vredeem_note_tv;
              TextView loyVredeemNoteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (loyVredeemNoteTv != null) {
                return new ActivityLoyaltyVoucherRedeem2Binding((RelativeLayout) rootView, loyVredeemButton, loyVredeemCodeIv, loyVredeemCodeTv, loyVredeemDescriptionTv, loyVredeemIv, loyVredeemNoteTv);
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup failed; getResourceName turns the int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
