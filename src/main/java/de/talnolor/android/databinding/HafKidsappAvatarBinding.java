/*
 * Declares the binding for the avatar layout: one ImageView and an AvatarSelectionViewModel in a
 * bindable field, with setModel left to a concrete subclass. Each static inflate overload ends in
 * DataBindingUtil.inflate for layout haf_kidsapp_avatar, using the default binding component when
 * none is passed, and each bind overload casts the binding found for an existing view.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel;

public abstract class HafKidsappAvatarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView kidsappAvatarIcon;
    /**
     * Returned as-is by getModel; it stays null until something assigns it.
     */
    @Bindable
    protected AvatarSelectionViewModel mModel;

    /**
     * Receives the view already located by the subclass; localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected HafKidsappAvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView kidsappAvatarIcon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.kidsappAvatarIcon = kidsappAvatarIcon;
    }
    public abstract void setModel(@Nullable AvatarSelectionViewModel Model);
    @Nullable
    public AvatarSelectionViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HafKidsappAvatarBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_kidsapp_avatar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the view is never attached and no
     * parent layout parameters apply.
     */
    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HafKidsappAvatarBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_kidsapp_avatar, null, false, bindingComponent);
    }
    public static HafKidsappAvatarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from haf_kidsapp_avatar for the cast to this type to hold.
     */
    public static HafKidsappAvatarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafKidsappAvatarBinding) bind(bindingComponent, view, de.talnolor.android.rejseplanen.R.layout.haf_kidsapp_avatar);
    }
}
