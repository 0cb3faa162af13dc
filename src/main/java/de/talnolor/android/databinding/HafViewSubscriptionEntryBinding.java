/*
 * Abstract binding for the haf_view_subscription_entry layout that exposes nine of the layout's
 * child views as final fields and keeps one bindable SubscriptionEntry. A subclass constructor
 * receives the views after they have been looked up and stores them here. That subclass also
 * implements setEntry to push entry data into the views. The static inflate and bind factories
 * resolve to DataBindingUtil or the base bind call with this layout id, and use the default
 * DataBindingComponent when none is passed.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.ui.view.OptionDescriptionView;

public abstract class HafViewSubscriptionEntryBinding extends ViewDataBinding {

  /**
   * Each view field below is set once in the constructor and never reassigned; all are marked
   * non-null, so the layout must contain every one of them.
   */
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final OptionDescriptionView flagDescription;

  @NonNull
  public final TextView imgMessages;

  @NonNull
  public final OnlineImageView imgType;

  @NonNull
  public final OptionDescriptionView optionsDescription;

  @NonNull
  public final TextView textArrival;

  @NonNull
  public final TextView textDeparture;

  @NonNull
  public final TextView textSub;

  @NonNull
  public final TextView textSubRss;

  /**
   * Current entry, null until setEntry receives one; getEntry returns it as is.
   */
  @Bindable
  protected SubscriptionEntry mEntry;

  /**
   * Arguments are stored by position, so swapping two of the same type, such as two TextViews,
   * would quietly bind the wrong views.
   */
  protected HafViewSubscriptionEntryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMore, OptionDescriptionView flagDescription,
      TextView imgMessages, OnlineImageView imgType, OptionDescriptionView optionsDescription,
      TextView textArrival, TextView textDeparture, TextView textSub, TextView textSubRss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.flagDescription = flagDescription;
    this.imgMessages = imgMessages;
    this.imgType = imgType;
    this.optionsDescription = optionsDescription;
    this.textArrival = textArrival;
    this.textDeparture = textDeparture;
    this.textSub = textSub;
    this.textSubRss = textSubRss;
  }

  /**
   * The subclass decides how a new entry is observed and when the views refresh.
   */
  public abstract void setEntry(@Nullable SubscriptionEntry entry);

  @Nullable
  public SubscriptionEntry getEntry() {
    return mEntry;
  }

  @NonNull
  public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<HafViewSubscriptionEntryBinding>inflate(inflater, R.layout.haf_view_subscription_entry, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null root and false inflate a detached view, which a caller can add to a parent later.
    return DataBindingUtil.<HafViewSubscriptionEntryBinding>inflate(inflater, R.layout.haf_view_subscription_entry, null, false, bindingComponent);
  }

  public static HafViewSubscriptionEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HafViewSubscriptionEntryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the base result; this is valid only for a root view of this layout.
    return (HafViewSubscriptionEntryBinding)bind(bindingComponent, view, R.layout.haf_view_subscription_entry);
  }
}
