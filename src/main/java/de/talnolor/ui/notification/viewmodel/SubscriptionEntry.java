/*
 * Data-bound view model for one subscription row that wraps a SubscriptionContent, which supplies
 * every displayed value and the underlying item. The entry itself holds only the expanded state
 * and two listeners. A row click toggles expansion and reports the change, and the action buttons
 * pass the content's current item to the action listener. setItem swaps the item inside the
 * content and notifies bound views.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import de.talnolor.ui.view.DownloadCompleteListener;

@SuppressWarnings("WeakerAccess")
public final class SubscriptionEntry<T> extends BaseObservable {

	public static final int STYLE_DEFAULT = 0;
	public static final int STYLE_RSS = 1;

	private Context context;
	private SubscriptionContent<T> content;

	private SubscriptionExpandListener expandListener;
	private SubscriptionActionListener<T> actionListener;
	private boolean expanded;

	public SubscriptionEntry(Context context, SubscriptionContent<T> content) {
		this.context = context;
		this.content = content;
	}

	/**
	 * The content is changed in place, so the entry keeps its identity and expansion state while
	 * its data changes.
	 */
	public void setItem(T item) {
		content.setItem(item);
		notifyContentChanged();
	}

	/**
	 * SubscriptionGroup uses this to match incoming items to existing entries.
	 */
	public boolean containsData(T data) {
		return content.containsData(data);
	}

	private void notifyContentChanged() {
		notifyPropertyChanged(36);
		notifyPropertyChanged(21);
		notifyPropertyChanged(57);
		notifyPropertyChanged(27);
	}

	public Drawable getImage() {
		return content.getImage();
	}

	public String getImageUrl() {
		return content.getImageUrl();
	}

	public DownloadCompleteListener getDownloadCompleteListener() {
		return content.getDownloadCompleteListener();
	}

	public String getDeparture() {
		return content.getDeparture();
	}

	public String getArrival() {
		return content.getArrival();
	}

	public int getMessageCount() {
		return content.getMessageCount();
	}

	@Bindable
	public String getSubText() {
	    return content.getSubText();
    }

	/**
	 * Both an empty and a null subtext count as no subtext.
	 */
	public boolean getHasSubText() {
	    return !TextUtils.isEmpty(content.getSubText());
	}

	public int getSubTextStyle() {
	    return content.getSubTextStyle();
	}

	public int getUnreadMessageCount() {
		return content.getUnreadMessageCount();
	}

	@Bindable
	public int getMessageIconResource() {
		return content.getMessageIconResource();
	}

	@Bindable
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Notifies bound views even when the value is unchanged, as happens when collapseAll runs.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		notifyPropertyChanged(79);
	}

	public boolean isShowMessages() {
		return content.isShowMessages();
	}

	public boolean isShowDetails() {
		return content.isShowDetails();
	}

	public boolean isShowAlternatives() {
		return content.isShowAlternatives();
	}

	public boolean isDeleteAvailable() {
		return content.isDeleteAvailable();
	}

	@Bindable
	public boolean isShowMessageBadge() {
		return content.isShowMessageBadge();
	}

	public void onClick() {
		// The state is flipped before the listener runs, so the listener receives the new value.
		setExpanded(!expanded);
		if (expandListener != null) {
			expandListener.onExpandChanged(this, expanded);
		}
	}

	public boolean isEditAvailable() {
		return content.isEditAvailable();
	}

	@Bindable
    public String getMessageConnectionDescription() {
	    return content.getMessageConnectionDescription();
    }

	public void onDetailsClick() {
		// Without an action listener the click does nothing; SubscriptionGroup sets one on each
		// entry it creates.
		if (actionListener != null) {
			actionListener.onDetailsClick(content.getItem());
		}
	}

	public void onEditClick() {
		if (actionListener != null) {
			actionListener.onEditClick(content.getItem());
		}
	}

	public void onMessagesClick() {
		if (actionListener != null) {
			actionListener.onMessagesClick(content.getItem());
		}
	}

	public void onAlternativesClick() {
		if (actionListener != null) {
			actionListener.onAlternativesClick(content.getItem());
		}
	}

	public void onDeleteClick() {
		if (actionListener != null) {
			actionListener.onDeleteClick(content.getItem());
		}
	}

	/**
	 * Package-private; SubscriptionGroup sets this when it creates the entry.
	 */
	void setExpandListener(SubscriptionExpandListener expandListener) {
		this.expandListener = expandListener;
	}

	void setActionListener(SubscriptionActionListener<T> actionListener) {
		this.actionListener = actionListener;
	}
	
	public int getOptionDescriptionVisibility() {
		return content.getOptionDescriptionVisibility();
	}

	public CharSequence getOptionDescription() {
		return content.getOptionDescription();
	}

	public int getFlagDescriptionVisibility() {
		return content.getFlagDescriptionVisibility();
	}

	public CharSequence getFlagDescription() {
		return content.getFlagDescription();
	}

}
