/*
 * Abstract binding for the haf_view_stop_line_simple layout that keeps one bindable
 * StopLineViewModel. Every static inflate and bind factory ends in DataBindingUtil or the base
 * bind call with this layout id, and uses the default DataBindingComponent when the caller passes
 * none. A concrete subclass supplies setModel.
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

import de.talnolor.android.rejseplanen.R;
import de.talnolor.planner.navigate.viewmodels.StopLineViewModel;

public abstract class HafViewStopLineSimpleBinding extends ViewDataBinding {

  /**
   * Last model handed to setModel, returned unchanged by getModel; may be null.
   */
  @Bindable
  protected StopLineViewModel mModel;

  /**
   * The local field count goes straight to the base class, which sizes its tracking of observed
   * fields from it.
   */
  protected HafViewStopLineSimpleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable StopLineViewModel model);

  @Nullable
  public StopLineViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return DataBindingUtil.<HafViewStopLineSimpleBinding>inflate(inflater, R.layout.haf_view_stop_line_simple, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null root and false inflate a detached view without parent layout params.
    return DataBindingUtil.<HafViewStopLineSimpleBinding>inflate(inflater, R.layout.haf_view_stop_line_simple, null, false, bindingComponent);
  }

  public static HafViewStopLineSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HafViewStopLineSimpleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view is the root of this layout.
    return (HafViewStopLineSimpleBinding)bind(bindingComponent, view, R.layout.haf_view_stop_line_simple);
  }
}
