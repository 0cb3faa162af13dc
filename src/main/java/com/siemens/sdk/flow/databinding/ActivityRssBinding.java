/*
 * Binds the activity_rss layout, giving typed access to the root RelativeLayout and four children:
 * the emptyRss text view, a list view, a second text view and a scroll view. inflate produces the
 * tree and passes it to bind, which resolves the four children in sequence and constructs the
 * binding only when every one is present.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityRssBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyRss;

  @NonNull
  public final ListView rssListView;

  @NonNull
  public final TextView rssTextView;

  @NonNull
  public final ScrollView scrollView2;

  private ActivityRssBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyRss,
      @NonNull ListView rssListView, @NonNull TextView rssTextView,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.emptyRss = emptyRss;
    this.rssListView = rssListView;
    this.rssTextView = rssTextView;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the explicit addView makes a non-null parent a
    // precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRssBinding bind(@NonNull View rootView) {
    // Lookups go empty_rss, rss_list_view, rss_text_view, scrollView2, with id updated before
    // each. For example, if only scrollView2 is missing, the first three succeed, id holds
    // scrollView2's id, and that name ends up in the exception.
    int id = R.id.empty_rss;
    TextView emptyRss = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (emptyRss != null) {
      id = R.id.rss_list_view;
      ListView rssListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (rssListView != null) {
        id = R.id.rss_text_view;
        TextView rssTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rssTextView != null) {
          id = R.id.scrollView2;
          ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
          if (scrollView2 != null) {
            return new ActivityRssBinding((RelativeLayout) rootView, emptyRss, rssListView, rssTextView, scrollView2);
          }
        }
      }
    }
    // Control falls through here from any failed check in the nest above, and id names the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
