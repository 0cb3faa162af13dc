package talnolor;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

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

		if (view.percentageView != null) {
			LineStatistics statistics = view.product.statistics;
			if (statistics != null && statistics.rtIcon != null) {
				String rtText = statistics.rtText;
				if (rtText != null && !rtText.isEmpty()) {
					TextView percentageView = view.percentageView;
					String text = view.getContext().getString(R.string.haf_location_line_percentage_unknown);
					LineStatistics textStatistics = view.product.statistics;
					if (textStatistics != null) {
						String statisticsText = textStatistics.rtText;
						if (statisticsText != null) {
							text = statisticsText;
						}
					}
					percentageView.setText(text);

					Drawable background = view.percentageView.getBackground();
					LineStatistics backgroundStatistics = view.product.statistics;
					IconRef backgroundIcon;
					ColorValue backgroundValue;
					int backgroundColor;
					if (backgroundStatistics != null && (backgroundIcon = backgroundStatistics.rtIcon) != null
							&& (backgroundValue = backgroundIcon.backgroundColor) != null) {
						backgroundColor = backgroundValue.argb;
					} else {
						backgroundColor = ColorResolver.Compat.getColor(view.getContext(), R.color.haf_line_status_percentage_unknown);
					}
					background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);

					TextView textView = view.percentageView;
					LineStatistics foregroundStatistics = view.product.statistics;
					IconRef foregroundIcon;
					ColorValue foregroundValue;
					int foregroundColor;
					if (foregroundStatistics != null && (foregroundIcon = foregroundStatistics.rtIcon) != null
							&& (foregroundValue = foregroundIcon.foregroundColor) != null) {
						foregroundColor = foregroundValue.argb;
					} else {
						foregroundColor = ColorResolver.Compat.getColor(view.getContext(), R.color.haf_line_status_percentage_unknown);
					}
					textView.setTextColor(foregroundColor);
				} else {
					view.percentageView.setVisibility(8);
				}
			} else {
				view.percentageView.setVisibility(8);
			}
		}

		if (view.himCountView != null) {
			LineStatistics statistics = view.product.statistics;
			if (statistics != null && statistics.himIcon != null) {
				String himText = statistics.himText;
				if (himText != null && !himText.isEmpty()) {
					IconRef icon = view.product.statistics.himIcon;
					if (icon != null) {
						view.himCountView.getBackground()
								.setColorFilter(ColorUtilsKt.getColorIntOrTransparent(icon.backgroundColor), PorterDuff.Mode.SRC_ATOP);
						view.himCountView.setTextColor(ColorUtilsKt.getColorIntOrTransparent(icon.foregroundColor));
					}

					view.himCountView.setText(view.product.statistics.himText);
					return;
				}
			}
			view.himCountView.setVisibility(4);
		}

	}
}
