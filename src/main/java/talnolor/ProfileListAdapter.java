/*
 * Adapts request profiles for a list in which row 0 is a fixed none entry and rows 1..n are the
 * profiles. getCount, getItem and getView all apply this one-row offset. getView inflates a row,
 * fills in the name and option description, and wires the click, long-click and swipe listeners
 * passed to the constructor. The row's profile, or null for row 0, is stored on the row under
 * tag_profile.
 */
package talnolor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ConnectionOptionDescriptionProvider;

import java.util.Collections;
import java.util.List;

public final class ProfileListAdapter extends BaseAdapter {

	public final Context context;
	/**
	 * Resolved once at construction and shown for profiles whose name is null or empty.
	 */
	public final String noNameText;
	public final ProfileListFragment.ItemListener clickListener;
	public final ProfileListFragment.ItemListener longClickListener;
	public final ProfileListFragment.ItemListener swipeListener;

	/**
	 * Empty by default, so the adapter shows no rows at all, not even the none entry, until
	 * profiles are assigned.
	 */
	public List<RequestProfile> items = Collections.emptyList();
	/**
	 * Passed to every description provider when building a profile's option text.
	 */
	public List<ProductFilter> productFilters = Collections.emptyList();

	public ProfileListAdapter(final Context context, ProfileListFragment.ItemListener clickListener,
	                          ProfileListFragment.ItemListener longClickListener,
	                          ProfileListFragment.ItemListener swipeListener) {
		this.context = context;
		this.noNameText = this.context.getString(R.string.haf_option_active_profile_noname);
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.swipeListener = swipeListener;
	}

	@Override
	public final int getCount() {
		final int size = items.size();
		// The none row appears only when at least one profile exists: 3 profiles give 4 rows, and
		// 0 profiles give 0 rows.
		return size != 0 ? 1 + size : size;
	}

	@Override
	public final Object getItem(int position) {
		// Row 0 has no profile. Other rows shift by one, so position 2 returns items.get(1).
		if (position == 0) {
			return null;
		}
		return items.get(position - 1);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);

		// The passed convertView is replaced by a newly inflated row on every call, and a new
		// holder is attached to it.
		convertView = inflater.inflate(R.layout.haf_profile_list_item, parent, false);

		ViewHolder viewHolder = new ViewHolder();
		viewHolder.nameView = convertView.findViewById(R.id.profile_list_item_name);
		viewHolder.descriptionView = convertView.findViewById(R.id.profile_list_item_description);
		viewHolder.swipeLayout = convertView.findViewById(R.id.profile_list_item);

		convertView.setTag(R.id.tag_view_holder, viewHolder);

		final RequestProfile item = (RequestProfile) getItem(position);
		// For the none row, the description is cleared and hidden, swipe is disabled, and the
		// long-click listener is removed, so only the click listener applies.
		if (position == 0) {
			viewHolder.nameView.setText(R.string.haf_profiles_list_entry_none);
			viewHolder.descriptionView.setText(null);
			viewHolder.descriptionView.setVisibility(View.GONE);
			viewHolder.swipeLayout.setSwipeEnabled(false);
			convertView.setOnLongClickListener(null);
		} else {
			// A null or empty profile name falls back to noNameText.
			viewHolder.nameView.setText(TextUtils.isEmpty(item.name) ? noNameText : item.name);
			final ConnectionOptionDescriptionProvider descriptionProvider = new ConnectionOptionDescriptionProvider(context, item.getParams(), productFilters);
			// The description always lists products and includes profile options.
			descriptionProvider.setAlwaysShowProducts(true);
			descriptionProvider.setShowProfileOptions(true);
			viewHolder.descriptionView.setText(OptionDescriptionView.getDescriptionText(descriptionProvider, context.getResources()));
			viewHolder.swipeLayout.setSwipeEnabled(true);
			viewHolder.swipeLayout.setOnSwipeListener(swipeListener);
			convertView.setOnLongClickListener(longClickListener);
		}

		// Both kinds of row share the click listener. The tag set next tells them apart, holding
		// null for the none row.
		convertView.setOnClickListener(clickListener);
		convertView.setTag(R.id.tag_profile, item);

		return convertView;
	}

	public static final class ViewHolder {
		public TextView nameView;
		public TextView descriptionView;
		public HorizontalSwipeLayout swipeLayout;
	}

}
