/*
 * Horizontal LinearLayout whose whole content comes from haf_view_tariff_headline; every
 * constructor runs init, which inflates that layout with attachToRoot true so the inflated views
 * become direct children of this view.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.rejseplanen.R;

public class TariffHeadlineView extends LinearLayout {
	public TariffHeadlineView(Context context) {
		super(context);
		init();
	}

	public TariffHeadlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TariffHeadlineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);

		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_headline, this, true);
	}
}
