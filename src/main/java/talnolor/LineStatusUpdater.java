/*
 * Runnable that fills a line-status row from its product: the icon, the signet, a real-time
 * percentage badge and a count badge. It builds a ProductResourceProvider for the icon, then reads
 * the product's statistics again for each badge, taking colors from the statistics icons or from
 * fallback colors. Each view is optional, and a missing one is skipped.
 */
package talnolor;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.location.info.LineStatusLineView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ColorUtilsKt;
import de.talnolor.utils.ProductResourceProvider;

public final class LineStatusUpdater implements Runnable {
	public final LineStatusLineView lineView;

	public LineStatusUpdater(LineStatusLineView lineView) {
		this.lineView = lineView;
	}

	@Override
	public final void run() {
		LineStatusLineView view = this.lineView;
		ProductResourceProvider icons = new ProductResourceProvider(view.getContext(), view.product);
		// In list use, the drawable is not loaded and the icon is set INVISIBLE (4) instead of
		// VISIBLE (0), so it still keeps its layout space.
		if (!view.useInList) {
			ImageView icon = view.productIcon;
			if (icon != null) {
				icon.setImageDrawable(icons.getDrawable());
			}
		}

		ImageView productIcon = view.productIcon;
		if (productIcon != null) {
			productIcon.setVisibility(view.useInList ? 4 : 0);
		}

		ProductSignetView signetView = view.signetView;
		if (signetView != null) {
			signetView.setProductAndVisibility(view.product);
		}

		// The percentage badge needs both a real-time icon and non-empty real-time text; otherwise
		// it is set GONE. For example, statistics with an icon but text "" hide the badge.
		if (view.percentageView != null) {
			ProductStatistics statistics = view.product.getStatistics();
			if (statistics != null && statistics.getRtIcon() != null) {
				String rtText = statistics.getRtText();
				if (rtText != null && !rtText.isEmpty()) {
					TextView percentageView = view.percentageView;
					// This fallback text is used if the statistics, read again, have no real-time
					// text.
					String text = view.getContext().getString(R.string.haf_location_line_percentage_unknown);
					ProductStatistics textStatistics = view.product.getStatistics();
					if (textStatistics != null) {
						String statisticsText = textStatistics.getRtText();
						if (statisticsText != null) {
							text = statisticsText;
						}
					}
					percentageView.setText(text);

					// The background tint comes from the icon's background ARGB, or else from the
					// unknown-percentage color. SRC_ATOP recolors only where the drawable already
					// paints, so its shape is kept.
					Drawable background = view.percentageView.getBackground();
					ProductStatistics backgroundStatistics = view.product.getStatistics();
					Icon backgroundIcon;
					ColorValue backgroundValue;
					int backgroundColor;
					if (backgroundStatistics != null && (backgroundIcon = backgroundStatistics.getRtIcon()) != null
							&& (backgroundValue = backgroundIcon.getBackgroundColor()) != null) {
						backgroundColor = backgroundValue.getArgb();
					} else {
						backgroundColor = ContextCompat.getColor(view.getContext(), R.color.haf_line_status_percentage_unknown);
					}
					background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);

					// The text color follows the same chain, using the foreground color and the
					// same fallback resource.
					TextView textView = view.percentageView;
					ProductStatistics foregroundStatistics = view.product.getStatistics();
					Icon foregroundIcon;
					ColorValue foregroundValue;
					int foregroundColor;
					if (foregroundStatistics != null && (foregroundIcon = foregroundStatistics.getRtIcon()) != null
							&& (foregroundValue = foregroundIcon.getForegroundColor()) != null) {
						foregroundColor = foregroundValue.getArgb();
					} else {
						foregroundColor = ContextCompat.getColor(view.getContext(), R.color.haf_line_status_percentage_unknown);
					}
					textView.setTextColor(foregroundColor);
				} else {
					view.percentageView.setVisibility(View.GONE);
				}
			} else {
				view.percentageView.setVisibility(View.GONE);
			}
		}

		// The count badge is filled only when there is a HIM icon and non-empty HIM text.
		// getColorIntOrTransparent supplies its colors, and the early return skips the hide below.
		if (view.himCountView != null) {
			ProductStatistics statistics = view.product.getStatistics();
			if (statistics != null && statistics.getHimIcon() != null) {
				String himText = statistics.getHimText();
				if (himText != null && !himText.isEmpty()) {
					Icon icon = view.product.getStatistics().getHimIcon();
					if (icon != null) {
						view.himCountView.getBackground()
								.setColorFilter(ColorUtilsKt.getColorIntOrTransparent(icon.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
						view.himCountView.setTextColor(ColorUtilsKt.getColorIntOrTransparent(icon.getForegroundColor()));
					}

					view.himCountView.setText(view.product.getStatistics().getHimText());
					return;
				}
			}
			// The count badge is set INVISIBLE rather than GONE, unlike the percentage badge, so
			// it keeps its space.
			view.himCountView.setVisibility(View.INVISIBLE);
		}

	}
}
