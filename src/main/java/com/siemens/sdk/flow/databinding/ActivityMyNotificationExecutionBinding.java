/*
 * Binds the activity_my_notification_execution layout to a holder with its root RelativeLayout and
 * the single text view textView4. inflate creates the tree and bind resolves textView4, throwing
 * if it is absent, so a returned binding never has a null field.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyNotificationExecutionBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView4;

  private ActivityMyNotificationExecutionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotificationExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotificationExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, so the caller must pass a parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_notification_execution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotificationExecutionBinding bind(@NonNull View rootView) {
    int id = R.id.textView4;
    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textView4 == null) {
      // The int id is turned into its resource name so the exception identifies the missing entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a RelativeLayout at the top of the layout; any other root type raises
    // ClassCastException.
    return new ActivityMyNotificationExecutionBinding((RelativeLayout) rootView, textView4);
  }
}
