/*
 * Holds typed references to the views of the haf_emergency_contact_row layout, together with a
 * bindable EmergencyContactViewModel. Every static inflate overload ends in
 * DataBindingUtil.inflate with that layout, using the default binding component when none is
 * passed. bind attaches to a view that was already inflated. Subclasses implement setModel, and
 * getModel returns the viewModel field.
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
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.emergencycontact.overview.EmergencyContactViewModel;

public abstract class HafEmergencyContactRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emergencyContactIcon;
    @NonNull
    public final TextView emergencyContactName;
    @NonNull
    public final TextView emergencyContactPhonenumber;
    /**
     * Null until a model has been assigned; getModel returns it as is.
     */
    @Bindable
    protected EmergencyContactViewModel viewModel;

    /**
     * Callers supply the views found in the layout. Because the fields are final, the binding
     * keeps these references for its whole lifetime.
     */
    protected HafEmergencyContactRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            ImageView emergencyContactIcon, TextView emergencyContactName, TextView emergencyContactPhonenumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emergencyContactIcon = emergencyContactIcon;
        this.emergencyContactName = emergencyContactName;
        this.emergencyContactPhonenumber = emergencyContactPhonenumber;
    }

    public abstract void setModel(@Nullable EmergencyContactViewModel model);

    @Nullable
    public EmergencyContactViewModel getModel() {
        return this.viewModel;
    }

    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Uses the default binding component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HafEmergencyContactRowBinding>inflate(inflater, R.layout.haf_emergency_contact_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent bindingComponent) {
        // With a null root, the row is returned unattached, and the layout's own root layout
        // parameters are not applied against any parent.
        return DataBindingUtil.<HafEmergencyContactRowBinding>inflate(inflater, R.layout.haf_emergency_contact_row,
                null, false, bindingComponent);
    }

    public static HafEmergencyContactRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HafEmergencyContactRowBinding bind(@NonNull View view,
                                                     @Nullable DataBindingComponent bindingComponent) {
        // The view must come from haf_emergency_contact_row. The base-class lookup is keyed by
        // that layout id, and the result is cast to this type.
        return (HafEmergencyContactRowBinding) bind(bindingComponent, view, R.layout.haf_emergency_contact_row);
    }
}
