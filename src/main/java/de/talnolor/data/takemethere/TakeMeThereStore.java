/*
 * Keeps an ordered list of TakeMeThereItems with a size limit and stores each item's fields in
 * four key-value stores keyed by item name: location, icon, position and id. Bitmaps go to a
 * separate bitmap storage. itemNames holds the order in memory. Each change updates itemNames and
 * the stores, then queues loadItems on a background thread, which rebuilds the items from the
 * stores, sorts them by saved position, renumbers them and posts the list to liveItems. A single
 * shared instance is created lazily.
 */
package de.talnolor.data.takemethere;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.data.Location;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.ConcurrencyUtils;

import haf.BitmapStorage;
import haf.ItemComparators;
import haf.PreferenceStore;
import haf.PreferenceStore2;
import haf.StorageFactory;
import haf.StringFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles storage / retrieval of {@link TakeMeThereItem}s
 */
public class TakeMeThereStore {

    /**
     * Used when the TAKEMETHERE_MAX_ITEM_COUNT setting has no value.
     */
    public static final int DEFAULT_MAX_ITEM_COUNT = 5;

    public static TakeMeThereStore instance;

    public final BitmapStorage bitmapStore = StorageFactory.createBitmapStorage();
    /**
     * Filled through postValue, so loadItems can update it from a background thread.
     */
    public final MutableLiveData<List<TakeMeThereItem>> liveItems = new MutableLiveData<>();

    /**
     * Item names in display order; after updatePositions each item's stored position equals its
     * index here.
     */
    public List<String> itemNames;

    public final int maxItemCount;

    public final PreferenceStore2 locationStore;
    public final PreferenceStore2 iconStore;
    public final PreferenceStore2 positionStore;
    /**
     * Besides the per-name ids, this store keeps the id counter under the key
     * "TakeMeThereStore.current_id".
     */
    public final PreferenceStore2 idStore;

    /**
     * Returns the item at the given index.
     *
     * @param index the position of the item in the list
     * @return the item with the given index, or null if it can't be retrieved
     */
    @Nullable
    public TakeMeThereItem getItem(int index) {
        // Indexes itemNames, so an index out of range throws; null comes back only when the name
        // has no stored location.
        return getItem(itemNames.get(index));
    }

    public TakeMeThereStore() {
        // The limit is read once, so a later change to the setting takes effect only in a new
        // instance.
        maxItemCount = PreferenceStore.settings.intValues.getInt("TAKEMETHERE_MAX_ITEM_COUNT", DEFAULT_MAX_ITEM_COUNT);

        locationStore = StorageFactory.createPreferenceStore("takemethere_location");
        iconStore = StorageFactory.createPreferenceStore("takemethere_icon");
        positionStore = StorageFactory.createPreferenceStore("takemethere_position");
        idStore = StorageFactory.createPreferenceStore("takemethere_id");

        // Loading here sets itemNames before any method that reads it by index.
        loadItems();
    }

    /**
     * for test usage only to force singleton recreation
     */
    @VisibleForTesting
    public static void createInstance() {
        instance = new TakeMeThereStore();
    }

    public static int parseBitmapId(String value) {
        if (value != null && value.startsWith("@")) {
            try {
                return Integer.parseInt(value.substring(1), 16);
            } catch (NumberFormatException e) {
                // do nothing
            }
        }
        return 0;
    }


    /**
     * Synchronized so that concurrent first calls create only one instance; createInstance alone
     * replaces the instance with no lock.
     */
    public static synchronized TakeMeThereStore getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    /**
     * Saves only items whose stored position differs from their index. For example, after deleting
     * index 1 of three names, the former index 2 is saved with position 1.
     */
    public final void updatePositions() {
        for (int i = 0; i < itemNames.size(); i++) {
            TakeMeThereItem item = getItem(i);
            if (item != null && item.getPosition() != i) {
                item.setPosition(i);
                saveItem(item);
            }
        }
    }

    /**
     * A new id is the stored counter plus one, or 0 when the counter is missing or not a number,
     * so the first item gets 0 and the next gets 1. The counter update is locked on the store so
     * two threads can't take the same id.
     */
    public final void assignItemId(@NonNull TakeMeThereItem item) {
        if (item.getId() == -1) {
            String currentId;
            int id = 0;

            synchronized (this) {
                currentId = idStore.get("TakeMeThereStore.current_id");
                try {
                    id = Integer.parseInt(currentId) + 1;
                } catch (NumberFormatException ignored) {
                }

                idStore.put("TakeMeThereStore.current_id", String.valueOf(id));
            }

            item.id = id;
        }

        // Runs for items that already had an id too, so the name-to-id entry is always written.
        idStore.put(item.getName(), String.valueOf(item.getId()));
    }

    /**
     * Deletes the bitmap only when the icon value encodes a bitmap id above 0, then drops the icon
     * entry whatever its form.
     */
    public final void removeBitmap(String itemName) {
        int bitmapId = parseBitmapId(iconStore.get(itemName));

        if (bitmapId > 0) {
            bitmapStore.remove(bitmapId);
        }

        iconStore.remove(itemName);
    }

    /**
     * Clears all four stored entries for the name, then renumbers the remaining items before the
     * background reload.
     */
    public synchronized void deleteItem(@NonNull String itemName) {
        locationStore.remove(itemName);
        removeBitmap(itemName);
        positionStore.remove(itemName);
        idStore.remove(itemName);

        itemNames.remove(itemName);
        updatePositions();

        persistInBackground();
        Webbug.trackEvent("takemethere-deleted");
    }

    public final synchronized void loadItems() {
        List<TakeMeThereItem> itemList = new ArrayList<>();

        // Only names with a location entry become items; icon, position or id entries without one
        // are ignored.
        for (String item : locationStore.keys()) {
            TakeMeThereItem tempItem = getItem(item);
            if (tempItem != null) {
                itemList.add(tempItem);
            }
        }

        Collections.sort(itemList, ItemComparators.byPosition);

        List<String> names = new ArrayList<>();
        for (TakeMeThereItem item : itemList) {
            names.add(item.getName());
        }
        itemNames = names;

        // updatePositions saves renumbered copies read from the stores, so the objects in itemList
        // get the same positions set separately before they are posted.
        updatePositions();
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setPosition(i);
        }
        liveItems.postValue(itemList);
    }

    public final void persistInBackground() {
        // itemNames is already updated by the caller; this only rebuilds and republishes the list
        // from storage later.
        ConcurrencyUtils.runOnBackgroundThread(this::loadItems);
    }

    public final void saveItem(@NonNull TakeMeThereItem takeMeThereItem) {
        String itemName = takeMeThereItem.getName();


        // The item must have a location: an empty item has none and fails here.
        locationStore.put(itemName, takeMeThereItem.getLocation().getLocationAsString());

        positionStore.put(itemName, String.valueOf(takeMeThereItem.getPosition()));

        // The old icon and any old bitmap are removed first, so replacing the icon leaves no
        // unused bitmap behind.
        removeBitmap(takeMeThereItem.getName());

        // An icon key takes priority, then a bitmap, then initials; with none of them the item is
        // left with no icon entry.
        if (takeMeThereItem.getIconKey() != null) {
            iconStore.put(itemName, takeMeThereItem.getIconKey());
        } else if (takeMeThereItem.getBitmap() != null) {
            int bitmapId = bitmapStore.add(takeMeThereItem.getBitmap());
            // A bitmap given id 31 is stored as "@1f", which parseBitmapId reads back as 31.
            iconStore.put(itemName, '@' + Integer.toHexString(bitmapId));
        } else if (takeMeThereItem.getInitials() != null) {
            iconStore.put(itemName, '$' + takeMeThereItem.getInitials());
        }

        assignItemId(takeMeThereItem);
    }

    /**
     * Reads all items from the persisted storage.
     * See also {@link #getAllLive()}.
     *
     * @return a list containing all items.
     */
    @NonNull
    public List<TakeMeThereItem> getAll() {
        // Follows itemNames order and skips names that no longer have a location entry.
        List<TakeMeThereItem> items = new ArrayList<>();
        for (int index = 0; index < getItemCount(); index++) {
            TakeMeThereItem item = getItem(index);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @NonNull
    public LiveData<List<TakeMeThereItem>> getAllLive() {
        return liveItems;
    }

    /**
     * Builds a new item from the stores on each call; an item without a stored id gets one
     * assigned and written here.
     */
    @Nullable
    public TakeMeThereItem getItem(String itemName) {
        if (!locationStore.contains(itemName)) {
            return null;
        }

        TakeMeThereItem item = new TakeMeThereItem();

        item.setName(itemName);

        int itemId = -1;
        try {
            // A missing id comes back as null, which makes parseInt throw NumberFormatException,
            // so the item is treated as having no id (-1).
            itemId = Integer.parseInt(idStore.get(item.getName()));
        } catch (NumberFormatException ignored) {
            // do nothing
        }

        if (itemId == -1) {
            assignItemId(item);
        } else {
            item.id = itemId;
        }

        item.setLocation(Location.createLocation(locationStore.get(itemName)));

        String iconKey = iconStore.get(item.getName());

        int bitmapId = parseBitmapId(iconKey);


        String initials = null;
        if (iconKey != null && iconKey.startsWith("$")) {
            initials = iconKey.substring(1);
        }

        // A value that decodes to a bitmap id becomes a bitmap, a "$" value becomes initials, and
        // anything else, including null, is kept as the icon key.
        if (bitmapId > 0) {
            item.setBitmap(bitmapStore.get(bitmapId));
        } else if (initials != null) {
            item.setInitials(initials);
        } else {
            item.setIconKey(iconKey);
        }

        String posStr = positionStore.get(itemName);
        // -1 marks an item with no saved position; loadItems renumbers it after sorting.
        item.setPosition(posStr != null ? Integer.parseInt(posStr) : -1);
        return item;
    }

    public int getItemCount() {
        return itemNames.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    /**
     * Replaces the given item at the position of the current item
     *
     * @param originalItemName the current name of the item
     * @param newItem          the new item information
     */
    public synchronized void overwriteItem(@NonNull String originalItemName, @NonNull TakeMeThereItem newItem) {
        int position = itemNames.indexOf(originalItemName);

        if (position < 0) {
            // if item is not present, store it as a new one
            storeItem(newItem);
            return;
        }

        // Keeping the same name is allowed, but a rename to a name another item already uses is
        // rejected.
        if (!newItem.getName().equals(originalItemName) && itemNames.contains(newItem.getName())) {
            throw new IllegalArgumentException(StringFormatter.format(
                    "Item ", newItem.getName(), " already stored."));
        }

        // the new item takes over the id of the replaced one
        int itemId = -1;
        try {
            // The new item keeps the old id; if none is stored it stays -1 and saveItem assigns a
            // fresh one.
            itemId = Integer.parseInt(idStore.get(originalItemName));
        } catch (NumberFormatException ignored) {
            // do nothing
        }
        newItem.id = itemId;

        // The old entries are removed before saving, so a renamed item leaves nothing behind under
        // its old name.
        locationStore.remove(originalItemName);
        removeBitmap(originalItemName);
        positionStore.remove(originalItemName);
        idStore.remove(originalItemName);

        newItem.setPosition(position);
        // The new name takes over the old slot, so the item keeps its place in the list.
        itemNames.set(position, newItem.getName());
        saveItem(newItem);

        persistInBackground();
        Webbug.trackEvent("takemethere-changed");
    }

    public void reload() {
        loadItems();
    }

    /**
     * Stores the item at the end of the list and persists the changes.
     *
     * @param takeMeThereItem the item to add
     * @throws IllegalArgumentException if the item name is already taken
     * @throws IllegalArgumentException if the item limit is reached
     */
    public synchronized void storeItem(@NonNull TakeMeThereItem takeMeThereItem) {
        String itemName = takeMeThereItem.getName();

        // Duplicate names are checked before the size limit.
        if (itemNames.indexOf(itemName) >= 0) {
            throw new IllegalArgumentException(StringFormatter.format(
                    "Item ", itemName, " already stored."));
        }

        // With the default limit of 5, storing a sixth item throws.
        if (itemNames.size() >= maxItemCount) {
            throw new IllegalArgumentException("Item storage exceeded.");
        }

        // The new item's position is the current count, which puts it last.
        takeMeThereItem.setPosition(itemNames.size());
        itemNames.add(itemName);

        saveItem(takeMeThereItem);

        persistInBackground();

        Webbug.trackEvent("takemethere-added");
    }

}
