/*
 * Row showing the status of one line product, inflated from haf_view_line_status_line with a
 * signet view, a percentage text, a himCountView text, a next icon and a product icon. setProduct
 * stores the product and refresh posts a LineStatusRefresh, which receives this view, to the UI
 * thread; attaching to a window posts one again. The package-visible fields and final getters give
 * same-package code such as LineStatusRefresh access to the child views and to the percentage text
 * and colours with their fallbacks.
 */
package de.talnolor.ui.location.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.LineStatus;
import de.talnolor.data.line.LineProduct;
import de.talnolor.utils.PlatformUtils;
import de.talnolor.ui.view.ProductSignetView;

public class LineStatusLineView extends LinearLayout {
	private ImageView nextIcon;
	TextView percentageView;
	TextView himCountView;
	ProductSignetView signetView;
	ImageView productIcon;

	LineProduct product;

	public LineStatusLineView(Context context) {
		super(context);
		init(context);
	}

	public LineStatusLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LineStatusLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.haf_view_line_status_line, this, true);
		// The haf_big dimension is converted to whole pixels and used as left and right padding;
		// top and bottom padding stay zero.
		int p = getResources().getDimensionPixelOffset(R.dimen.haf_big);
		setPadding(p, 0, p, 0);
		signetView = (ProductSignetView) findViewById(R.id.text_line_status_name);
		percentageView = (TextView) findViewById(R.id.text_line_status_percentage);
		himCountView = (TextView) findViewById(R.id.text_line_status_himcount);
		nextIcon = (ImageView) findViewById(R.id.image_line_next);
		productIcon = (ImageView) findViewById(R.id.image_location_product);
	}

	private void refresh() {
		// With no product nothing is posted, so a view attached before setProduct keeps its
		// inflated look until setProduct runs.
		if (product != null) {
			PlatformUtils.runOnUiThread(new LineStatusRefresh(this));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		refresh();
		super.onAttachedToWindow();
	}

	/**
	 * All four checks must hold; product itself is not null-checked, so this and the other getters
	 * require a product to be set, which refresh ensures before posting.
	 */
	final boolean hasLineName() {
		return (product.getStatusInfo() != null
		&& product.getStatusInfo().getNameStatus() != null
		&& product.getStatusInfo().getNameStatus().getText() != null
		&& !product.getStatusInfo().getNameStatus().getText().isEmpty());
	}

	final boolean hasPercentage() {
		return (product.getStatusInfo() != null
				&& product.getStatusInfo().getPercentageStatus() != null
				&& product.getStatusInfo().getPercentageStatus().getText() != null
				&& !product.getStatusInfo().getPercentageStatus().getText().isEmpty());
	}

	/**
	 * Falls back to the haf_location_line_percentage_unknown string when there is no status info,
	 * no percentage status, or a null or empty text; for example an empty text "" yields the
	 * fallback string.
	 */
	final String getPercentageText() {
		String newText = getContext().getString(R.string.haf_location_line_percentage_unknown);
		if (product.getStatusInfo() != null && product.getStatusInfo().getPercentageStatus() != null) {
			LineStatus lineStatus = product.getStatusInfo().getPercentageStatus();
			if (lineStatus.getText() != null && !lineStatus.getText().isEmpty()) {
				newText = lineStatus.getText();
			}
		}
		return newText;
	}

	/**
	 * Only the presence of the percentage status is checked; its fill colour is then used as is,
	 * with no further test of its value.
	 */
	final int getFillColor() {
		int newValue = ContextCompat.getColor(getContext(), R.color.haf_line_status_percentage_unknown);
		if (product.getStatusInfo() != null && product.getStatusInfo().getPercentageStatus() != null) {
			newValue = product.getStatusInfo().getPercentageStatus().getFillColor();
		}
		return newValue;
	}

	/**
	 * Uses the same unknown-colour resource as getFillColor as fallback, so text and fill share
	 * one colour when the status is missing.
	 */
	final int getTextColor() {
		int newValue = ContextCompat.getColor(getContext(), R.color.haf_line_status_percentage_unknown);
		if (product.getStatusInfo() != null && product.getStatusInfo().getPercentageStatus() != null) {
			newValue = product.getStatusInfo().getPercentageStatus().getTextColor();
		}
		return newValue;
	}

	public void setProduct(LineProduct product) {
		this.product = product;
		refresh();
	}

	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE; it is ignored when the
	 * layout has no image_line_next view.
	 */
	public void setNextIconVisibility(int visibility) {
		if (nextIcon != null) {
			nextIcon.setVisibility(visibility);
		}
	}
}
