/*
 * Binds the haf_kids_navigate_button_finish layout, exposing its finish TextView and a bindable
 * NavigateItemViewModel. Each inflate overload ends in DataBindingUtil.inflate for that layout,
 * filling in the default binding component when the caller gives none. bind wraps a view that was
 * already inflated. setModel is left to subclasses, while getModel reads the viewModel field.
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
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

public abstract class HafKidsNavigateButtonFinishBinding extends ViewDataBinding {
    @NonNull
    public final TextView kidsNavigateButtonFinish;
    /**
     * Stays null until a model has been assigned.
     */
    @Bindable
    protected NavigateItemViewModel viewModel;

    /**
     * Keeps the button view passed in; the root and the local field count go unchanged to the base
     * class.
     */
    protected HafKidsNavigateButtonFinishBinding(DataBindingComponent _bindingComponent, View _root,
                                                 int _localFieldCount, TextView kidsNavigateButtonFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kidsNavigateButtonFinish = kidsNavigateButtonFinish;
    }

    public abstract void setModel(@Nullable NavigateItemViewModel model);

    @Nullable
    public NavigateItemViewModel getModel() {
        return this.viewModel;
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater, 
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Three-argument form that supplies DataBindingUtil's default component, which is null
        // when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater, 
                                                             @Nullable ViewGroup root, boolean attachToRoot, 
                                                             @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HafKidsNavigateButtonFinishBinding>inflate(inflater, 
                R.layout.haf_kids_navigate_button_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater, 
                                                                @Nullable DataBindingComponent bindingComponent) {
        // Uses a null root and no attaching, so the view is returned on its own and the caller
        // must add it to a parent.
        return DataBindingUtil.<HafKidsNavigateButtonFinishBinding>inflate(inflater, 
                R.layout.haf_kids_navigate_button_finish, null, false, bindingComponent);
    }

    public static HafKidsNavigateButtonFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HafKidsNavigateButtonFinishBinding bind(@NonNull View view,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the given view under this layout id and casts the result to
        // this class.
        return (HafKidsNavigateButtonFinishBinding)bind(bindingComponent, view, 
                R.layout.haf_kids_navigate_button_finish);
    }
}
