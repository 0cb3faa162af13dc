/*
 * Binds a NavigateItemViewModel to the views of the expanded navigation page and to an included
 * finish-button binding. The constructor takes the views that mapBindings found and sets up four
 * click listeners, then marks everything dirty. setModel observes the model as local field 0, and
 * its property changes come through onFieldChange as single bits in mDirtyFlags. executeBindings
 * then takes those bits and re-reads and writes only the affected values. Clicks come back through
 * _internalCallbackOnClick and are passed to the model's page and expand handlers.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HafKidsNavigatePageExpandedBindingImpl extends HafKidsNavigatePageExpandedBinding implements de.talnolor.android.generated.callback.ClickCallbackListener {

    /**
     * Describes the one included layout: slot 0, the root, holds the finish-button layout, and its
     * binding is stored at slot 13 of the 17-entry array that mapBindings fills.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; mapBindings puts them at slots 14, 15 and
     * 16 so the constructor can pass them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"haf_kids_navigate_button_finish"},
            new int[] {13},
            new int[] {de.talnolor.android.rejseplanen.R.layout.haf_kids_navigate_button_finish});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.kidsapp_navigate_container_view, 14);
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.kids_navigate_image_decor, 15);
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.kids_navigate_bottom_background, 16);
    }
    /**
     * Bit set of pending work, guarded by synchronized(this). Bits 0x1 to 0x2000 each stand for
     * one model property, with 0x1 standing for the whole model, and 0x4000 means a full rebind.
     * The start value -1 sets every bit; the constructor's invalidateAll replaces it with 0x4000
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Binding of the included finish-button layout. This class drives its invalidation, pending
     * check, lifecycle owner, model and execution.
     */
    @Nullable
    private final de.talnolor.android.databinding.HafKidsNavigateButtonFinishBinding finishButtonBinding;
    /**
     * Click listeners created once in the constructor; each carries a number from 1 to 4 that
     * selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks root and fills 17 slots, indexed through the layout tags, sIncludes and
     * sViewsWithIds; the private constructor then unpacks them by position.
     */
    public HafKidsNavigatePageExpandedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HafKidsNavigatePageExpandedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the model, which setModel registers at
        // local field 0. The slot indexes must match what mapBindings produced; slot 13 is not
        // passed here because it holds the included binding, not a view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (de.talnolor.ui.view.ProductSignetView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.support.v4.widget.NestedScrollView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            );
        // Clears the tags of the views that have binding expressions. The views reached only by id
        // (slots 14 to 16) are left untouched.
        this.kidsNavigateAdditionalInfos.setTag(null);
        this.kidsNavigateButtonLeft.setTag(null);
        this.kidsNavigateButtonRight.setTag(null);
        this.kidsNavigateDuration.setTag(null);
        this.kidsNavigateExpandIndicator.setTag(null);
        this.kidsNavigateHeaderIcon.setTag(null);
        this.kidsNavigateInstruction.setTag(null);
        this.kidsNavigateStationName.setTag(null);
        this.kidsNavigateStopList.setTag(null);
        this.kidsNavigateStopsButton.setTag(null);
        this.kidsNavigationHeaderSignet.setTag(null);
        this.kidsappNavigateContainerFab.setTag(null);
        this.kidsappNavigateContainerScrollView.setTag(null);
        // Marks the included binding as owned by this one, so its rebind requests go through this
        // binding.
        this.finishButtonBinding = (de.talnolor.android.databinding.HafKidsNavigateButtonFinishBinding) bindings[13];
        setContainedBinding(this.finishButtonBinding);
        // Tags root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new de.talnolor.android.generated.callback.ClickCallback(this, 2);
        mCallback3 = new de.talnolor.android.generated.callback.ClickCallback(this, 3);
        mCallback1 = new de.talnolor.android.generated.callback.ClickCallback(this, 1);
        mCallback4 = new de.talnolor.android.generated.callback.ClickCallback(this, 4);
        // Schedules the first full pass; no view shows model data until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        finishButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (finishButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        finishButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into one dirty bit; the masks in executeBindings show which view
     * each bit drives. For example, id 30 sets 0x4, which matches only mask 0x4005, so
     * instructionText alone is re-read and set. Id 0 sets 0x1, the bit that every mask shares, so
     * the whole model is re-read.
     */
    private boolean onChangeModel(de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unlisted property id sets no bit and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: null text, drawable, product and adapter, and
        // false for every flag, which becomes GONE or INVISIBLE below.
        de.talnolor.data.Product signetProduct = null;
        java.lang.CharSequence additionalText = null;
        java.lang.CharSequence instructionText = null;
        java.lang.CharSequence durationText = null;
        java.lang.CharSequence stationButtonText = null;
        java.lang.CharSequence stationName = null;
        android.graphics.drawable.Drawable mainImage = null;
        de.talnolor.ui.adapter.base.BaseDataBindingAdapter detailsAdapter = null;
        de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel model = mModel;
        boolean additionalTextVisible = false;
        boolean durationTextVisible = false;
        boolean previousPageAvailable = false;
        boolean nextPageAvailable = false;
        boolean mainImageVisible = false;
        boolean expanded = false;
        boolean stationButtonVisible = false;
        boolean productSignetVisible = false;
        int additionalTextVisibility = 0;
        int durationTextVisibility = 0;
        int previousPageVisibility = 0;
        int nextPageVisibility = 0;
        int mainImageVisibility = 0;
        int scrollViewVisibility = 0;
        int stationButtonVisibility = 0;
        int signetVisibility = 0;

        // 0x7fff covers bits 0 to 14, which are all the bits that setModel, onChangeModel or
        // invalidateAll can set. If none of them is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if ((dirtyFlags & 0x5001L) != 0) {

                    if (model != null) {
                        // read model.additionalText
                        additionalText = model.getAdditionalText();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (model != null) {
                        // read model.instructionText
                        instructionText = model.getInstructionText();
                    }
            }
            // GONE removes the additional-info text from the layout entirely while the model says
            // it is not visible.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (model != null) {
                        // read model.additionalTextVisible
                        additionalTextVisible = model.isAdditionalTextVisible();
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(additionalTextVisible) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read additionalTextVisible ? View.VISIBLE : View.GONE
                    additionalTextVisibility = ((additionalTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (model != null) {
                        // read model.stationButtonText
                        stationButtonText = model.getStationButtonText();
                    }
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (model != null) {
                        // read model.signetProduct
                        signetProduct = model.getSignetProduct();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (model != null) {
                        // read model.durationTextVisible
                        durationTextVisible = model.isDurationTextVisible();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(durationTextVisible) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read durationTextVisible ? View.VISIBLE : View.GONE
                    durationTextVisibility = ((durationTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One mask serves these three reads because none of them has its own property bit.
            // They are refreshed only when the model is replaced or everything is invalidated, not
            // when the model reports a single property change.
            if ((dirtyFlags & 0x4001L) != 0) {

                    if (model != null) {
                        // read model.previousPageAvailable
                        previousPageAvailable = model.isPreviousPageAvailable();
                        // read model.detailsAdapter
                        detailsAdapter = model.getDetailsAdapter();
                        // read model.nextPageAvailable
                        nextPageAvailable = model.isNextPageAvailable();
                    }
                // The page arrows use INVISIBLE rather than GONE, so a missing arrow still keeps
                // its space in the layout.
                if((dirtyFlags & 0x4001L) != 0) {
                    if(previousPageAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x4001L) != 0) {
                    if(nextPageAvailable) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read previousPageAvailable ? View.VISIBLE : View.INVISIBLE
                    previousPageVisibility = ((previousPageAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read nextPageAvailable ? View.VISIBLE : View.INVISIBLE
                    nextPageVisibility = ((nextPageAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (model != null) {
                        // read model.mainImageVisible
                        mainImageVisible = model.isMainImageVisible();
                    }
                if((dirtyFlags & 0x4021L) != 0) {
                    if(mainImageVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read mainImageVisible ? View.VISIBLE : View.GONE
                    mainImageVisibility = ((mainImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a change to property 79 sets 0x2, which makes 0x4003 match; if expanded
            // then reads false, the scroll view gets GONE.
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (model != null) {
                        // read model.expanded
                        expanded = model.isExpanded();
                    }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(!expanded) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // hidden while collapsed or without a model
                scrollViewVisibility = ((!expanded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // One flag controls two views: the expand indicator and the stops button are shown or
            // hidden together below.
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (model != null) {
                        // read model.stationButtonVisible
                        stationButtonVisible = model.isStationButtonVisible();
                    }
                if((dirtyFlags & 0x4101L) != 0) {
                    if(stationButtonVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read stationButtonVisible ? View.VISIBLE : View.GONE
                    stationButtonVisibility = ((stationButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (model != null) {
                        // read model.productSignetVisible
                        productSignetVisible = model.isProductSignetVisible();
                    }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(productSignetVisible) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read productSignetVisible ? View.VISIBLE : View.GONE
                    signetVisibility = ((productSignetVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (model != null) {
                        // read model.stationName
                        stationName = model.getStationName();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (model != null) {
                        // read model.mainImage
                        mainImage = model.getMainImage();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (model != null) {
                        // read model.durationText
                        durationText = model.getDurationText();
                    }
            }
        }

        // Write phase: each view is touched under the same mask that guarded its read, so a value
        // is never written without having been read in the same pass.
        if ((dirtyFlags & 0x5001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateAdditionalInfos, additionalText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.kidsNavigateAdditionalInfos.setVisibility(additionalTextVisibility);
        }
        // The listeners depend on no model property, so they are attached only on a full rebind.
        // The callbacks read mModel at click time, so replacing the model does not require
        // attaching them again.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.kidsNavigateButtonLeft.setOnClickListener(mCallback3);
            this.kidsNavigateButtonRight.setOnClickListener(mCallback4);
            this.kidsNavigateExpandIndicator.setOnClickListener(mCallback1);
            this.kidsNavigateStopsButton.setOnClickListener(mCallback2);
        }
        // The included binding receives the model here, before executeBindingsOn at the end runs
        // it, so its views reflect the same model in this pass.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.kidsNavigateButtonLeft.setVisibility(previousPageVisibility);
            this.kidsNavigateButtonRight.setVisibility(nextPageVisibility);
            this.kidsNavigateStopList.setAdapter(detailsAdapter);
            this.finishButtonBinding.setModel(model);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateDuration, durationText);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            this.kidsNavigateDuration.setVisibility(durationTextVisibility);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            this.kidsNavigateExpandIndicator.setVisibility(stationButtonVisibility);
            this.kidsNavigateStopsButton.setVisibility(stationButtonVisibility);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsNavigateHeaderIcon, mainImage);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.kidsNavigateHeaderIcon.setVisibility(mainImageVisibility);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateInstruction, instructionText);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStationName, stationName);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStopsButton, stationButtonText);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            this.kidsNavigationHeaderSignet.setVisibility(signetVisibility);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.kidsNavigationHeaderSignet.setProduct(signetProduct);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            this.kidsappNavigateContainerScrollView.setVisibility(scrollViewVisibility);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(finishButtonBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel model = mModel;



        switch(sourceId) {
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onExpandClicked();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onPreviousPageClicked();
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onExpandClicked();
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onNextPageClicked();
                }
                break;
            }
        }
    }
}
