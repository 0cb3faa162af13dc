/*
 * Builds the header view for the map list flyout. Each invoke inflates the simple header layout in
 * the activity's context, sets the title string resource, and makes the title visible.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;

import kotlin.jvm.functions.Function0;

public final class FlyoutHeaderFactory implements Function0<View> {

	/**
	 * Activity to create the flyout header for
	 */
	public final FragmentActivity activity;

	public FlyoutHeaderFactory(final FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View invoke() {
		// Inflated with a null parent, so the view is not attached here and the caller must add
		// it.
		final View rootView = View.inflate(this.activity, R.layout.haf_flyout_simple_header, null);
		final TextView titleView = rootView.findViewById(R.id.text_title);
		titleView.setText(R.string.haf_title_map_list_flyout);
		titleView.setVisibility(View.VISIBLE);
		return rootView;
	}
}
