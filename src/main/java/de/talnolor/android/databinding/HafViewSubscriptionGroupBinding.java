/*
 * Holds the views of the subscription group layout and the SubscriptionGroup model shown in them.
 * The static inflate methods pass this layout's resource id to DataBindingUtil and use the default
 * binding component unless one is passed in. The bind methods attach to a view that has already
 * been inflated. setModel is left to subclasses, while getModel returns mModel as it stands.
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
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;

public abstract class HafViewSubscriptionGroupBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonAdd;

    @NonNull
    public final View dividerButtonAdd;

    @NonNull
    public final TextView textTitle;

    /**
     * Bindable field returned by getModel. It stays null until something assigns it.
     */
    @Bindable
    protected SubscriptionGroup mModel;

    protected HafViewSubscriptionGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button buttonAdd
        , View dividerButtonAdd
        , TextView textTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAdd = buttonAdd;
        this.dividerButtonAdd = dividerButtonAdd;
        this.textTitle = textTitle;
    }

    public abstract void setModel(@Nullable SubscriptionGroup model);

    @Nullable
    public SubscriptionGroup getModel() {
        return mModel;
    }

    @NonNull
    public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the returned binding's root view is not added to root, so the
        // caller must add it.
        return DataBindingUtil.<HafViewSubscriptionGroupBinding>inflate(inflater, R.layout.haf_view_subscription_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the inflated root gets no layout parameters from a
        // parent and must be added to a hierarchy by the caller.
        return DataBindingUtil.<HafViewSubscriptionGroupBinding>inflate(inflater, R.layout.haf_view_subscription_group, null, false, bindingComponent);
    }
    public static HafViewSubscriptionGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HafViewSubscriptionGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind, keyed by this layout id, and narrows the result to
        // this type.
        return (HafViewSubscriptionGroupBinding)bind(bindingComponent, view, R.layout.haf_view_subscription_group);
    }
}
