/*
 * A LinearLayout that builds all of its children from a BaseListAdapter, without recycling, and
 * can add dividers, spacing, side margins and elevation to items. setAdapter registers
 * scheduleUpdate as the adapter's data observer; each update clears the layout and rebuilds every
 * item view on the main thread, or the adapter's empty view when it has no items. State for this
 * view and its children is saved into one Bundle. Restored child states are held until a measure
 * pass while the adapter has items, since children only exist after an update has built them. Item
 * clicks reach the OnItemClickListener with the item's position.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.os.BundleCompat;

import de.talnolor.common.R;

import talnolor.BaseListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomListView extends LinearLayout {

    public static final int NO_INDEX = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collapses bursts of scheduleUpdate calls into one rebuild: set when an update is queued and
     * cleared as that update starts.
     */
    public final AtomicBoolean updatePending = new AtomicBoolean(false);
    public final boolean addDividers;
    public final boolean topDivider;
    public final boolean lastDivider;
    public final Drawable dividerDrawable;
    public final int itemSpacing;
    public final int itemMarginLeftRight;
    public final int itemElevation;

    private BaseListAdapter adapter = null;
    public SparseArray<Parcelable> pendingChildStates;
    public OnItemClickListener onItemClickListener = null;
    public boolean clickListenersDisabled = false;
    /** Set by lists that must show all their items; this list shows every item of its adapter in any case. */
    public boolean showAll = false;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomListView, 0, 0);

        try {
            addDividers = typedArray.getBoolean(R.styleable.CustomListView_add_dividers, false);
            topDivider = typedArray.getBoolean(R.styleable.CustomListView_top_divider, false);
            lastDivider = typedArray.getBoolean(R.styleable.CustomListView_last_divider, false);
            dividerDrawable = typedArray.getDrawable(R.styleable.CustomListView_haf_dividerDrawable);
            itemSpacing = typedArray.getDimensionPixelSize(R.styleable.CustomListView_item_spacing, 0);
            itemMarginLeftRight = typedArray.getDimensionPixelSize(R.styleable.CustomListView_item_margin_left_right, 0);
            itemElevation = typedArray.getDimensionPixelSize(R.styleable.CustomListView_item_elevation, 0);
        } finally {
            typedArray.recycle();
        }

        typedArray = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation}, 0, 0);

        try {
            setOrientation(typedArray.getInt(0, LinearLayout.VERTICAL));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Runs at once on the main thread, otherwise posts to it; a call while an update is already
     * pending does nothing, because the pending run reads the adapter's data when it runs.
     */
    public final synchronized void scheduleUpdate() {
        if (updatePending.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new UpdateRunnable().run();
            } else {
                mainHandler.post(new UpdateRunnable());
            }
        }
    }

    public final class UpdateRunnable implements Runnable {
        @Override
        public final void run() {
            // Cleared first, so data changes during the rebuild queue another run rather than
            // being dropped.
            updatePending.set(false);
            // Every child, items and dividers alike, is discarded; item views are recreated or
            // re-parented below.
            removeAllViews();

            if (adapter == null) {
                return;
            }

            if (adapter.getItemCount() == 0) {
                View emptyView = adapter.createEmptyView(CustomListView.this);

                if (emptyView != null) {
                    // addView throws for a view that already has a parent, so a reused empty view
                    // is detached from its old parent first.
                    if (emptyView.getParent() != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    addView(emptyView);
                }

            } else {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    View itemView = adapter.createItemView(CustomListView.this, i);
                    // Number of dividers added after this item, 0 or 1, used to place a spacer
                    // above them.
                    int numDivider = 0;

                    if (itemView != null) {
                        // Only items that are already clickable get a listener; the position is
                        // fixed at build time and renewed by the next rebuild.
                        if (!clickListenersDisabled) {
                            if (itemView.isClickable()) {
                                itemView.setOnClickListener(new ItemClickListener(i));
                            }
                        }

                        //remove from possibly prior view and add to new
                        if (itemView.getParent() != null) {
                            ((ViewGroup) itemView.getParent()).removeView(itemView);
                        }

                        // The top divider goes before the first item and needs both addDividers
                        // and topDivider.
                        if (i == 0) {
                            if (addDividers && topDivider) {
                                View top = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal, CustomListView.this, false);
                                if (dividerDrawable != null) {
                                    top.setBackground(dividerDrawable);
                                }
                                addView(top);
                            }
                        }


                        addView(itemView);


                        // Dividers follow every item but the last, and the last too when
                        // lastDivider is set; with three items and lastDivider false the order is
                        // item, divider, item, divider, item.
                        if (addDividers && ((i < adapter.getItemCount() - 1) || lastDivider)) {
                            numDivider++;
                            View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal, CustomListView.this, false);

                            if (dividerDrawable != null) {
                                divider.setBackground(dividerDrawable);
                            }
                            addView(divider);

                        }

                        // The larger of spacing and elevation becomes the bottom gap, giving an
                        // elevated item room for its shadow; spacing 4 and elevation 8 give a gap
                        // of 8 px.
                        int max = Math.max(itemSpacing, itemElevation);
                        if (max > 0 || itemMarginLeftRight > 0) {

                            // Layout params that exist but are not margin params cannot carry
                            // margins, so that case falls through to a spacer view.
                            ViewGroup.MarginLayoutParams layoutParams = null;
                            if(itemView.getLayoutParams() == null){
                                layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            } else {
                                if(itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ){
                                    layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                                }
                            }

                            if(layoutParams != null){
                                int spacingLeft = itemMarginLeftRight;
                                int spacingRight = itemMarginLeftRight;

                                if (getOrientation() == LinearLayout.HORIZONTAL) {
                                    // In a horizontal list the outer edges get no margin: with
                                    // margin 8 and three items the left/right margins are (0,8),
                                    // (8,8), (8,0).
                                    spacingLeft = i == 0 ? 0 : itemMarginLeftRight;
                                    spacingRight = i == adapter.getItemCount() - 1 ? 0 : itemMarginLeftRight;
                                }
                                layoutParams.setMargins(spacingLeft, 0, spacingRight, max);
                                itemView.setLayoutParams(layoutParams);
                            } else {
                                // spacer view placed before the trailing divider
                                View view = new View(getContext());
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, max);
                                // Subtracting the trailing divider count puts the spacer between
                                // the item and its divider.
                                int index = getChildCount() - numDivider;
                                addView(view, index, params);
                            }
                        }

                        if (itemElevation > 0) {
                            // setElevation takes pixels, matching the pixel size read from the
                            // attribute.
                            itemView.setElevation(itemElevation);
                        }
                    }
                }
            }

            invalidate();
            // Posted so the relayout runs after this rebuild returns; forceLayout marks this view
            // for layout even if no parent asks for one.
            post(new Runnable() {
                @Override
                public void run() {
                    getOuterView().forceLayout();
                    getOuterView().requestLayout();
                }
            });
        }

        final CustomListView getOuterView() {
            return CustomListView.this;
        }

    }


    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is restored through the container; the children's states come
        // from the Bundle in onRestoreInstanceState and are applied in onMeasure.
        dispatchThawSelfOnly(container);
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state goes into the container; the children's states are bundled by
        // onSaveInstanceState.
        dispatchFreezeSelfOnly(container);
    }

    // Restores pending child states once the adapter has produced children.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The held states are applied to whatever children exist at this point and then dropped,
        // so they are used at most once.
        if (pendingChildStates != null && adapter != null && adapter.getItemCount() > 0) {
            SparseArray<Parcelable> childStates = pendingChildStates;

            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                try {
                    // restoreHierarchyState matches states by view id; a child whose state has the
                    // wrong type throws IllegalArgumentException and is skipped.
                    v.restoreHierarchyState(childStates);
                } catch (IllegalArgumentException ex) {
                    // skip child states that cannot be restored
                }
            }

            pendingChildStates = null;

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Reads the "self" and "children" keys written by onSaveInstanceState; a state that is
            // not a Bundle is ignored entirely.
            Parcelable p = BundleCompat.getParcelable(bundle, "self", Parcelable.class);
            if (p != null) {
                super.onRestoreInstanceState(p);
            }

            SparseArray<Parcelable> childStates;
            // On API 34 and later the typed BundleCompat lookup is used; earlier versions use the
            // untyped Bundle method.
            if (Build.VERSION.SDK_INT >= 34) {
                childStates = BundleCompat.getSparseParcelableArray(bundle, "children", Parcelable.class);
            } else {
                childStates = bundle.getSparseParcelableArray("children");
            }

            if (childStates != null) {
                pendingChildStates = childStates;
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("self", super.onSaveInstanceState());

        SparseArray<Parcelable> childrenStates = new SparseArray<>();
        // saveHierarchyState keys each state by view id, so children without an id add nothing and
        // children sharing an id overwrite each other.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).saveHierarchyState(childrenStates);
        bundle.putSparseParcelableArray("children", childrenStates);

        return bundle;
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;

        if (this.adapter != null) {
            // The adapter holds a single observer field, so it drives only the list it was last
            // set on.
            this.adapter.dataObserver = this::scheduleUpdate;
        }

        // Rebuilds right away; with a null adapter the rebuild only clears the list.
        scheduleUpdate();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, ViewGroup parent);
    }

    /**
     * Keeps the position captured at build time; a click does nothing while no OnItemClickListener
     * is set.
     */
    public final class ItemClickListener implements OnClickListener {

        public final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, view, CustomListView.this);
            }
        }
    }

}
