/*
 * Binds a ProductLineModel to one product-line row: the container's visibility and background
 * colour, the prefix and destination texts, the product icon and the product signet. The model or
 * a change notification from it sets dirty bits and requests a rebind. executeBindings then reads
 * only the model getters whose bits are set and pushes the values to their views. Bits 0x1–0x10
 * stand for the whole model, segment colour, product icon, product and destination text; 0x20
 * stands for a full invalidation.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.navigation.view.model.ProductLineModel;
import de.talnolor.ui.view.ProductSignetView;

public class HafNavigateSwipeCardProductLineBindingImpl extends HafNavigateSwipeCardProductLineBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HafNavigateSwipeCardProductLineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views. Index 0 is the container, 1 the prefix text, 2 the
        // icon, 3 the product name and 4 the destination text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HafNavigateSwipeCardProductLineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable slot count, because only the model is watched even though
        // five views are bound.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ProductSignetView) bindings[3]
            );
        this.imageProductIcon.setTag(null);
        this.navigateProductLineContainer.setTag(null);
        this.textNavigateCardProductDestination.setTag(null);
        this.textNavigateProductLinePrefix.setTag(null);
        this.textProductName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x3f, 0x29, 0x23, 0x31,
                // 0x25, 0x21), so this one bit refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only variable id accepted here; other ids return false.
        if (13 == variableId) {
            setModel((de.talnolor.navigation.view.model.ProductLineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.talnolor.navigation.view.model.ProductLineModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.talnolor.navigation.view.model.ProductLineModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit: 18 segment colour (0x2), 14 icon (0x4), 46 product
     * (0x8), 63 destination (0x10), while 0 marks the whole model. Example: id 46 sets 0x8, which
     * matches only mask 0x29, so only the product signet is redrawn.
     */
    private boolean onChangeModel(de.talnolor.navigation.view.model.ProductLineModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the mask under the lock lets changes that arrive during this pass queue the
            // next one instead of being dropped.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelProductIcon = null;
        java.lang.CharSequence modelProductLinePrefixText = null;
        ProductLineModel model = this.model;
        de.talnolor.data.Product modelProduct = null;
        // These defaults apply when the model is null: colour 0, visibility false (which becomes
        // GONE) and null texts, icon and product.
        int androidxDatabindingViewDataBindingSafeUnboxModelSegmentBackgroundColor = 0;
        int modelProductLineVisibleViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelProductLineVisible = false;
        java.lang.CharSequence modelDestinationText = null;
        int modelSegmentBackgroundColor = 0;

        // The outer guard skips every getter read unless at least one of the six tracked bits is
        // set.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.product
                        modelProduct = model.getProduct();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                    if (model != null) {
                        // read model.segmentBackgroundColor
                        modelSegmentBackgroundColor = model.getSegmentBackgroundColor();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxModelSegmentBackgroundColor = modelSegmentBackgroundColor;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.destinationText
                        modelDestinationText = model.getDestinationText();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.productIcon
                        modelProductIcon = model.getProductIcon();
                    }
            }


            // The prefix text and the visibility have no bit of their own, so only a whole-model
            // change (0x1) or a full invalidation (0x20) refreshes them.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (model != null) {
                        // read model.productLinePrefixText
                        modelProductLinePrefixText = model.getProductLinePrefixText();
                        // read model.productLineVisible
                        androidxDatabindingViewDataBindingSafeUnboxModelProductLineVisible = model.isProductLineVisible();
                    }
                // Records in the local mask which branch of the visibility choice was taken.
                if((dirtyFlags & 0x21L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelProductLineVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.productLineVisible ? View.VISIBLE : View.GONE
                    modelProductLineVisibleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelProductLineVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.imageProductIcon.setImageDrawable(modelProductIcon);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // convertColorToDrawable wraps the int colour in a drawable before it is set as the
            // container background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.navigateProductLineContainer, android.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxModelSegmentBackgroundColor));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Hiding the container with GONE hides the whole row and removes its space from the
            // layout.
            this.navigateProductLineContainer.setVisibility(modelProductLineVisibleViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNavigateProductLinePrefix, modelProductLinePrefixText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNavigateCardProductDestination, modelDestinationText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The product goes to ProductSignetView's own setter instead of a text adapter.
            this.textProductName.setProduct(modelProduct);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.segmentBackgroundColor
        flag 2 (0x4L): model.productIcon
        flag 3 (0x8L): model.product
        flag 4 (0x10L): model.destinationText
        flag 5 (0x20L): null
        flag 6 (0x40L): model.productLineVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.productLineVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
