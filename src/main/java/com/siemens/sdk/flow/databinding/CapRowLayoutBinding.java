/*
 * Binds the cap_row_layout view tree, a FrameLayout root with nine required children, to an object
 * whose public final fields expose them. inflate produces the tree from the layout resource,
 * optionally adds it to a parent and passes it to bind. bind resolves the children in a fixed
 * order and either returns a complete binding or throws a NullPointerException naming the first
 * missing ID. The root is cast to FrameLayout only after every child is found.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class CapRowLayoutBinding implements HasRootView {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView capActiveTv;

  @NonNull
  public final TextView capActiveTvTop;

  @NonNull
  public final TextView capActiveTvTopDistance;

  @NonNull
  public final ImageView capImageList;

  /**
   * Held as a plain View, so any view type that carries cap_line satisfies bind.
   */
  @NonNull
  public final View capLine;

  @NonNull
  public final LinearLayout capRowLl;

  @NonNull
  public final TextView capTextList;

  @NonNull
  public final TextView capTitleList;

  @NonNull
  public final ImageView conTypeIv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private CapRowLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView capActiveTv,
      @NonNull TextView capActiveTvTop, @NonNull TextView capActiveTvTopDistance,
      @NonNull ImageView capImageList, @NonNull View capLine, @NonNull LinearLayout capRowLl,
      @NonNull TextView capTextList, @NonNull TextView capTitleList, @NonNull ImageView conTypeIv) {
    this.rootView = rootView;
    this.capActiveTv = capActiveTv;
    this.capActiveTvTop = capActiveTvTop;
    this.capActiveTvTopDistance = capActiveTvTopDistance;
    this.capImageList = capImageList;
    this.capLine = capLine;
    this.capRowLl = capRowLl;
    this.capTextList = capTextList;
    this.capTitleList = capTitleList;
    this.conTypeIv = conTypeIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent and attachToParent false, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching through the parent
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.cap_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapRowLayoutBinding bind(@NonNull View rootView) {
    // The first child that cannot be found leaves the block and is reported below.
    int id;
    // The order below decides which ID is reported when several are absent. For example, with
    // cap_image_list and cap_row_ll both missing, the fourth lookup breaks first and the message
    // names cap_image_list.
    missingId: {
      id = R.id.cap_active_tv;
      TextView capActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (capActiveTv == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top;
      TextView capActiveTvTop = ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTop == null) {
        break missingId;
      }

      // Each of the three cap_active IDs is required separately; a layout that defines only
      // cap_active_tv fails at cap_active_tv_top.
      id = R.id.cap_active_tv_top_distance;
      TextView capActiveTvTopDistance = ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTopDistance == null) {
        break missingId;
      }

      id = R.id.cap_image_list;
      ImageView capImageList = ViewBindings.findChildViewById(rootView, id);
      if (capImageList == null) {
        break missingId;
      }

      id = R.id.cap_line;
      View capLine = ViewBindings.findChildViewById(rootView, id);
      if (capLine == null) {
        break missingId;
      }

      id = R.id.cap_row_ll;
      LinearLayout capRowLl = ViewBindings.findChildViewById(rootView, id);
      if (capRowLl == null) {
        break missingId;
      }

      id = R.id.cap_text_list;
      TextView capTextList = ViewBindings.findChildViewById(rootView, id);
      if (capTextList == null) {
        break missingId;
      }

      id = R.id.cap_title_list;
      TextView capTitleList = ViewBindings.findChildViewById(rootView, id);
      if (capTitleList == null) {
        break missingId;
      }

      id = R.id.con_type_iv;
      ImageView conTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (conTypeIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even though all nine
      // children were found.
      return new CapRowLayoutBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
