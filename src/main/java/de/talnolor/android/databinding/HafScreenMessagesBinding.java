/*
 * Declares the typed binding for the haf_screen_messages layout. It holds six bound views (a
 * title, status, subtitle, departure and arrival text, plus a type image) and a bindable
 * MessageList model. Its static inflate and bind factories go through DataBindingUtil and use the
 * default component when none is passed. The concrete subclass implements setModel and fills the
 * views from the model.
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
import de.talnolor.ui.notification.viewmodel.MessageList;

public abstract class HafScreenMessagesBinding extends ViewDataBinding {
  // textview title
  @NonNull
  public final TextView textTitle;
  // textview status
  @NonNull
  public final TextView textStatus;
  // type image view
  @NonNull
  public final ImageView imgType;
  // textview subtitle
  @NonNull
  public final TextView textSub;
  // textview departure
  @NonNull
  public final TextView textDeparture;
  // textview arrival
  @NonNull
  public final TextView textArrival;

  /**
   * Written by the subclass's setModel and read by getModel; stays null until it is set.
   */
  @Bindable
  protected MessageList model;

  /**
   * The view parameters come in a different order from the field declarations, and each argument
   * is assigned to the field of the same name.
   */
  protected HafScreenMessagesBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView imgType, TextView textArrival, TextView textDeparture,
      TextView textStatus, TextView textSub, TextView textTitle) {
    super(bindingComponent, root, localFieldCount);
    this.imgType = imgType;
    this.textArrival = textArrival;
    this.textDeparture = textDeparture;
    this.textStatus = textStatus;
    this.textSub = textSub;
    this.textTitle = textTitle;
  }

  /**
   * Implementations store the message list and schedule a rebind.
   */
  public abstract void setModel(@Nullable MessageList model);

  @Nullable
  public MessageList getModel() {
    return model;
  }

  @NonNull
  public static HafScreenMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot set to false, the parent only supplies layout parameters and the root view
    // is left unattached.
    return (HafScreenMessagesBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_messages, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafScreenMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller attaches the root view.
    return (HafScreenMessagesBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_messages, null, false, bindingComponent);
  }

  public static HafScreenMessagesBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HafScreenMessagesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from haf_screen_messages for the cast to this type to hold.
    return (HafScreenMessagesBinding)bind(bindingComponent, view, R.layout.haf_screen_messages);
  }
}
