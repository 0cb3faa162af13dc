/*
 * Shows the shared entry list in a RecyclerView. AdapterEntryObserver flattens the holder's
 * entries into items, inserting the children of each expanded entry right after it and marking
 * their positions in childIndices, then applies the difference with DiffUtil. getItemViewType
 * encodes a layout ordinal plus a nested bit; onCreateViewHolder splits the two and wraps nested
 * rows in a child layout. onBindViewHolder fills the row's views, and activeItemTag sets which row
 * is activated. Row clicks go through EntryClickListener to clickListener.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.DefaultEntry;
import de.talnolor.app.menu.entries.DividerLineEntry;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.HeadlineEntry;
import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.proguard.Keep;
import de.talnolor.utils.ViewUtils;

import talnolor.DrawerEntryDiffCallback;
import talnolor.DrawerItemLayout;
import talnolor.DrawerViewHolder;
import talnolor.ExpandIndicatorClickListener;
import talnolor.FeatureFlags;
import talnolor.NestedDrawerViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class TalnolorDrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {

    /**
     * Bit 15 is ORed into the view type for nested rows, so layout ordinals must stay below it;
     * for example, ordinal 2 nested gives 0x8002.
     */
    private static final int NESTED_ITEM_MASK = 0x8000;

    /**
     * Compared with equals against entry tags; null matches no entry, so no row is activated.
     */
    public String activeItemTag;

    /**
     * Flattened rows, including the children of expanded entries; only AdapterEntryObserver
     * rebuilds it.
     */
    public final ArrayList<NavigationMenuEntry> items = new ArrayList<>();
    /**
     * Bit i is set when items[i] is a child of an expanded entry.
     */
    public final BitSet childIndices = new BitSet();

    public final OnEntryClickListener clickListener;

    @Keep
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final AdapterEntryObserver entryListObserver;

    public TalnolorDrawerAdapter(OnEntryClickListener clickListener) {
        this.clickListener = clickListener;
        final DrawerEntryHolder entryHolder = DrawerEntryHolder.getInstance();
        /*
         * Keep the observer as a field to make sure it isn't garbage collected.
         */
        entryListObserver = new AdapterEntryObserver(this);
        // observeEntries calls back at once, so items is filled and updates are dispatched before
        // the constructor returns; the field initializers have already run by then.
        entryHolder.observeEntries(entryListObserver);
    }

    public List<NavigationMenuEntry> getEntries() {
        // Returns the holder's top-level entries, not items, so children of expanded entries are
        // not included.
        return new ArrayList<>(DrawerEntryHolder.getInstance().getEntries());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final var entry = items.get(position);
        final int id;
        // The checks run in this order and the first match wins; any other entry type throws.
        if (entry instanceof DefaultEntry) {
            id = DrawerItemLayout.LAYOUT_ID_ITEM.ordinal();
        } else if (entry instanceof DividerLineEntry) {
            id = DrawerItemLayout.LAYOUT_ID_DIVIDER.ordinal();
        } else if (entry instanceof ExpandableEntry) {
            id = DrawerItemLayout.LAYOUT_ID_EXPANDABLE.ordinal();
        } else if (entry instanceof HeadlineEntry) {
            id = DrawerItemLayout.LAYOUT_ID_HEADLINE.ordinal();
        } else {
            throw new IllegalArgumentException("Unknown entry type " + entry.getClass().getSimpleName());
        }
        // The nested-item bit of the id means the item is nested under an expandable entry and not directly in the menu
        return id | (childIndices.get(position) ? NESTED_ITEM_MASK : 0);
    }

    /**
     * Updates the currently active item.
     *
     * @param tag The tag of the new active item.
     */
    public void setActiveItemTag(String tag) {
        // One pass finds both positions; if a tag occurs more than once, the last index wins.
        final String oldTag = activeItemTag;
        int newPos = -1;
        int oldPos = -1;
        for (int i = 0; i < items.size(); i++) {
            final NavigationMenuEntry entry = items.get(i);
            if (entry.getTag().equals(oldTag)) {
                oldPos = i;
            }
            if (entry.getTag().equals(tag)) {
                newPos = i;
            }
        }
        activeItemTag = tag;
        // Only the two affected rows are rebound. If the old tag is at 3 and the new one at 5,
        // rows 3 and 5 are notified. If the tag does not change, or neither tag is found, nothing
        // is notified.
        if (oldPos != newPos) {
            if (oldPos != -1) {
                notifyItemChanged(oldPos);
            }
            if (newPos != -1) {
                notifyItemChanged(newPos);
            }
        }
    }

    public void setEntries(List<NavigationMenuEntry> entries) {
        var entryHolder = DrawerEntryHolder.getInstance();
        // Only the holder is updated here; items changes when the holder notifies
        // AdapterEntryObserver.
        entryHolder.setEntries(new ArrayList<>(entries));
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        var entry = items.get(position);
        var context = holder.itemView.getContext();
        if (context == null) {
            return;
        }
        Drawable background = entry.getBackground(context);
        // Each view gets a new drawable from the constant state, so rows do not share one
        // drawable's mutable state; a drawable without a constant state is dropped, not set.
        if (background != null && background.getConstantState() != null) {
            background =
                    background.getConstantState().newDrawable();
        } else {
            background = null;
        }
        holder.itemView.setBackground(background);

        if (entry instanceof TextualMenuEntry && holder.titleView != null) {
            holder.titleView.setText(((TextualMenuEntry) entry).getTitle(context));
            holder.titleView.setTextColor(((TextualMenuEntry) entry).getTitleTextColor(context));
            // Only headline rows are marked as accessibility headings.
            ViewCompat.setAccessibilityHeading(holder.itemView, entry instanceof HeadlineEntry);
            ViewCompat.setScreenReaderFocusable(holder.itemView, true);
        }
        if (entry instanceof IconizedMenuEntry && holder.iconView != null) {
            Drawable d = ((IconizedMenuEntry) entry).getIcon(context);
            if (d != null && d.getConstantState() != null) {
                d = d.getConstantState().newDrawable();
            } else {
                d = null;
            }
            holder.iconView.setImageDrawable(d);
            // The icon view is hidden when there is no usable icon.
            ViewUtils.setVisible(holder.iconView, d != null);
        }
        if (entry instanceof ClickableMenuEntry) {
            final WeakReference<TalnolorDrawerAdapter> holderRef = holder.adapterRef;
            // setClickable runs after setOnClickListener because setting a listener makes the view
            // clickable; an entry that reports not clickable gets no listener and is then set
            // non-clickable.
            holder.itemView.setOnClickListener(
                    ((ClickableMenuEntry) entry).isClickable() ? new EntryClickListener(holderRef, (ClickableMenuEntry) entry) :
                            null);
            holder.itemView.setClickable(((ClickableMenuEntry) entry).isClickable());
        } else {
            holder.itemView.setClickable(false);
        }
        if (entry instanceof ExpandableEntry && holder.expandIndicatorView != null) {
            final WeakReference<TalnolorDrawerAdapter> holderRef = holder.adapterRef;
            final ImageView indicatorView = holder.expandIndicatorView;
            final ExpandableEntry expandableEntry = (ExpandableEntry) entry;
            indicatorView.setImageDrawable(expandableEntry.getExpandIndicator(context));
            indicatorView.setOnClickListener(
                    new ExpandIndicatorClickListener(holderRef, expandableEntry)
            );
        }
        // This runs after the text and icon steps, so a marker entry overrides the title colour
        // and icon set above.
        if (entry instanceof MarkerEntry) {
            final MarkerEntry markerEntry = (MarkerEntry) entry;
            if (markerEntry.isHighlighted()) {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), de.talnolor.android.R.color.haf_drawer_text_push_highlight));
                }
                ViewUtils.setImageResource(holder.iconView, de.talnolor.android.R.drawable.haf_menu_push_highlight);
            } else {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(markerEntry.getTitleTextColor(context));
                }
                Drawable markerIcon = markerEntry.getIcon(context);
                markerIcon = markerIcon != null && markerIcon.getConstantState() != null ?
                        markerIcon.getConstantState().newDrawable() :
                        null;
                ViewUtils.setImageDrawable(holder.iconView, markerIcon);
            }

            if (holder.badgeView != null) {
                // Each handled state sets the badge's visibility and content description; any
                // other value changes nothing here.
                switch (markerEntry.getBadgeState()) {
                    case 1:
                        holder.badgeView.setBackgroundResource(de.talnolor.android.R.drawable.haf_ic_push_badge_unread);
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setContentDescription(holder.badgeView.getContext().getString(de.talnolor.android.R.string.haf_descr_push_new_messages_available));
                        break;
                    case 2:
                        // The flag defaults to true when it is not set.
                        if (FeatureFlags.current.getBoolean("PUSH_SHOW_BADGE_FOR_READ_MESSAGE", true)) {
                            holder.badgeView.setBackgroundResource(de.talnolor.android.R.drawable.haf_ic_push_badge_read);
                            holder.badgeView.setVisibility(View.VISIBLE);
                            holder.badgeView.setContentDescription(holder.badgeView.getContext().getString(de.talnolor.android.R.string.haf_descr_push_messages_available));
                        } else {
                            holder.badgeView.setVisibility(View.GONE);
                            holder.badgeView.setContentDescription(null);
                        }
                        break;
                    case 3:
                        holder.badgeView.setVisibility(View.GONE);
                        holder.badgeView.setContentDescription(null);
                        break;
                }
            }
        } else if (holder.badgeView != null) {
            // Rows that are not marker entries never show a badge.
            holder.badgeView.setVisibility(View.GONE);
        }
        TalnolorDrawerAdapter adapter = holder.adapterRef.get();
        // The adapter is read through the holder's weak reference; if it is gone, the row is not
        // activated.
        boolean isActiveItem = adapter != null && entry.getTag().equals(adapter.activeItemTag);
        holder.itemView.setActivated(isActiveItem);
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*
         * The nested-item bit can be ignored here because we only need the actual layout id
         * to determine which view holder we need.
         */
        final int type = viewType & ~NESTED_ITEM_MASK;
        // Rejects values outside the DrawerItemLayout ordinals.
        if (type < 0 || type >= DrawerItemLayout.values().length) {
            throw new IllegalArgumentException("unknown view type " + type);
        }

        final DrawerItemLayout layout = DrawerItemLayout.values()[type];
        if ((viewType & NESTED_ITEM_MASK) == NESTED_ITEM_MASK) {
            // This is a nested entry
            // => Wrap the layout for it with the nested menu wrapper layout
            final NestedDrawerViewHolder nestedHolder = new NestedDrawerViewHolder(
                    this,
                    parent,
                    de.talnolor.android.R.layout.haf_nav_draweritem_child
            );
            // The row layout is inflated into the wrapper's ViewStub, and bindViews is called only
            // after that inflation.
            final ViewStub stub = (ViewStub) nestedHolder.itemView.findViewById(de.talnolor.android.R.id.drawer_item_wrapper);
            if (stub != null) {
                stub.setLayoutResource(layout.layoutId);
                stub.inflate();
            }
            nestedHolder.bindViews();
            return nestedHolder;
        }
        // Rows at the top level use the layout directly, without a wrapper.
        return new DrawerViewHolder(this, parent, layout.layoutId);
    }

    /**
     * A simple observer for the {@link DrawerEntryHolder}.
     *
     * <p>This observer is to be used with {@link DrawerEntryHolder#observeEntries(DrawerEntryHolder.EntryListObserver)}.</p>
     *
     * <p>It doesn't hold a hard reference to the adapter, so it can be GCed when the adapter was destroyed.</p>
     */
    public static final class AdapterEntryObserver implements DrawerEntryHolder.EntryListObserver {

        public final WeakReference<TalnolorDrawerAdapter> adapterRef;

        public AdapterEntryObserver(TalnolorDrawerAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public final void onEntryListChanged(List<NavigationMenuEntry> entries) {
            // If the adapter has been collected, the update is ignored.
            final TalnolorDrawerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // A snapshot is needed because newItems is the same list object as adapter.items
                // and is cleared next.
                final ArrayList<NavigationMenuEntry> oldItems = new ArrayList<>(adapter.items);
                final var newItems = adapter.items;
                newItems.clear();
                final var childIndices = adapter.childIndices;
                childIndices.clear();
                for (var entry : entries) {
                    newItems.add(entry);
                    if (entry instanceof ExpandableEntry && ((ExpandableEntry) entry).isExpanded()) {
                        // Example: for [A, E expanded with c1 and c2, B], items becomes [A, E, c1,
                        // c2, B], start is 2 and set(2, 4) marks bits 2 and 3, because the end
                        // index is exclusive. Only one level is flattened; children's own
                        // expansion is not checked.
                        final int start = newItems.size();
                        newItems.addAll(((ExpandableEntry) entry).getChildren());
                        childIndices.set(start, newItems.size());
                    }
                }
                // DiffUtil compares the snapshot with the rebuilt list on the calling thread and
                // sends the insert, remove, move and change calls to the adapter.
                DiffUtil.calculateDiff(new DrawerEntryDiffCallback(oldItems, newItems)).dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
            }
        }
    }

    /**
     * Receives row clicks from EntryClickListener with the clicked view's context.
     */
    public interface OnEntryClickListener {

        /**
         * Called when the user clicked on an entry.
         *
         * @param context the context.
         * @param entry   the clicked entry.
         */
        void onEntryClicked(Context context, ClickableMenuEntry entry);
    }

}
