/*
 * Declares the typed binding for the haf_screen_app_info layout. It exposes no view fields, only a
 * bindable AppInfoViewModel named info, whose setter the concrete subclass implements. Its static
 * inflate and bind factories delegate to DataBindingUtil and use the default component when none
 * is given.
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
import de.talnolor.ui.viewmodel.AppInfoViewModel;

public abstract class HafScreenAppInfoBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setInfo and returned by getInfo; stays null until it is set.
   */
  @Bindable
  protected AppInfoViewModel info;

  protected HafScreenAppInfoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    // No view references are passed up; only the count of observable slots is passed.
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setInfo(@Nullable AppInfoViewModel info);

  @Nullable
  public AppInfoViewModel getInfo() {
    return info;
  }

  @NonNull
  public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent with attachToRoot set to false uses the parent only for layout parameters
    // and leaves the root view unattached.
    return (HafScreenAppInfoBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_app_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafScreenAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller attaches the root view.
    return (HafScreenAppInfoBinding) DataBindingUtil.inflate(inflater, R.layout.haf_screen_app_info, null, false, bindingComponent);
  }

  public static HafScreenAppInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HafScreenAppInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast requires that the view was inflated from haf_screen_app_info.
    return (HafScreenAppInfoBinding)bind(bindingComponent, view, R.layout.haf_screen_app_info);
  }
}
