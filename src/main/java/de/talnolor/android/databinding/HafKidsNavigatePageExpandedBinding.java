/*
 * Binds the haf_kids_navigate_page_expanded layout and keeps typed references to its sixteen
 * views. These include the header icon and signet, the left and right button images, the
 * instruction, duration and station texts, the stop list with its button, and three container
 * views. It also holds a bindable NavigateItemViewModel. Every static inflate overload routes to
 * DataBindingUtil.inflate with this layout, using the default binding component when none is
 * passed. bind wraps an already inflated view. Subclasses implement setModel, and getModel returns
 * the viewModel field.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.view.ProductSignetView;

public abstract class HafKidsNavigatePageExpandedBinding extends ViewDataBinding {
    @NonNull
    public final TextView kidsNavigateAdditionalInfos;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View kidsNavigateBottomBackground;
    @NonNull
    public final ImageView kidsNavigateButtonLeft;
    @NonNull
    public final ImageView kidsNavigateButtonRight;
    @NonNull
    public final TextView kidsNavigateDuration;
    @NonNull
    public final ImageView kidsNavigateExpandIndicator;
    @NonNull
    public final ImageView kidsNavigateHeaderIcon;
    @NonNull
    public final ImageView kidsNavigateImageDecor;
    @NonNull
    public final TextView kidsNavigateInstruction;
    @NonNull
    public final TextView kidsNavigateStationName;
    /**
     * List of stops; this class sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView kidsNavigateStopList;
    @NonNull
    public final Button kidsNavigateStopsButton;
    /**
     * Custom view type, handed to callers already typed so no cast is needed.
     */
    @NonNull
    public final ProductSignetView kidsNavigationHeaderSignet;
    @NonNull
    public final FrameLayout kidsappNavigateContainerFab;
    /**
     * The scroll container, the FAB frame and the ConstraintLayout container are all exposed as
     * fields, so callers reach them directly instead of searching the view tree.
     */
    @NonNull
    public final NestedScrollView kidsappNavigateContainerScrollView;
    @NonNull
    public final ConstraintLayout kidsappNavigateContainerView;
    /**
     * Null until a model has been assigned; getModel returns it unchanged.
     */
    @Bindable
    protected NavigateItemViewModel viewModel;

    /**
     * Takes the sixteen views in field order and assigns each one to its final field, so the
     * references never change after construction.
     */
    protected HafKidsNavigatePageExpandedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                 TextView kidsNavigateAdditionalInfos, View kidsNavigateBottomBackground,
                                                 ImageView kidsNavigateButtonLeft, ImageView kidsNavigateButtonRight,
                                                 TextView kidsNavigateDuration, ImageView kidsNavigateExpandIndicator,
                                                 ImageView kidsNavigateHeaderIcon, ImageView kidsNavigateImageDecor,
                                                 TextView kidsNavigateInstruction, TextView kidsNavigateStationName,
                                                 RecyclerView kidsNavigateStopList, Button kidsNavigateStopsButton,
                                                 ProductSignetView kidsNavigationHeaderSignet,
                                                 FrameLayout kidsappNavigateContainerFab,
                                                 NestedScrollView kidsappNavigateContainerScrollView,
                                                 ConstraintLayout kidsappNavigateContainerView) {
        // The root view and local field count go to the base class before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.kidsNavigateAdditionalInfos = kidsNavigateAdditionalInfos;
        this.kidsNavigateBottomBackground = kidsNavigateBottomBackground;
        this.kidsNavigateButtonLeft = kidsNavigateButtonLeft;
        this.kidsNavigateButtonRight = kidsNavigateButtonRight;
        this.kidsNavigateDuration = kidsNavigateDuration;
        this.kidsNavigateExpandIndicator = kidsNavigateExpandIndicator;
        this.kidsNavigateHeaderIcon = kidsNavigateHeaderIcon;
        this.kidsNavigateImageDecor = kidsNavigateImageDecor;
        this.kidsNavigateInstruction = kidsNavigateInstruction;
        this.kidsNavigateStationName = kidsNavigateStationName;
        this.kidsNavigateStopList = kidsNavigateStopList;
        this.kidsNavigateStopsButton = kidsNavigateStopsButton;
        this.kidsNavigationHeaderSignet = kidsNavigationHeaderSignet;
        this.kidsappNavigateContainerFab = kidsappNavigateContainerFab;
        this.kidsappNavigateContainerScrollView = kidsappNavigateContainerScrollView;
        this.kidsappNavigateContainerView = kidsappNavigateContainerView;
    }

    public abstract void setModel(@Nullable NavigateItemViewModel model);

    @Nullable
    public NavigateItemViewModel getModel() {
        return this.viewModel;
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, 
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which is null unless one has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, 
                                                             @Nullable ViewGroup root, boolean attachToRoot, 
                                                             @Nullable DataBindingComponent bindingComponent) {
        // All inflation for this page goes through this call, with the caller's root and attach
        // flag passed through unchanged.
        return DataBindingUtil.<HafKidsNavigatePageExpandedBinding>inflate(inflater, 
                R.layout.haf_kids_navigate_page_expanded, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, 
                                                                @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // view tree itself.
        return DataBindingUtil.<HafKidsNavigatePageExpandedBinding>inflate(inflater, 
                R.layout.haf_kids_navigate_page_expanded, null, false, bindingComponent);
    }

    public static HafKidsNavigatePageExpandedBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate forms that take none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HafKidsNavigatePageExpandedBinding bind(@NonNull View view, 
                                                             @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the view under this layout id and casts it to this class.
        return (HafKidsNavigatePageExpandedBinding)bind(bindingComponent, view, 
                R.layout.haf_kids_navigate_page_expanded);
    }
}
