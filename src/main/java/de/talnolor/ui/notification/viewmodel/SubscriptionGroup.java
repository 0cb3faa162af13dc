/*
 * Keeps a list of SubscriptionEntry rows in step with a list of subscription items and gives that
 * list to a SubscriptionEntryAdapter. setData reconciles the two lists: entries that match no new
 * item are removed, matching entries receive the new item, and unmatched items become new entries
 * made through the content factory. Matching always goes through each entry's containsData.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import de.talnolor.app.AppConfig;
import de.talnolor.ui.notification.adapter.SubscriptionEntryAdapter;
import de.talnolor.ui.notification.viewmodel.factory.SubscriptionContentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class SubscriptionGroup<T> extends BaseObservable {

	private Context context;
	private SubscriptionContentFactory<T> entryFactory;

	SubscriptionAddListener<T> addListener;

	/**
	 * Handed to the adapter in the constructor and then only changed in place, never replaced.
	 */
	List<SubscriptionEntry<T>> entries;
	private SubscriptionEntryAdapter entryAdapter;

	/**
	 * @param addListener Optional argument for setting a click listener.
	 *                    This is useful since an "add" button is optional.
	 */
	public SubscriptionGroup(Context context, SubscriptionContentFactory<T> entryFactory, SubscriptionAddListener<T> addListener) {
		this.context = context;
		this.entryFactory = entryFactory;
		this.addListener = addListener;

		entries = new ArrayList<>();
		entryAdapter = new SubscriptionEntryAdapter<>(context, entries);
	}

	/**
	 * Sets the subscriptions list backing this group.
	 *
	 * @param subscriptions The subscriptions to show. Duplicate entries will be
	 *                      removed. Obsolete entries will be removed.
	 */
	public void setData(List<T> subscriptions) {
		// Stale entries are removed first, so the loop below only updates or adds. Example:
		// entries for A and B with new data B and C keep B, updated, and append C after it.
		removeStaleEntries(subscriptions);
		for (T subscription : subscriptions) {
			// A duplicate item finds the entry made for its first occurrence and only updates it,
			// so no second entry is created.
			addOrUpdateEntry(subscription);
		}

		// One adapter notification covers all removals, updates and additions.
		entryAdapter.notifyDataChanged();
	}

	private void removeStaleEntries(List<T> items) {
		Iterator<SubscriptionEntry<T>> iterator = entries.iterator();
		while (iterator.hasNext()) {
			if (isStaleEntry(iterator.next(), items)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Each entry is checked against every item, so reconciling makes up to entries times items
	 * containsData calls.
	 */
	private boolean isStaleEntry(SubscriptionEntry<T> entry, List<T> items) {
		for (T subscription : items) {
			if (entry.containsData(subscription)) {
				return false;
			}
		}

		return true;
	}

	private void addOrUpdateEntry(T subscription) {
		final SubscriptionEntry<T> entry = findEntry(subscription);
		if (entry == null) {
			addEntry(subscription);
		}
		else {
			entry.setItem(subscription);
		}
	}

	private void addEntry(T subscription) {
		SubscriptionEntry<T> entry = new SubscriptionEntry<>(context, entryFactory.create(subscription));
		// Both listeners call back into this group.
		entry.setExpandListener(new SubscriptionGroupExpandListener(this));
		entry.setActionListener(new SubscriptionGroupActionListener(this));
		entries.add(entry);
	}

	public void updateItem(T subscription) {
		// Items without an entry are ignored; only setData adds entries.
		final SubscriptionEntry<T> entry = findEntry(subscription);
		if (entry != null) {
			entry.setItem(subscription);
		}
	}

	private SubscriptionEntry<T> findEntry(T subscription) {
		for (SubscriptionEntry<T> entry : entries) {
			if (entry.containsData(subscription)) {
				return entry;
			}
		}

		return null;
	}

	public SubscriptionEntryAdapter getSubscriptionEntryAdapter() {
		return entryAdapter;
	}

	public void onAddClick() {
		if (addListener != null) {
			addListener.onAddClick();
		}
	}

	void collapseAll() {
		for (SubscriptionEntry<T> entry : entries) {
			entry.setExpanded(false);
		}
	}

	public int getSubscriptionCount() {
		return entries.size();
	}

	public boolean isShowAddButton() {
		// The add button is shown unless the config flag, which defaults to true, turns it off.
		return AppConfig.getInstance().getBoolean("PUSH_GROUPS_SHOW_ADD_BUTTON", true);
	}
}
