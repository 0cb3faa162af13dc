/*
 * Binds the haf_kids_navigate_page layout without keeping any view references, holding only a
 * bindable NavigateItemViewModel. Every inflate overload delegates to DataBindingUtil.inflate for
 * this layout, filling in the default binding component when none is given. bind wraps an existing
 * view. Subclasses provide setModel, and getModel returns the stored field.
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
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

public abstract class HafKidsNavigatePageBinding extends ViewDataBinding {
    /**
     * The only state this binding holds; it is null until a model is assigned.
     */
    @Bindable
    protected NavigateItemViewModel viewModel;

    /**
     * No child views are stored, so the constructor only forwards the root and the local field
     * count.
     */
    protected HafKidsNavigatePageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable NavigateItemViewModel model);

    @Nullable
    public NavigateItemViewModel getModel() {
        return this.viewModel;
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater, 
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater, 
                                                     @Nullable ViewGroup root, boolean attachToRoot, 
                                                     @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HafKidsNavigatePageBinding>inflate(inflater, R.layout.haf_kids_navigate_page, 
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater, 
                                                        @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so attaching the page is left to the caller.
        return DataBindingUtil.<HafKidsNavigatePageBinding>inflate(inflater, R.layout.haf_kids_navigate_page, 
                null, false, bindingComponent);
    }

    public static HafKidsNavigatePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HafKidsNavigatePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the base-class result for this layout id to this binding type.
        return (HafKidsNavigatePageBinding)bind(bindingComponent, view, R.layout.haf_kids_navigate_page);
    }
}
