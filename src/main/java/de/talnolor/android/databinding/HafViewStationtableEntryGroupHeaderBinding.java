/*
 * Abstract binding for the group header layout. It holds the product icon and line name views plus
 * a GroupHeaderViewModel, and leaves setModel to a concrete subclass. The static inflate and bind
 * overloads delegate to DataBindingUtil with the layout haf_view_stationtable_entry_group_header.
 * The overloads without a DataBindingComponent fall back to DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.location.stationtable.entries.GroupHeaderViewModel;

public abstract class HafViewStationtableEntryGroupHeaderBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageProductIcon;
  @NonNull
  public final TextView textLineName;
  @Bindable
  protected GroupHeaderViewModel mModel;

  protected HafViewStationtableEntryGroupHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageProductIcon, TextView textLineName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageProductIcon = imageProductIcon;
    this.textLineName = textLineName;
  }
  public abstract void setModel(@Nullable GroupHeaderViewModel model);
  @Nullable
  public GroupHeaderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the returned root is created unattached.
    return (HafViewStationtableEntryGroupHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_stationtable_entry_group_header, null, false, bindingComponent);
  }

  @NonNull
  public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root.
    return (HafViewStationtableEntryGroupHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_stationtable_entry_group_header, root, attachToRoot, bindingComponent);
  }

  public static HafViewStationtableEntryGroupHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static HafViewStationtableEntryGroupHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the view must come from the group header layout.
    return (HafViewStationtableEntryGroupHeaderBinding) bind(bindingComponent, view, R.layout.haf_view_stationtable_entry_group_header);
  }
}
