/*
 * Binds the activity_loyalty_voucher_redeem layout: the root RelativeLayout and five children, a
 * button, an image and three text views, kept in fields named after their layout ids. Both inflate
 * overloads pass the new tree to bind, which checks each child in turn and builds the binding only
 * if none is null.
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

public final class ActivityLoyaltyVoucherRedeemBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this constructor, and only after all five children have been found.
   */
  private ActivityLoyaltyVoucherRedeemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button4, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.button4 = button4;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, since the true branch calls
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_loyalty_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeemBinding bind(@NonNull View rootView) {
    // Lookups run in the order button4, imageView, textView, textView2, textView3, each setting id
    // first, and the first null result stops the chain. If textView2 is missing while the earlier
    // three exist, the thrown message carries textView2's resource name.
    int id = R.id.button4;
    Button button4 = (Button) ViewBindings.findChildViewById(rootView, id);
    if (button4 != null) {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          id = R.id.textView2;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (textView2 != null) {
            id = R.id.textView3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 != null) {
              return new ActivityLoyaltyVoucherRedeemBinding((RelativeLayout) rootView, button4, imageView, textView, textView2, textView3);
            }
          }
        }
      }
    }
    // This is the shared failure path, and id is whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
