/*
 * Binds a station table entry layout to a model. It pushes the values of fourteen LiveData
 * properties into text views, lists, an icon and visibility states, and hands the same model to an
 * included signet binding. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, re-reads just the dirty values,
 * moves its observers to the current LiveData and writes the results to the views. Bits 0x1 to
 * 0x2000 match local field ids 0 to 13, 0x4000 marks a new model and 0x8000 a full invalidation,
 * so either of the last two refreshes everything.
 */
package de.talnolor.android.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;
import de.talnolor.ui.adapter.CustomListViewAdapter;
import de.talnolor.ui.view.StopTimeViewUpdate;

/**
 * Owns the dirty-bit bookkeeping for the views handed to the superclass constructor and for the
 * model stored in mModel.
 */
public class HafViewStationtableEntryContentBindingImpl extends HafViewStationtableEntryContentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen view slots are mapped. Slot 2, the FlexboxLayout, contains an include of the
        // signet layout, and that include's binding is placed in slot 14.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"haf_view_stationtable_entry_signet"},
            new int[] {14},
            new int[] {de.talnolor.android.rejseplanen.R.layout.haf_view_stationtable_entry_signet});
        // Null means mapBindings has no id-only views to add, so every slot is filled from layout
        // tags or from the include.
        sViewsWithIds = null;
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x8000. Bits
     * 0x10000 and higher are never stored here, only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.v7.widget.GridLayout mboundView0;
    /**
     * Slot 2 is kept as a field because the include lives inside it, even though no value is
     * written to it directly.
     */
    @NonNull
    private final FlexboxLayout mboundView2;
    /**
     * Binding of the included signet layout. It is invalidated, given the lifecycle owner, given
     * the model and executed together with this binding.
     */
    @Nullable
    private final HafViewStationtableEntrySignetBinding mContainingBinding;

    /**
     * Public entry point. mapBindings walks the inflated root and fills a 15-element array, which
     * the private constructor then unpacks by index.
     */
    public HafViewStationtableEntryContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HafViewStationtableEntryContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 14 tells the base class how many LiveData observer slots to keep, one for each
        // local field id 0 to 13 used by updateLiveDataRegistration. The casts must keep the slot
        // indices that mapBindings fixed.
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[3]
            , (android.support.v4.widget.Space) bindings[4]
            , (de.talnolor.ui.view.CustomListView) bindings[6]
            , (android.support.v4.widget.Space) bindings[5]
            , (de.talnolor.ui.view.CustomListView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (de.talnolor.ui.view.StopTimeView) bindings[1]
            );
        // Clears the layout tags that were used to locate these views during mapping.
        this.imageProductIcon.setTag(null);
        this.imageProductIconSpace.setTag(null);
        // Slot 0 is the root GridLayout of the layout.
        this.mboundView0 = (android.support.v7.widget.GridLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.flexbox.FlexboxLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 14 holds the include's binding rather than a view, matching the index declared in
        // sIncludes.
        this.mContainingBinding = (de.talnolor.android.databinding.HafViewStationtableEntrySignetBinding) bindings[14];
        setContainedBinding(this.mContainingBinding);
        this.rtLowerMessageList.setTag(null);
        this.rtMessageListSpace.setTag(null);
        this.rtUpperMessageList.setTag(null);
        this.rtUpperMessageListDivider.setTag(null);
        this.textAnabstation.setTag(null);
        this.textCanceled.setTag(null);
        this.textCanceledDivider.setTag(null);
        this.textDirection.setTag(null);
        this.textPlatform.setTag(null);
        this.textStopTime.setTag(null);
        // setRootTag stores this binding on the root view so a later bind on the same view can
        // find it. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x8000 alone already selects every block in
                // executeBindings: each mask there contains it.
                mDirtyFlags = 0x8000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mContainingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included binding still has work.
            // Either one means executeBindings has something to write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContainingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13, the same id setModel notifies with, is accepted. A different object
        // type passed for it fails the cast with ClassCastException, and any other id returns
        // false without changing state.
        if (13 == variableId) {
            setModel((de.talnolor.location.stationtable.entries.UngroupedEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.talnolor.location.stationtable.entries.UngroupedEntryViewModel Model) {
        // Only marks 0x4000 and asks for a rebind. The old model's LiveData stay observed until
        // executeBindings calls updateLiveDataRegistration with the new model's values. A null
        // model makes every value fall back to its default there.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding keeps separate LiveData observers, so it needs the same owner to
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mContainingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed LiveData changes. localFieldId is the slot
        // number given to updateLiveDataRegistration, so each case maps back to one model
        // property. Returning true asks for a rebind, and ids outside 0 to 13 return false.
        switch (localFieldId) {
            case 0 :
                return onMessageAdapterChanged((android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.CustomListViewAdapter>) object, fieldId);
            case 1 :
                return onStopTimeViewUpdateChanged((android.arch.lifecycle.LiveData<de.talnolor.ui.view.StopTimeViewUpdate>) object, fieldId);
            case 2 :
                return onTimeMinWidthChanged((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onMessageListVisibleChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onPlatformTextChanged((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onProductIconChanged((android.arch.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onHasPlatformChangeChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onPlatformVisibleChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onStopNameChanged((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onStationNameVisibleChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onMessageIconAdapterChanged((android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.CustomListViewAdapter>) object, fieldId);
            case 11 :
                return onDirectionTextChanged((android.arch.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 12 :
                return onMessageIconListVisibleChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onCancelTextVisibleChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern: only fieldId 0 marks its bit, and any other id is
     * ignored and returns false. The bit is 0x1 here for slot 0 and doubles per slot up to 0x2000
     * for slot 13.
     */
    private boolean onMessageAdapterChanged(android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.CustomListViewAdapter> MessageAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStopTimeViewUpdateChanged(android.arch.lifecycle.LiveData<de.talnolor.ui.view.StopTimeViewUpdate> StopTimeViewUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimeMinWidthChanged(android.arch.lifecycle.LiveData<java.lang.Integer> TimeMinWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageListVisibleChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> MessageListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlatformTextChanged(android.arch.lifecycle.LiveData<java.lang.String> PlatformText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductIconChanged(android.arch.lifecycle.LiveData<android.graphics.drawable.Drawable> ProductIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasPlatformChangeChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> HasPlatformChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlatformVisibleChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> PlatformVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStopNameChanged(android.arch.lifecycle.LiveData<java.lang.String> StopName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onStationNameVisibleChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> StationNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageIconAdapterChanged(android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.CustomListViewAdapter> MessageIconAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirectionTextChanged(android.arch.lifecycle.LiveData<java.lang.CharSequence> DirectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12's bit 0x1000 combined with 0xc000 forms the mask 0xd000 that executeBindings tests
     * for the message icon list visibility.
     */
    private boolean onMessageIconListVisibleChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> MessageIconListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13's bit 0x2000 combined with 0xc000 forms the mask 0xe000 that executeBindings tests
     * for the cancel text views.
     */
    private boolean onCancelTextVisibleChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> CancelTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. If it is null, every getter below is skipped, every observer
        // slot is cleared, and the views receive null text and adapters, a minimum width of 0 and
        // GONE visibility.
        UngroupedEntryViewModel model = mModel;
        // Defaults kept when a read block is skipped. The write phase tests the same mask that
        // fills each variable, so a skipped block's default is never written to a view.
        CustomListViewAdapter messageAdapterGetValue = null;
        StopTimeViewUpdate stopTimeViewUpdateGetValue = null;
        int timeMinWidthGetValue = 0;
        int messageListVisibleViewVISIBLEViewGONE = 0;
        java.lang.String platformTextGetValue = null;
        Drawable productIconGetValue = null;
        int productIconGetValueViewVISIBLEViewGONE = 0;
        int hasPlatformChangeTextColor = 0;
        int platformVisibleViewVISIBLEViewGONE = 0;
        java.lang.String stopNameGetValue = null;
        int stationNameVisibleViewVISIBLEViewGONE = 0;
        CustomListViewAdapter messageIconAdapterGetValue = null;
        java.lang.CharSequence directionTextGetValue = null;
        int messageIconListVisibleViewVISIBLEViewGONE = 0;
        int cancelTextVisibleViewVISIBLEViewGONE = 0;

        // Gate for the read phase. Each inner mask is one slot bit plus 0xc000. For example, a
        // platform text change leaves mDirtyFlags at 0x10, so only the 0xc010 block runs and only
        // textPlatform's text is rewritten.
        if ((dirtyFlags & 0xffffL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData<CustomListViewAdapter> messageAdapterGet = null;
                if (model != null) {
                    // read model.messageAdapter
                    messageAdapterGet = model.getMessageAdapter();
                }
                // Registering on every pass moves the observer in slot 0 to the current model's
                // LiveData. A null getter result drops the observer, so changes from a replaced
                // model stop reaching this binding.
                updateLiveDataRegistration(0, messageAdapterGet);

                if (messageAdapterGet != null) {
                    // read model.messageAdapter.value
                    messageAdapterGetValue = messageAdapterGet.getValue();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<StopTimeViewUpdate> stopTimeViewUpdateGet = null;
                if (model != null) {
                    // read model.stopTimeViewUpdate
                    stopTimeViewUpdateGet = model.getStopTimeViewUpdate();
                }
                updateLiveDataRegistration(1, stopTimeViewUpdateGet);

                if (stopTimeViewUpdateGet != null) {
                    // read model.stopTimeViewUpdate.value
                    stopTimeViewUpdateGetValue = stopTimeViewUpdateGet.getValue();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<java.lang.Integer> timeMinWidthGet = null;
                java.lang.Integer timeMinWidthBoxed = null;
                if (model != null) {
                    // read model.timeMinWidth
                    timeMinWidthGet = model.getTimeMinWidth();
                }
                updateLiveDataRegistration(2, timeMinWidthGet);

                if (timeMinWidthGet != null) {
                    // read model.timeMinWidth.value
                    timeMinWidthBoxed = timeMinWidthGet.getValue();
                }
                // safeUnbox turns a missing or null Integer into 0, which then becomes the minimum
                // width.
                timeMinWidthGetValue = ViewDataBinding.safeUnbox(timeMinWidthBoxed);
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<java.lang.Boolean> messageListVisibleGet = null;
                if (model != null) {
                    // read model.messageListVisible
                    messageListVisibleGet = model.isMessageListVisible();
                }
                updateLiveDataRegistration(3, messageListVisibleGet);

                // read model.messageListVisible.value
                boolean messageListVisibleGetValue = ViewDataBinding.safeUnbox(messageListVisibleGet != null
                        ? messageListVisibleGet.getValue() : null);

                // Bits 0x1000000 and 0x2000000 record which branch was taken, and only in the
                // local copy. They lie above 0xffff and outside every mask tested later, so they
                // do not change what is written. The same holds for the other branch bits below.
                if((dirtyFlags & 0xc008L) != 0) {
                    if(messageListVisibleGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // read messageListVisible.value ? View.VISIBLE : View.GONE
                messageListVisibleViewVISIBLEViewGONE = messageListVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<java.lang.String> platformTextGet = null;
                if (model != null) {
                    // read model.platformText
                    platformTextGet = model.getPlatformText();
                }
                updateLiveDataRegistration(4, platformTextGet);

                if (platformTextGet != null) {
                    // read model.platformText.value
                    platformTextGetValue = platformTextGet.getValue();
                }
            }
            // A null drawable hides both the icon and its spacer, whether it comes from a missing
            // model, a missing LiveData or a null value. Any non-null drawable shows them.
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Drawable> productIconGet = null;
                if (model != null) {
                    // read model.productIcon
                    productIconGet = model.getProductIcon();
                }
                updateLiveDataRegistration(5, productIconGet);

                if (productIconGet != null) {
                    // read model.productIcon.value
                    productIconGetValue = productIconGet.getValue();
                }

                // read model.productIcon.value != null
                boolean productIconGetValueNotNull = productIconGetValue != null;
                if((dirtyFlags & 0xc020L) != 0) {
                    if(productIconGetValueNotNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read model.productIcon.value != null ? View.VISIBLE : View.GONE
                productIconGetValueViewVISIBLEViewGONE = productIconGetValueNotNull ? View.VISIBLE : View.GONE;
            }
            // True colors the platform text with haf_rt_delay; false or null uses
            // haf_primary_text. The color is looked up through textPlatform's resources on each
            // pass.
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<java.lang.Boolean> hasPlatformChangeGet = null;
                if (model != null) {
                    // read model.hasPlatformChange
                    hasPlatformChangeGet = model.hasPlatformChange();
                }
                updateLiveDataRegistration(6, hasPlatformChangeGet);

                // read model.hasPlatformChange.value
                boolean hasPlatformChangeGetValue = ViewDataBinding.safeUnbox(hasPlatformChangeGet != null
                        ? hasPlatformChangeGet.getValue() : null);

                if((dirtyFlags & 0xc040L) != 0) {
                    if(hasPlatformChangeGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read hasPlatformChange.value ? @color/haf_rt_delay : @color/haf_primary_text
                hasPlatformChangeTextColor = hasPlatformChangeGetValue ? getColorFromResource(textPlatform, R.color.haf_rt_delay) : getColorFromResource(textPlatform, R.color.haf_primary_text);
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<java.lang.Boolean> platformVisibleGet = null;
                if (model != null) {
                    // read model.platformVisible
                    platformVisibleGet = model.isPlatformVisible();
                }
                updateLiveDataRegistration(7, platformVisibleGet);

                // read model.platformVisible.value
                boolean platformVisibleGetValue = ViewDataBinding.safeUnbox(platformVisibleGet != null
                        ? platformVisibleGet.getValue() : null);

                if((dirtyFlags & 0xc080L) != 0) {
                    if(platformVisibleGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // read platformVisible.value ? View.VISIBLE : View.GONE
                platformVisibleViewVISIBLEViewGONE = platformVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<java.lang.String> stopNameGet = null;
                if (model != null) {
                    // read model.stopName
                    stopNameGet = model.getStopName();
                }
                updateLiveDataRegistration(8, stopNameGet);

                if (stopNameGet != null) {
                    // read model.stopName.value
                    stopNameGetValue = stopNameGet.getValue();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<java.lang.Boolean> stationNameVisibleGet = null;
                if (model != null) {
                    // read model.stationNameVisible
                    stationNameVisibleGet = model.isStationNameVisible();
                }
                updateLiveDataRegistration(9, stationNameVisibleGet);

                // read model.stationNameVisible.value
                boolean stationNameVisibleGetValue = ViewDataBinding.safeUnbox(stationNameVisibleGet != null
                        ? stationNameVisibleGet.getValue() : null);

                if((dirtyFlags & 0xc200L) != 0) {
                    if(stationNameVisibleGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read stationNameVisible.value ? View.VISIBLE : View.GONE
                stationNameVisibleViewVISIBLEViewGONE = stationNameVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<CustomListViewAdapter> messageIconAdapterGet = null;
                if (model != null) {
                    // read model.messageIconAdapter
                    messageIconAdapterGet = model.getMessageIconAdapter();
                }
                updateLiveDataRegistration(10, messageIconAdapterGet);

                if (messageIconAdapterGet != null) {
                    // read model.messageIconAdapter.value
                    messageIconAdapterGetValue = messageIconAdapterGet.getValue();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<java.lang.CharSequence> directionTextGet = null;
                if (model != null) {
                    // read model.directionText
                    directionTextGet = model.getDirectionText();
                }
                updateLiveDataRegistration(11, directionTextGet);

                if (directionTextGet != null) {
                    // read model.directionText.value
                    directionTextGetValue = directionTextGet.getValue();
                }
            }
            // The visibility computed here is shared by the lower message list and its spacer.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<java.lang.Boolean> messageIconListVisibleGet = null;
                if (model != null) {
                    // read model.messageIconListVisible
                    messageIconListVisibleGet = model.isMessageIconListVisible();
                }
                updateLiveDataRegistration(12, messageIconListVisibleGet);

                // read model.messageIconListVisible.value
                boolean messageIconListVisibleGetValue = ViewDataBinding.safeUnbox(messageIconListVisibleGet != null
                        ? messageIconListVisibleGet.getValue() : null);

                if((dirtyFlags & 0xd000L) != 0) {
                    if(messageIconListVisibleGetValue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // read model.messageIconListVisible.value ? View.VISIBLE : View.GONE
                messageIconListVisibleViewVISIBLEViewGONE = messageIconListVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            // The visibility computed here applies to both the cancel text and its divider.
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<java.lang.Boolean> cancelTextVisibleGet = null;
                if (model != null) {
                    // read model.cancelTextVisible
                    cancelTextVisibleGet = model.isCancelTextVisible();
                }
                updateLiveDataRegistration(13, cancelTextVisibleGet);

                // read model.cancelTextVisible.value
                boolean cancelTextVisibleGetValue = ViewDataBinding.safeUnbox(cancelTextVisibleGet != null
                        ? cancelTextVisibleGet.getValue() : null);

                if((dirtyFlags & 0xe000L) != 0) {
                    if(cancelTextVisibleGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read cancelTextVisible.value ? View.VISIBLE : View.GONE
                cancelTextVisibleViewVISIBLEViewGONE = cancelTextVisibleGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc020L) != 0) {
            // Write phase: each view is touched only when its value's mask was dirty, so a change
            // in one property leaves all other views as they are.
            ImageViewBindingAdapter.setImageDrawable(this.imageProductIcon, productIconGetValue);
            this.imageProductIcon.setVisibility(productIconGetValueViewVISIBLEViewGONE);
            this.imageProductIconSpace.setVisibility(productIconGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Only a new model or a full invalidation passes the model on, null included. A change
            // in this binding's LiveData alone does not resend it.
            this.mContainingBinding.setModel(model);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.rtLowerMessageList.setVisibility(messageIconListVisibleViewVISIBLEViewGONE);
            this.rtMessageListSpace.setVisibility(messageIconListVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // The adapter and the visibility of rtLowerMessageList come from separate LiveData, so
            // a visibility change never replaces the adapter.
            this.rtLowerMessageList.setAdapter(messageIconAdapterGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.rtUpperMessageList.setVisibility(messageListVisibleViewVISIBLEViewGONE);
            this.rtUpperMessageListDivider.setVisibility(messageListVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.rtUpperMessageList.setAdapter(messageAdapterGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            // The text and visibility of textAnabstation come from separate slots (stopName and
            // stationNameVisible) and are written independently.
            TextViewBindingAdapter.setText(this.textAnabstation, stopNameGetValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.textAnabstation.setVisibility(stationNameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.textCanceled.setVisibility(cancelTextVisibleViewVISIBLEViewGONE);
            this.textCanceledDivider.setVisibility(cancelTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.textDirection, directionTextGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // textPlatform receives text, color and visibility from three separate slots. Each is
            // written only when its own bit or a model bit is set.
            TextViewBindingAdapter.setText(this.textPlatform, platformTextGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.textPlatform.setTextColor(hasPlatformChangeTextColor);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.textPlatform.setVisibility(platformVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            // Receives 0 when the value is null or the model is missing.
            this.textStopTime.setMinWidth(timeMinWidthGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // Receives null when the model, its LiveData or its value is absent.
            this.textStopTime.setUpdate(stopTimeViewUpdateGetValue);
        }
        // Runs the included binding's pending work after it received the model above, so the
        // signet updates in the same pass.
        executeBindingsOn(mContainingBinding);
    }
}
