/*
 * Binds a MessageList view model to a messages screen layout, keeping the header image, departure,
 * arrival, status and sub-text views, a list adapter and two buttons in step with the model.
 * setModel registers the model for property-change callbacks. Each change then passes through
 * onFieldChange and onChangeModel and sets a bit in mDirtyFlags. A later requestRebind runs
 * executeBindings, which takes and clears those bits under the lock and touches only the views
 * whose bits are set. Button clicks return through _internalCallbackOnClick, which forwards them
 * to the model's click methods while a model is present.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.android.binding.callback.ClickCallback;
import de.talnolor.android.binding.callback.ClickCallbackListener;

/**
 * Implements ClickCallbackListener so the two ClickCallback listeners built in the constructor
 * have a target that receives clicks by source id.
 */
public class HafScreenMessagesBindingImpl extends HafScreenMessagesBinding implements ClickCallbackListener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // textTitle has an id but no bound expression, yet it still gets a place in the bindings
        // array at slot 11, after the views in slots 0 to 10; that is why mapBindings is asked for
        // 12 slots.
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.textTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout headerLayout;
    @NonNull
    private final android.widget.Button messageList;
    @NonNull
    private final de.talnolor.ui.view.CustomListView messageListView;
    @NonNull
    private final android.widget.Button detailsButton;
    @NonNull
    private final android.view.View alternativesSeparator;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener alternativesClickListener;
    @Nullable
    private final android.view.View.OnClickListener detailsClickListener;

    public HafScreenMessagesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array of views from the inflated tree, and the private
        // constructor then reads that array by index and casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HafScreenMessagesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the model, which setModel registers in
        // slot 0 and onFieldChange matches as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Each bound view's tag is reset to null once the view has been taken from the array; only
        // the root keeps a tag, set by setRootTag below.
        this.imgType.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.messageList = (android.widget.Button) bindings[10];
        this.messageList.setTag(null);
        this.messageListView = (de.talnolor.ui.view.CustomListView) bindings[7];
        this.messageListView.setTag(null);
        this.detailsButton = (android.widget.Button) bindings[8];
        this.detailsButton.setTag(null);
        this.alternativesSeparator = (android.view.View) bindings[9];
        this.alternativesSeparator.setTag(null);
        this.textArrival.setTag(null);
        this.textDeparture.setTag(null);
        this.textStatus.setTag(null);
        this.textSub.setTag(null);
        setRootTag(root);
        // listeners
        this.alternativesClickListener = new ClickCallback(this, 2);
        this.detailsClickListener = new ClickCallback(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single invalidate-all bit
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate-all bit. Every mask tested in executeBindings includes
                // it, so one pass refreshes all views. It is also the only bit under which the
                // click listeners are attached.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value held before the constructor runs
            // invalidateAll, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only variable id this layout accepts; any other id returns false. A value of
        // the wrong type under id 13 fails the cast with ClassCastException.
        if (13 == variableId) {
            setModel((de.talnolor.ui.notification.viewmodel.MessageList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.talnolor.ui.notification.viewmodel.MessageList Model) {
        // Moves observation slot 0 from the previous model to the new one, so later onFieldChange
        // calls report changes of the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 stands for the whole model, and every read mask in executeBindings contains
            // it. A new model therefore refreshes every model-driven view, but not the click
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change affects this binding and a rebind is
        // needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.talnolor.ui.notification.viewmodel.MessageList) object, fieldId);
        }
        return false;
    }
    // maps changed model property ids to dirty flags
    private boolean onChangeModel(de.talnolor.ui.notification.viewmodel.MessageList Model, int fieldId) {
        // Field id 0 means all properties changed, so it is treated like a new model, while each
        // other known id sets only its own bit. Example: a statusText change sets 0x80, which only
        // the 0x481 masks in executeBindings match, so textStatus gets new text but its visibility
        // is not recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // headerContentDescription
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            // imageResource
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // departure
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 76) {
            // arrival
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // subText
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // hasSubText
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 96) {
            // statusText
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 82) {
            // statusTextVisible
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 53) {
            // alternativesAvailable / detailsAvailable
            synchronized(this) {
                    // Because both properties share this one bit, a change to either one
                    // recomputes all three visibilities: messageList, the separator and
                    // detailsButton.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown property ids set no bit and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change arriving during
            // this pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSubText = null;
        int modelImageResource = 0;
        boolean modelAlternativesAvailable = false;
        java.lang.String modelStatusText = null;
        java.lang.String modelHeaderContentDescription = null;
        boolean modelDetailsAvailable = false;
        de.talnolor.ui.adapter.CustomListAdapter modelMessageAdapter = null;
        boolean modelStatusTextVisible = false;
        de.talnolor.ui.notification.viewmodel.MessageList model = mModel;
        boolean modelHasSubText = false;
        java.lang.String modelDeparture = null;
        int modelAlternativesButtonViewVISIBLEModelDetailsAvailableViewGONE = 0;
        int modelDetailsAvailableModelAlternativesAvailableViewVISIBLEViewGONE = 0;
        java.lang.String modelArrival = null;
        int modelStatusTextVisibleViewVISIBLEViewGONE = 0;
        int modelHasSubTextViewVISIBLEViewGONE = 0;
        int modelMessageListMessageAdapterModelDetailsAvailableViewVISIBLEViewGONE = 0;

        // 0x7ff covers bits 0 to 10, and model values are read only if one of them is set. While
        // model is null, every value keeps its default: null text, resource 0 and false flags,
        // which become View.GONE.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read mask is the property's own bit plus 0x1 (new model) and 0x400 (invalidate
            // all). For subText that is 0x20 | 0x1 | 0x400 = 0x421.
            if (((dirtyFlags & 0x421L) != 0) && (model != null)) {
                    // read model.subText
                modelSubText = model.getSubText();
            }
            if (((dirtyFlags & 0x401L) != 0) && (model != null)) {
                    // read model.messageAdapter
                modelMessageAdapter = model.getMessageAdapter();
            }
            // The two availability flags are read together because messageList, detailsButton and
            // the separator each depend on one or both of them.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read model.alternativesAvailable
                modelAlternativesAvailable = ((model) != null) ? model.isAlternativesAvailable() : false;
                    // read model.detailsAvailable
                modelDetailsAvailable = ((model) != null) ? model.isDetailsAvailable() : false;
                if ((dirtyFlags & 0x601L) != 0) {
                    if(modelAlternativesAvailable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    if(modelDetailsAvailable) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if(modelDetailsAvailable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read model.alternativesAvailable ? View.VISIBLE : View.GONE
                modelAlternativesButtonViewVISIBLEModelDetailsAvailableViewGONE = ((modelAlternativesAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.detailsAvailable ? View.VISIBLE : View.GONE
                modelMessageListMessageAdapterModelDetailsAvailableViewVISIBLEViewGONE = ((modelDetailsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The 0x403 mask combines headerContentDescription's bit 0x2 with the model and
            // invalidate-all bits.
            if (((dirtyFlags & 0x403L) != 0) && (model != null)) {
                    // read model.headerContentDescription
                modelHeaderContentDescription = model.getHeaderContentDescription();
            }
            if (((dirtyFlags & 0x481L) != 0) && (model != null)) {
                    // read model.statusText
                modelStatusText = model.getStatusText();
            }
            // The sub-text visibility has its own bit, 0x40, separate from the sub-text content at
            // 0x20, so either can change without the other.
            if ((dirtyFlags & 0x441L) != 0) {

                    // read model.hasSubText
                modelHasSubText = ((model) != null) ? model.getHasSubText() : false;
                if ((dirtyFlags & 0x441L) != 0) {
                    if(modelHasSubText) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read model.hasSubText ? View.VISIBLE : View.GONE
                modelHasSubTextViewVISIBLEViewGONE = ((modelHasSubText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Status visibility follows bit 0x100, apart from the status text at 0x80.
            if ((dirtyFlags & 0x501L) != 0) {

                    // read model.statusTextVisible
                modelStatusTextVisible = ((model) != null) ? model.isStatusTextVisible() : false;
                if ((dirtyFlags & 0x501L) != 0) {
                    if(modelStatusTextVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read model.statusTextVisible ? View.VISIBLE : View.GONE
                modelStatusTextVisibleViewVISIBLEViewGONE = ((modelStatusTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x409L) != 0) && (model != null)) {
                    // read model.departure
                modelDeparture = model.getDeparture();
            }
            if (((dirtyFlags & 0x405L) != 0) && (model != null)) {
                    // read model.imageResource
                modelImageResource = model.getImageResource();
            }
            if (((dirtyFlags & 0x411L) != 0) && (model != null)) {
                    // read model.arrival
                modelArrival = model.getArrival();
            }
        }

        // This runs after the block above, so messageList's visibility has already been taken from
        // the raw alternativesAvailable value before that local is overwritten below.
        if ((dirtyFlags & 0x601L) != 0) {

            // Folds the two flags into one, so alternatives count only when details are also
            // available. Example: details true, alternatives false gives messageList GONE,
            // detailsButton VISIBLE, separator GONE. With both true, all three are VISIBLE. With
            // alternatives true and details false, messageList is VISIBLE while the separator and
            // detailsButton are GONE.
            if (!modelDetailsAvailable) {
                modelAlternativesAvailable = false;
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if(modelAlternativesAvailable) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read model.detailsAvailable && model.alternativesAvailable ? View.VISIBLE : View.GONE
            modelDetailsAvailableModelAlternativesAvailableViewVISIBLEViewGONE = ((modelAlternativesAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x405L) != 0) {

                this.imgType.setImageResource(modelImageResource);
        }
        // The header is updated only when getBuildSdkInt() is at least 4; on lower builds it keeps
        // whatever description it already had.
        if ((dirtyFlags & 0x403L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.headerLayout.setContentDescription(modelHeaderContentDescription);
            }
        }
        // The listeners do not depend on the model, so they are attached only on a full
        // invalidation, which the constructor requests once.
        if ((dirtyFlags & 0x400L) != 0) {

            this.messageList.setOnClickListener(alternativesClickListener);
            this.detailsButton.setOnClickListener(detailsClickListener);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // messageList carries the alternatives click listener and follows
            // alternativesAvailable alone, while detailsButton follows detailsAvailable alone.
            this.messageList.setVisibility(modelAlternativesButtonViewVISIBLEModelDetailsAvailableViewGONE);
            this.alternativesSeparator.setVisibility(modelDetailsAvailableModelAlternativesAvailableViewVISIBLEViewGONE);
            this.detailsButton.setVisibility(modelMessageListMessageAdapterModelDetailsAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Receives null when the model is null.
            this.messageListView.setAdapter(modelMessageAdapter);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so a full rebind does not reset unchanged text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArrival, modelArrival);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeparture, modelDeparture);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, modelStatusText);
        }
        // textStatus is driven by two masks, 0x481 for its text and 0x501 for its visibility, so
        // this call runs only on a visibility or whole-model change.
        if ((dirtyFlags & 0x501L) != 0) {

            this.textStatus.setVisibility(modelStatusTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSub, modelSubText);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.textSub.setVisibility(modelHasSubTextViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 comes from detailsClickListener.
            case 1: {
                // localize variables for thread safety
                de.talnolor.ui.notification.viewmodel.MessageList model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // A click that arrives while no model is set is dropped without effect.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onDetailsClick();
                }
                break;
            }
            // Source id 2 comes from alternativesClickListener; any other id matches no case and
            // does nothing.
            case 2: {
                // localize variables for thread safety
                de.talnolor.ui.notification.viewmodel.MessageList model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAlternativesClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
