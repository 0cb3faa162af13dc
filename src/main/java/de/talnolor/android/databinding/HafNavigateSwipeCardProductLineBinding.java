/*
 * Declares the typed binding for the haf_navigate_swipe_card_product_line layout. It holds the
 * five views the layout binds and a bindable ProductLineModel. Its static inflate and bind
 * factories go through DataBindingUtil, which returns the concrete subclass that implements
 * setModel. Overloads that take no component use the default component. Overloads that take no
 * parent inflate detached, with a null root and attachToRoot set to false.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.navigation.view.model.ProductLineModel;
import de.talnolor.ui.view.ProductSignetView;

public abstract class HafNavigateSwipeCardProductLineBinding extends ViewDataBinding {
  // text view prefix
  @NonNull
  public final TextView textNavigateProductLinePrefix;
  // product name view
  @NonNull
  public final ProductSignetView textProductName;
  // text view destination name
  @NonNull
  public final TextView textNavigateCardProductDestination;
  // linear layout of product line
  @NonNull
  public final LinearLayout navigateProductLineContainer;
  // product icon
  @NonNull
  public final ImageView imageProductIcon;

  /**
   * Written by the subclass's setModel and read by getModel; stays null until a model is set.
   */
  @Bindable
  protected ProductLineModel model;

  /**
   * localFieldCount is the number of observable slots the subclass watches; each view argument is
   * stored in the field of the same name.
   */
  protected HafNavigateSwipeCardProductLineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageProductIcon, LinearLayout navigateProductLineContainer, TextView textNavigateCardProductDestination, TextView textNavigateProductLinePrefix, ProductSignetView textProductName) {
    super(bindingComponent, root, localFieldCount);
    this.imageProductIcon = imageProductIcon;
    this.navigateProductLineContainer = navigateProductLineContainer;
    this.textNavigateCardProductDestination = textNavigateCardProductDestination;
    this.textNavigateProductLinePrefix = textNavigateProductLinePrefix;
    this.textProductName = textProductName;
  }

  /**
   * Implementations store the model, watch it for changes and schedule a rebind.
   */
  public abstract void setModel(@Nullable ProductLineModel model);

  @Nullable
  public ProductLineModel getModel() {
    return model;
  }

  @NonNull
  public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil returns the binding class registered for this layout id.
    return (HafNavigateSwipeCardProductLineBinding) DataBindingUtil.inflate(inflater, R.layout.haf_navigate_swipe_card_product_line, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (HafNavigateSwipeCardProductLineBinding) DataBindingUtil.inflate(inflater, R.layout.haf_navigate_swipe_card_product_line, null, false, bindingComponent);
  }

  /**
   * Binds a view hierarchy that was already inflated from this layout, rather than inflating a new
   * one.
   */
  public static HafNavigateSwipeCardProductLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HafNavigateSwipeCardProductLineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (HafNavigateSwipeCardProductLineBinding)bind(bindingComponent, view, R.layout.haf_navigate_swipe_card_product_line);
  }
}
