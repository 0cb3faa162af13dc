/*
 * Abstract binding for the grouped entry layout. It exposes no views of its own and only carries a
 * GroupedEntryViewModel, whose setModel a concrete subclass implements. The static inflate and
 * bind overloads resolve to the layout haf_view_stationtable_entry_grouped_view. The overloads
 * without a DataBindingComponent fall back to DataBindingUtil's default component.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.location.stationtable.entries.GroupedEntryViewModel;

public abstract class HafViewStationtableEntryGroupedViewBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected GroupedEntryViewModel mModel;

  protected HafViewStationtableEntryGroupedViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is handed to the base class, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setModel(@Nullable GroupedEntryViewModel model);
  @Nullable
  public GroupedEntryViewModel getModel() {
    // Returns the stored model, null until setModel has been called.
    return mModel;
  }

  @NonNull
  public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the returned root is created unattached.
    return (HafViewStationtableEntryGroupedViewBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_stationtable_entry_grouped_view, null, false, bindingComponent);
  }

  @NonNull
  public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HafViewStationtableEntryGroupedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root.
    return (HafViewStationtableEntryGroupedViewBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_stationtable_entry_grouped_view, root, attachToRoot, bindingComponent);
  }

  public static HafViewStationtableEntryGroupedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static HafViewStationtableEntryGroupedViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the view must come from the grouped view layout.
    return (HafViewStationtableEntryGroupedViewBinding) bind(bindingComponent, view, R.layout.haf_view_stationtable_entry_grouped_view);
  }
}
