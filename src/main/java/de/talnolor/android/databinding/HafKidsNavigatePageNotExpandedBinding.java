/*
 * Declares typed view references and a model slot for the collapsed navigation page layout, plus
 * static helpers that inflate or bind that layout. The constructor only stores the views it is
 * given, and setModel is left abstract, so a subclass decides how a new model is stored and bound.
 * Every inflate and bind overload names the haf_kids_navigate_page_not_expanded layout and casts
 * the result to this type. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class HafKidsNavigatePageNotExpandedBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView kidsNavigateAdditionalInfos;
    @NonNull
    public final android.widget.TextView kidsNavigateAdditionalStationInfo;
    @NonNull
    public final android.widget.TextView kidsNavigateAlternativesText;
    /**
     * Typed as a plain View, so only the base View API is available through this field.
     */
    @NonNull
    public final android.view.View kidsNavigateBottomBackground;
    @NonNull
    public final android.widget.ImageView kidsNavigateButtonLeft;
    @NonNull
    public final android.widget.ImageView kidsNavigateButtonRight;
    @NonNull
    public final android.widget.TextView kidsNavigateDuration;
    @NonNull
    public final android.widget.ImageView kidsNavigateExpandIndicator;
    @NonNull
    public final android.widget.ImageView kidsNavigateHeaderIcon;
    @NonNull
    public final android.widget.ImageView kidsNavigateImageDecor;
    @NonNull
    public final android.widget.TextView kidsNavigateInstruction;
    @NonNull
    public final android.widget.TextView kidsNavigateStationName;
    @NonNull
    public final android.widget.Button kidsNavigateStopsButton;
    @NonNull
    public final de.talnolor.ui.view.ProductSignetView kidsNavigationHeaderSignet;
    @NonNull
    public final android.widget.FrameLayout kidsappNavigateContainerFab;
    @NonNull
    public final android.support.v4.widget.NestedScrollView kidsappNavigateContainerScrollView;
    @NonNull
    public final android.support.constraint.ConstraintLayout kidsappNavigateContainerView;
    @NonNull
    public final android.widget.TextView signetText;
    @Bindable
    protected de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel mModel;

    /**
     * The view arguments come in alphabetical order of field name and are matched by position, so
     * a subclass must pass them in exactly this order. localFieldCount tells the base class how
     * many observable objects the subclass tracks.
     */
    protected HafKidsNavigatePageNotExpandedBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
        int localFieldCount, android.widget.TextView kidsNavigateAdditionalInfos,
        android.widget.TextView kidsNavigateAdditionalStationInfo, android.widget.TextView kidsNavigateAlternativesText,
        android.view.View kidsNavigateBottomBackground, android.widget.ImageView kidsNavigateButtonLeft,
        android.widget.ImageView kidsNavigateButtonRight, android.widget.TextView kidsNavigateDuration,
        android.widget.ImageView kidsNavigateExpandIndicator, android.widget.ImageView kidsNavigateHeaderIcon,
        android.widget.ImageView kidsNavigateImageDecor, android.widget.TextView kidsNavigateInstruction,
        android.widget.TextView kidsNavigateStationName, android.widget.Button kidsNavigateStopsButton,
        de.talnolor.ui.view.ProductSignetView kidsNavigationHeaderSignet, android.widget.FrameLayout kidsappNavigateContainerFab,
        android.support.v4.widget.NestedScrollView kidsappNavigateContainerScrollView,
        android.support.constraint.ConstraintLayout kidsappNavigateContainerView, android.widget.TextView signetText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.kidsNavigateAdditionalInfos = kidsNavigateAdditionalInfos;
        this.kidsNavigateAdditionalStationInfo = kidsNavigateAdditionalStationInfo;
        this.kidsNavigateAlternativesText = kidsNavigateAlternativesText;
        this.kidsNavigateBottomBackground = kidsNavigateBottomBackground;
        this.kidsNavigateButtonLeft = kidsNavigateButtonLeft;
        this.kidsNavigateButtonRight = kidsNavigateButtonRight;
        this.kidsNavigateDuration = kidsNavigateDuration;
        this.kidsNavigateExpandIndicator = kidsNavigateExpandIndicator;
        this.kidsNavigateHeaderIcon = kidsNavigateHeaderIcon;
        this.kidsNavigateImageDecor = kidsNavigateImageDecor;
        this.kidsNavigateInstruction = kidsNavigateInstruction;
        this.kidsNavigateStationName = kidsNavigateStationName;
        this.kidsNavigateStopsButton = kidsNavigateStopsButton;
        this.kidsNavigationHeaderSignet = kidsNavigationHeaderSignet;
        this.kidsappNavigateContainerFab = kidsappNavigateContainerFab;
        this.kidsappNavigateContainerScrollView = kidsappNavigateContainerScrollView;
        this.kidsappNavigateContainerView = kidsappNavigateContainerView;
        this.signetText = signetText;
    }
    /**
     * Left to subclasses; until one stores a value in mModel, getModel returns null.
     */
    public abstract void setModel(@Nullable de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel model);
    @Nullable
    public de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafKidsNavigatePageNotExpandedBinding)android.databinding.DataBindingUtil.<HafKidsNavigatePageNotExpandedBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_kids_navigate_page_not_expanded, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafKidsNavigatePageNotExpandedBinding)android.databinding.DataBindingUtil.<HafKidsNavigatePageNotExpandedBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_kids_navigate_page_not_expanded, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout: it returns a binding for that view rather than
     * inflating a new one.
     */
    public static HafKidsNavigatePageNotExpandedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HafKidsNavigatePageNotExpandedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafKidsNavigatePageNotExpandedBinding)bind(bindingComponent, view, de.talnolor.android.rejseplanen.R.layout.haf_kids_navigate_page_not_expanded);
    }
}
