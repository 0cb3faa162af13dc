/*
 * Declares the typed binding for the haf_screen_global_messages layout. It exposes the
 * SwipeRefreshLayout that the layout binds and a bindable GlobalMessageList model. Its static
 * inflate and bind factories delegate to DataBindingUtil, which supplies the concrete subclass
 * that implements setModel. Overloads without a component use the default component, and overloads
 * without a parent inflate detached.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.GlobalMessageList;

public abstract class HafScreenGlobalMessagesBinding extends ViewDataBinding {
  // The swiper view to refresh the content
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setModel and read by getModel; stays null until it is set.
   */
  @Bindable
  protected GlobalMessageList model;

  protected HafScreenGlobalMessagesBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, SwipeRefreshLayout swipeRefresh) {
    // localFieldCount is the number of observable slots the subclass watches; the swipe layout is
    // kept so callers can reach it directly.
    super(bindingComponent, root, localFieldCount);
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations store the list model and schedule a rebind of the layout.
   */
  public abstract void setModel(@Nullable GlobalMessageList model);

  @Nullable
  public GlobalMessageList getModel() {
    return model;
  }

  @NonNull
  public static HafScreenGlobalMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenGlobalMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, which assumes DataBindingUtil returns the binding
    // registered for this layout.
    return (HafScreenGlobalMessagesBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_global_messages, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafScreenGlobalMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenGlobalMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses a null parent and attachToRoot set to false, so the caller must attach the returned
    // root view.
    return (HafScreenGlobalMessagesBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_global_messages, null, false, bindingComponent);
  }

  public static HafScreenGlobalMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HafScreenGlobalMessagesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already exists, instead of inflating a new one; the view must come from
    // haf_screen_global_messages.
    return (HafScreenGlobalMessagesBinding)bind(bindingComponent, view, R.layout.haf_screen_global_messages);
  }
}
