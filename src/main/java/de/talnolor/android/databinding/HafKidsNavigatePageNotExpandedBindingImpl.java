/*
 * Connects a NavigateItemViewModel to the collapsed navigation page layout and its included
 * finish-button layout. It maps model getters onto view text, drawables, the product signet and
 * visibility, and model click handlers onto six views. setModel and the model's property changes
 * (onFieldChange to onChangeModel) each set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, calls only the getters whose masks match, and
 * writes only the views that depend on them. Bit 0x100000, set by invalidateAll from the
 * constructor, is in every mask, so the first pass writes everything including listeners; clicks
 * return through _internalCallbackOnClick.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

public class HafKidsNavigatePageNotExpandedBindingImpl extends HafKidsNavigatePageNotExpandedBinding implements de.talnolor.android.generated.callback.ClickCallbackListener {

    /**
     * Include table sized to the 19 slots that mapBindings fills: the view in slot 0 (the root
     * FrameLayout) hosts the finish-button layout, and that layout's binding is stored in slot 15.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag, mapped to slots 16, 17 and 18,
     * which the constructor casts to the container ConstraintLayout, the bottom background View
     * and the decor ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"haf_kids_navigate_button_finish"},
            new int[] {15},
            new int[] {de.talnolor.android.rejseplanen.R.layout.haf_kids_navigate_button_finish});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.kidsapp_navigate_container_view, 16);
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.kids_navigate_bottom_background, 17);
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.kids_navigate_image_decor, 18);
    }
    /**
     * Binding of the included finish-button layout; it shares this binding's lifecycle owner,
     * pending state and invalidation, receives the same model, and its bindings run at the end of
     * each executeBindings pass.
     */
    @Nullable
    private final HafKidsNavigateButtonFinishBinding buttonFinishBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    /**
     * mapBindings walks the root view and fills a 19-slot array guided by sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array by index.
     */
    public HafKidsNavigatePageNotExpandedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HafKidsNavigatePageNotExpandedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable is watched, the model in local field 0,
        // matching updateRegistration(0, Model) and the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[9]
            , (de.talnolor.ui.view.ProductSignetView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.support.v4.widget.NestedScrollView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // The views are already in the bindings array, so their tags are reset to null; the three
        // id-mapped views in slots 16 to 18 keep theirs.
        this.kidsNavigateAdditionalInfos.setTag(null);
        this.kidsNavigateAdditionalStationInfo.setTag(null);
        this.kidsNavigateAlternativesText.setTag(null);
        this.kidsNavigateButtonLeft.setTag(null);
        this.kidsNavigateButtonRight.setTag(null);
        this.kidsNavigateDuration.setTag(null);
        this.kidsNavigateExpandIndicator.setTag(null);
        this.kidsNavigateHeaderIcon.setTag(null);
        this.kidsNavigateInstruction.setTag(null);
        this.kidsNavigateStationName.setTag(null);
        this.kidsNavigateStopsButton.setTag(null);
        this.kidsNavigationHeaderSignet.setTag(null);
        this.kidsappNavigateContainerFab.setTag(null);
        this.kidsappNavigateContainerScrollView.setTag(null);
        // Must be assigned before invalidateAll runs at the end of the constructor, because
        // invalidateAll calls buttonFinishBinding.invalidateAll() and would otherwise dereference
        // null.
        this.buttonFinishBinding = (HafKidsNavigateButtonFinishBinding) bindings[15];
        setContainedBinding(this.buttonFinishBinding);
        this.signetText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new de.talnolor.android.generated.callback.ClickCallback(this, 5);
        // Each callback holds this binding and a source id matched in _internalCallbackOnClick:
        // per the listener wiring in executeBindings, 1 is the left button, 2 the right button, 3
        // the stops button, 4 the expand indicator, 5 the alternatives text and 6 the signet text.
        mCallback12 = new de.talnolor.android.generated.callback.ClickCallback(this, 1);
        mCallback18 = new de.talnolor.android.generated.callback.ClickCallback(this, 6);
        mCallback16 = new de.talnolor.android.generated.callback.ClickCallback(this, 3);
        mCallback13 = new de.talnolor.android.generated.callback.ClickCallback(this, 2);
        mCallback15 = new de.talnolor.android.generated.callback.ClickCallback(this, 4);
        // Overwrites the all-ones initial value of mDirtyFlags with the single full-refresh bit
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x100000 alone suffices because every mask in
                // executeBindings includes it, so each getter, each view write and the listener
                // setup run on the next pass.
                mDirtyFlags = 0x100000L;
        }
        // Marks the included binding too, so its views are refreshed in the same pass through
        // executeBindingsOn.
        buttonFinishBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the writers use; a pending change in the
            // included binding alone also makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonFinishBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted and routed to setModel, which notifies that same id; any
        // other id returns false and changes nothing.
        if (13 == variableId) {
            setModel((NavigateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable NavigateItemViewModel Model) {
        // Moves observation to the new model in local field 0, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model rereads all getters except the
            // listener setup; with a null model every getter is skipped, texts and drawable stay
            // null and the flags false, so most views become GONE or INVISIBLE while the scroll
            // view turns VISIBLE, since expanded defaults to false.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes under the same lifecycle.
        this.buttonFinishBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered; any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property id of the model marks its own dirty bit
    private boolean onChangeModel(NavigateItemViewModel Model, int fieldId) {
        // fieldId 0 sets the same bit as setModel, so the whole model-dependent part of the next
        // pass reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Example: a change reported as fieldId 79 sets 0x2, and the only mask containing 0x2 is
        // 0x100003, so the next pass rereads isExpanded and updates just the scroll view's
        // visibility.
        if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Example: fieldId 97 sets 0x40000, matched only by mask 0x140001, whose single getter
        // isAlternativeButtonVisible drives two views, the alternatives text and the signet text.
        if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Unlisted field ids leave mDirtyFlags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change arriving while views are being written
        // sets fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass is called on the same reference.
        de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel model = mModel;
        java.lang.CharSequence modelAdditionalText = null;
        java.lang.CharSequence modelInstructionText = null;
        // Each visibility int below is recomputed from its flag inside its block even when the
        // model is null, so a null model yields GONE or INVISIBLE, except the expanded mapping,
        // which yields VISIBLE.
        boolean modelAdditionalTextVisible = false;
        int modelAdditionalTextVisibleViewVISIBLEViewGONE = 0;
        boolean modelAfterStationTextVisible = false;
        int modelAfterStationTextVisibleViewVISIBLEViewINVISIBLE = 0;
        java.lang.CharSequence modelStationButtonText = null;
        de.talnolor.data.Product modelSignetProduct = null;
        boolean modelDurationTextVisible = false;
        int modelDurationTextVisibleViewVISIBLEViewGONE = 0;
        boolean modelPreviousPageAvailable = false;
        int modelPreviousPageAvailableViewVISIBLEViewINVISIBLE = 0;
        boolean modelNextPageAvailable = false;
        int modelNextPageAvailableViewVISIBLEViewINVISIBLE = 0;
        boolean modelMainImageVisible = false;
        int modelMainImageVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean modelExpanded = false;
        int modelExpandedViewGONEViewVISIBLE = 0;
        boolean modelStationButtonVisible = false;
        int modelStationButtonVisibleViewVISIBLEViewGONE = 0;
        boolean modelProductSignetVisible = false;
        int modelProductSignetVisibleViewVISIBLEViewGONE = 0;
        java.lang.CharSequence modelStationName = null;
        java.lang.CharSequence modelAfterStationText = null;
        java.lang.CharSequence modelAlternativeButtonSignets = null;
        boolean modelInstructionTextVisible = false;
        int modelInstructionTextVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean modelAlternativeButtonVisible = false;
        int modelAlternativeButtonVisibleViewVISIBLEViewINVISIBLE = 0;
        int modelAlternativeButtonVisibleViewVISIBLEViewGONE = 0;
        boolean modelStationNameVisible = false;
        int modelStationNameVisibleViewVISIBLEViewINVISIBLE = 0;
        android.graphics.drawable.Drawable modelMainImage = null;
        java.lang.CharSequence modelDurationText = null;

        // 0x1fffff covers bits 0x1 through 0x100000, every bit setModel, onChangeModel and
        // invalidateAll can set; if none is set, all reads and writes are skipped.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each mask is bit 0x1 (model replaced), bit 0x100000 (full refresh) and the one bit
            // set by a property change; here 0x10000 from fieldId 5.
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (model != null) {
                        // read model.additionalText
                        modelAdditionalText = model.getAdditionalText();
                    }
            }
            // Adds 0x4 from fieldId 30.
            if ((dirtyFlags & 0x100005L) != 0) {

                    if (model != null) {
                        // read model.instructionText
                        modelInstructionText = model.getInstructionText();
                    }
            }
            // Adds 0x20000 from fieldId 39; a hidden additional-info view collapses with GONE.
            if ((dirtyFlags & 0x120001L) != 0) {

                    if (model != null) {
                        // read model.additionalTextVisible
                        modelAdditionalTextVisible = model.isAdditionalTextVisible();
                    }
                if((dirtyFlags & 0x120001L) != 0) {
                    if(modelAdditionalTextVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read model.additionalTextVisible ? View.VISIBLE : View.GONE
                    modelAdditionalTextVisibleViewVISIBLEViewGONE = ((modelAdditionalTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Adds 0x80 from fieldId 94; INVISIBLE keeps the after-station view's space in the
            // layout.
            if ((dirtyFlags & 0x100081L) != 0) {

                    if (model != null) {
                        // read model.afterStationTextVisible
                        modelAfterStationTextVisible = model.isAfterStationTextVisible();
                    }
                if((dirtyFlags & 0x100081L) != 0) {
                    if(modelAfterStationTextVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read model.afterStationTextVisible ? View.VISIBLE : View.INVISIBLE
                    modelAfterStationTextVisibleViewVISIBLEViewINVISIBLE = ((modelAfterStationTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Adds 0x1000 from fieldId 56.
            if ((dirtyFlags & 0x101001L) != 0) {

                    if (model != null) {
                        // read model.stationButtonText
                        modelStationButtonText = model.getStationButtonText();
                    }
            }
            // Adds 0x800 from fieldId 26.
            if ((dirtyFlags & 0x100801L) != 0) {

                    if (model != null) {
                        // read model.signetProduct
                        modelSignetProduct = model.getSignetProduct();
                    }
            }
            // Adds 0x8000 from fieldId 54.
            if ((dirtyFlags & 0x108001L) != 0) {

                    if (model != null) {
                        // read model.durationTextVisible
                        modelDurationTextVisible = model.isDurationTextVisible();
                    }
                if((dirtyFlags & 0x108001L) != 0) {
                    if(modelDurationTextVisible) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }


                    // read model.durationTextVisible ? View.VISIBLE : View.GONE
                    modelDurationTextVisibleViewVISIBLEViewGONE = ((modelDurationTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x100001 has no property bit, so previousPageAvailable and nextPageAvailable
            // are reread only on a new model, a fieldId 0 change or a full invalidation; a
            // single-property change never refreshes the page buttons.
            if ((dirtyFlags & 0x100001L) != 0) {

                    if (model != null) {
                        // read model.previousPageAvailable
                        modelPreviousPageAvailable = model.isPreviousPageAvailable();
                        // read model.nextPageAvailable
                        modelNextPageAvailable = model.isNextPageAvailable();
                    }
                if((dirtyFlags & 0x100001L) != 0) {
                    if(modelPreviousPageAvailable) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x100001L) != 0) {
                    if(modelNextPageAvailable) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                    // read model.previousPageAvailable ? View.VISIBLE : View.INVISIBLE
                    modelPreviousPageAvailableViewVISIBLEViewINVISIBLE = ((modelPreviousPageAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read model.nextPageAvailable ? View.VISIBLE : View.INVISIBLE
                    modelNextPageAvailableViewVISIBLEViewINVISIBLE = ((modelNextPageAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Adds 0x200 from fieldId 25.
            if ((dirtyFlags & 0x100201L) != 0) {

                    if (model != null) {
                        // read model.mainImageVisible
                        modelMainImageVisible = model.isMainImageVisible();
                    }
                if((dirtyFlags & 0x100201L) != 0) {
                    if(modelMainImageVisible) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read model.mainImageVisible ? View.VISIBLE : View.INVISIBLE
                    modelMainImageVisibleViewVISIBLEViewINVISIBLE = ((modelMainImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Adds 0x2 from fieldId 79; the mapping is inverted, so an expanded model hides the
            // scroll view with GONE and a collapsed one shows it.
            if ((dirtyFlags & 0x100003L) != 0) {

                    if (model != null) {
                        // read model.expanded
                        modelExpanded = model.isExpanded();
                    }
                if((dirtyFlags & 0x100003L) != 0) {
                    if(modelExpanded) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }


                    // read model.expanded ? View.GONE : View.VISIBLE
                    modelExpandedViewGONEViewVISIBLE = ((modelExpanded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Adds 0x2000 from fieldId 78.
            if ((dirtyFlags & 0x102001L) != 0) {

                    if (model != null) {
                        // read model.stationButtonVisible
                        modelStationButtonVisible = model.isStationButtonVisible();
                    }
                if((dirtyFlags & 0x102001L) != 0) {
                    if(modelStationButtonVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read model.stationButtonVisible ? View.VISIBLE : View.GONE
                    modelStationButtonVisibleViewVISIBLEViewGONE = ((modelStationButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Adds 0x400 from fieldId 72.
            if ((dirtyFlags & 0x100401L) != 0) {

                    if (model != null) {
                        // read model.productSignetVisible
                        modelProductSignetVisible = model.isProductSignetVisible();
                    }
                if((dirtyFlags & 0x100401L) != 0) {
                    if(modelProductSignetVisible) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read model.productSignetVisible ? View.VISIBLE : View.GONE
                    modelProductSignetVisibleViewVISIBLEViewGONE = ((modelProductSignetVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Adds 0x10 from fieldId 83.
            if ((dirtyFlags & 0x100011L) != 0) {

                    if (model != null) {
                        // read model.stationName
                        modelStationName = model.getStationName();
                    }
            }
            // Adds 0x40 from fieldId 49.
            if ((dirtyFlags & 0x100041L) != 0) {

                    if (model != null) {
                        // read model.afterStationText
                        modelAfterStationText = model.getAfterStationText();
                    }
            }
            // Adds 0x80000 from fieldId 98.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (model != null) {
                        // read model.alternativeButtonSignets
                        modelAlternativeButtonSignets = model.getAlternativeButtonSignets();
                    }
            }
            // Adds 0x8 from fieldId 19.
            if ((dirtyFlags & 0x100009L) != 0) {

                    if (model != null) {
                        // read model.instructionTextVisible
                        modelInstructionTextVisible = model.isInstructionTextVisible();
                    }
                if((dirtyFlags & 0x100009L) != 0) {
                    if(modelInstructionTextVisible) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read model.instructionTextVisible ? View.VISIBLE : View.INVISIBLE
                    modelInstructionTextVisibleViewVISIBLEViewINVISIBLE = ((modelInstructionTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Adds 0x40000 from fieldId 97; one flag yields two visibilities because the
            // alternatives text keeps its space with INVISIBLE while the signet text collapses
            // with GONE.
            if ((dirtyFlags & 0x140001L) != 0) {

                    if (model != null) {
                        // read model.alternativeButtonVisible
                        modelAlternativeButtonVisible = model.isAlternativeButtonVisible();
                    }
                if((dirtyFlags & 0x140001L) != 0) {
                    if(modelAlternativeButtonVisible) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read model.alternativeButtonVisible ? View.VISIBLE : View.INVISIBLE
                    modelAlternativeButtonVisibleViewVISIBLEViewINVISIBLE = ((modelAlternativeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read model.alternativeButtonVisible ? View.VISIBLE : View.GONE
                    modelAlternativeButtonVisibleViewVISIBLEViewGONE = ((modelAlternativeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Adds 0x20 from fieldId 35.
            if ((dirtyFlags & 0x100021L) != 0) {

                    if (model != null) {
                        // read model.stationNameVisible
                        modelStationNameVisible = model.isStationNameVisible();
                    }
                if((dirtyFlags & 0x100021L) != 0) {
                    if(modelStationNameVisible) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }


                    // read model.stationNameVisible ? View.VISIBLE : View.INVISIBLE
                    modelStationNameVisibleViewVISIBLEViewINVISIBLE = ((modelStationNameVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Adds 0x100 from fieldId 90.
            if ((dirtyFlags & 0x100101L) != 0) {

                    if (model != null) {
                        // read model.mainImage
                        modelMainImage = model.getMainImage();
                    }
            }
            // Adds 0x4000 from fieldId 32.
            if ((dirtyFlags & 0x104001L) != 0) {

                    if (model != null) {
                        // read model.durationText
                        modelDurationText = model.getDurationText();
                    }
            }
        }
        // Views are written in a second phase, each under the same mask as the read that produced
        // its value, so a view is touched only when its source bit was set.
        if ((dirtyFlags & 0x110001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateAdditionalInfos, modelAdditionalText);
        }
        if ((dirtyFlags & 0x120001L) != 0) {

            this.kidsNavigateAdditionalInfos.setVisibility(modelAdditionalTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100041L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateAdditionalStationInfo, modelAfterStationText);
        }
        if ((dirtyFlags & 0x100081L) != 0) {

            this.kidsNavigateAdditionalStationInfo.setVisibility(modelAfterStationTextVisibleViewVISIBLEViewINVISIBLE);
        }
        // Listeners depend only on the full-refresh bit, so they are attached after invalidateAll
        // and stay through model changes; the callbacks fetch mModel at click time rather than
        // capturing a model.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.kidsNavigateAlternativesText.setOnClickListener(mCallback14);
            this.kidsNavigateButtonLeft.setOnClickListener(mCallback12);
            this.kidsNavigateButtonRight.setOnClickListener(mCallback13);
            this.kidsNavigateExpandIndicator.setOnClickListener(mCallback15);
            this.kidsNavigateStopsButton.setOnClickListener(mCallback16);
            this.signetText.setOnClickListener(mCallback18);
        }
        // Both views follow isAlternativeButtonVisible and both trigger onShowAlternativesClicked.
        if ((dirtyFlags & 0x140001L) != 0) {

            this.kidsNavigateAlternativesText.setVisibility(modelAlternativeButtonVisibleViewVISIBLEViewINVISIBLE);
            this.signetText.setVisibility(modelAlternativeButtonVisibleViewVISIBLEViewGONE);
        }
        // Besides the page buttons, this hands the current model to the finish-button binding; its
        // views are then refreshed by executeBindingsOn at the end of the pass.
        if ((dirtyFlags & 0x100001L) != 0) {

            this.kidsNavigateButtonLeft.setVisibility(modelPreviousPageAvailableViewVISIBLEViewINVISIBLE);
            this.kidsNavigateButtonRight.setVisibility(modelNextPageAvailableViewVISIBLEViewINVISIBLE);
            this.buttonFinishBinding.setModel(model);
        }
        if ((dirtyFlags & 0x104001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateDuration, modelDurationText);
        }
        if ((dirtyFlags & 0x108001L) != 0) {

            this.kidsNavigateDuration.setVisibility(modelDurationTextVisibleViewVISIBLEViewGONE);
        }
        // Station button visibility drives both the expand indicator and the stops button, which
        // also share the onExpandClicked action.
        if ((dirtyFlags & 0x102001L) != 0) {

            this.kidsNavigateExpandIndicator.setVisibility(modelStationButtonVisibleViewVISIBLEViewGONE);
            this.kidsNavigateStopsButton.setVisibility(modelStationButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100101L) != 0) {

            // Drawable and its visibility come from separate getters and bits, so either can
            // change without the other.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsNavigateHeaderIcon, modelMainImage);
        }
        if ((dirtyFlags & 0x100201L) != 0) {

            this.kidsNavigateHeaderIcon.setVisibility(modelMainImageVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x100005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateInstruction, modelInstructionText);
        }
        if ((dirtyFlags & 0x100009L) != 0) {

            this.kidsNavigateInstruction.setVisibility(modelInstructionTextVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x100011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStationName, modelStationName);
        }
        if ((dirtyFlags & 0x100021L) != 0) {

            this.kidsNavigateStationName.setVisibility(modelStationNameVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x101001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStopsButton, modelStationButtonText);
        }
        if ((dirtyFlags & 0x100401L) != 0) {

            this.kidsNavigationHeaderSignet.setVisibility(modelProductSignetVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100801L) != 0) {

            // The signet view's visibility and product are set independently, under bits 0x400 and
            // 0x800.
            this.kidsNavigationHeaderSignet.setProduct(modelSignetProduct);
        }
        // Visible only while the model is not expanded.
        if ((dirtyFlags & 0x100003L) != 0) {

            this.kidsappNavigateContainerScrollView.setVisibility(modelExpandedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.signetText, modelAlternativeButtonSignets);
        }
        // Runs the included binding's pending work inside this pass, after it has received the
        // model above.
        executeBindingsOn(buttonFinishBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a click always acts on the model currently set; with no model the
        // click does nothing.
        de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel model = mModel;



        // Two pairs share an action: ids 5 and 6 (alternatives text, signet text) both call
        // onShowAlternativesClicked, and ids 3 and 4 (stops button, expand indicator) both call
        // onExpandClicked.
        switch(sourceId) {
            case 5: {
                // model.onShowAlternativesClicked()
                if (model != null) {


                    model.onShowAlternativesClicked();
                }
                break;
            }
            case 1: {
                // model.onPreviousPageClicked()
                if (model != null) {


                    model.onPreviousPageClicked();
                }
                break;
            }
            case 6: {
                // model.onShowAlternativesClicked()
                if (model != null) {


                    model.onShowAlternativesClicked();
                }
                break;
            }
            case 3: {
                // model.onExpandClicked()
                if (model != null) {


                    model.onExpandClicked();
                }
                break;
            }
            case 2: {
                // model.onNextPageClicked()
                if (model != null) {


                    model.onNextPageClicked();
                }
                break;
            }
            case 4: {
                // model.onExpandClicked()
                if (model != null) {


                    model.onExpandClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
