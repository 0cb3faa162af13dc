/*
 * Binds an AvatarSelectionViewModel to a single ImageView by setting the view's background
 * drawable, icon and click listener from the model. Setting the model, or a change notification
 * from the model, sets bits in a dirty-flag mask and requests a rebind. executeBindings later
 * copies and clears that mask under the lock, then updates only the view properties whose bits are
 * set. Bit 0x1 stands for the whole model, 0x2 for its background drawable and 0x4 for a full
 * invalidation.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel;

public class HafKidsappAvatarBindingImpl extends HafKidsappAvatarBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // OnClickListener
    @Nullable
    private AvatarClickListener mModelOnClickAndroidViewViewOnClickListener;

    public HafKidsappAvatarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view from root, with no included layouts and no id map, so the
        // ImageView arrives at index 0 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HafKidsappAvatarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[0]
            );
        // Clears the view's tag once the view has been mapped into the typed field.
        this.kidsappAvatarIcon.setTag(null);
        setRootTag(root);
        // Forces the first binding pass to apply every property, including when the model is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, because both masks tested in executeBindings (0x7
                // and 0x5) contain that bit.
                mDirtyFlags = 0x4L;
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
        // 13 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (13 == variableId) {
            setModel((AvatarSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AvatarSelectionViewModel Model) {
        // Registers listener slot 0 on the new model, so that model's property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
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
                return onChangeModel((AvatarSelectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property may have changed and marks the whole model; fieldId 70 marks
     * only the background. Example: a change with id 70 sets 0x2, which matches mask 0x7 but not
     * 0x5, so only the background is rebound.
     */
    private boolean onChangeModel(AvatarSelectionViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside the lock, so a change that arrives during this pass
        // sets bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable iconImageViewAndroidSrcModelIcon = null;
        android.graphics.drawable.Drawable modelBackgroundDrawable = null;
        AvatarSelectionViewModel model = this.mModel;
        de.talnolor.android.databinding.AvatarClickListener modelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.backgroundDrawable
                    modelBackgroundDrawable = model.getBackgroundDrawable();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.kidsappAvatarIcon, modelBackgroundDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // One listener object is created lazily and reused; setValue points it at the
                // current model. With a null model, a null listener is set, which removes the
                // click handler.
                if (model != null) {
                    // read model::onClick
                    modelOnClickAndroidViewViewOnClickListener = (((mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new AvatarClickListener()) : mModelOnClickAndroidViewViewOnClickListener).setValue(model));
                    // read model.icon
                    iconImageViewAndroidSrcModelIcon = model.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.kidsappAvatarIcon.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsappAvatarIcon, iconImageViewAndroidSrcModelIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.backgroundDrawable
        flag 2 (0x4L): null
    flag mapping end*/
}
