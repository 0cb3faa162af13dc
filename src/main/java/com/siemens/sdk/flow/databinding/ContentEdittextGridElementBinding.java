/*
 * Binds the content_edittext_grid_element view tree, a LinearLayout root with an EditText and a
 * TextView, to an object that exposes both as public final fields. inflate creates the tree and
 * passes it to bind. bind finds campaign_edittext_grid_et first and campaign_edittext_grid_text
 * second, throwing a NullPointerException that names the first one missing.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ContentEdittextGridElementBinding implements HasRootView {
  /**
   * Declared as LinearLayout because bind casts the root to that type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText campaignEdittextGridEt;

  @NonNull
  public final TextView campaignEdittextGridText;

  private ContentEdittextGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText campaignEdittextGridEt, @NonNull TextView campaignEdittextGridText) {
    this.rootView = rootView;
    this.campaignEdittextGridEt = campaignEdittextGridEt;
    this.campaignEdittextGridText = campaignEdittextGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is this layout's own root; the optional add below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_edittext_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEdittextGridElementBinding bind(@NonNull View rootView) {
    // The first child that cannot be found leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.campaign_edittext_grid_et;
      // Typed lookup: a view with this ID that is not an EditText fails with ClassCastException
      // rather than with the missing-view message.
      EditText campaignEdittextGridEt = ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridEt == null) {
        break missingId;
      }

      id = R.id.campaign_edittext_grid_text;
      TextView campaignEdittextGridText = ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridText == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new ContentEdittextGridElementBinding((LinearLayout) rootView, campaignEdittextGridEt,
          campaignEdittextGridText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
