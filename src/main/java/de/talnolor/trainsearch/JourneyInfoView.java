/*
 * Compact view that summarizes one matching journey. It inflates its own content layout and keeps
 * references to the child views, and setAndShowData fills them from the journey's route, date,
 * first departure time, operation days and product. Each text is built as a plain string first and
 * then all views are updated together, so passing null resets every field to its empty state.
 */
package de.talnolor.trainsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.DateTimeFormats;
import kotlinx.datetime.LocalDate;
import talnolor.Journey2;
import talnolor.MatchingJourney;
import talnolor.OperationDays;
import talnolor.Stop;
import talnolor.TextJoiner;

public class JourneyInfoView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public final ProductSignetView productSignet;
    public final TextView descriptionView;
    public final ImageView productIconView;
    public final TextView dateView;
    public final TextView operationDaysView;

    public JourneyInfoView(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);

        // Attaches the inflated layout directly to this ConstraintLayout, so the child lookups
        // below search the inflated content.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.haf_view_journey_info_content, this, true);

        productSignet = rootView.findViewById(R.id.text_train_name);
        descriptionView = rootView.findViewById(R.id.text_journey_description);
        productIconView = rootView.findViewById(R.id.image_trainsearch_product_icon);
        dateView = rootView.findViewById(R.id.text_train_date);
        operationDaysView = rootView.findViewById(R.id.text_journey_operation_days);
    }

    /**
     * set and show information of given journey
     *
     * @param matchingJourney journey to show information for, be aware that if this is null the data will be empty
     */
    public void setAndShowData(@Nullable MatchingJourney matchingJourney) {
        // Defaults used when no journey is given, so a null argument clears the views instead of
        // leaving old data.
        String date = "";
        String description = "";
        String operationDays = "";
        Drawable productIcon = null;

        if (matchingJourney != null) {
            Journey2 journey = matchingJourney.journey;

            // The route text is only built when both ends are known; otherwise the description
            // stays empty.
            if (journey.origin != null && journey.destination != null) {
                description = journey.origin + " " + getContext().getString(R.string.haf_arrow_right) + " " + journey.destination;
            }

            LocalDate journeyDate = matchingJourney.journeyDate;
            if (journeyDate != null) {
                // The date is converted to a calendar at noon before formatting. When a first stop
                // exists, its departure time is appended after a space, so the view shows the date
                // followed by that stop's departure time.
                date = StringUtils.getNiceDate(getContext(), DateTimeFormats.toCalendarAtNoon(journeyDate));
                Stop firstStop = matchingJourney.firstStop;
                if (firstStop != null) {
                    date = TextJoiner.newBuilder(date, " ")
                            .append(StringUtils.getStopTime(getContext(), firstStop.departureTime, false))
                            .toString();
                }
            }

            OperationDays jOperationDays = matchingJourney.operationDays;
            // Unlike the other texts, this may become null when no operation days are attached.
            operationDays = jOperationDays != null ? jOperationDays.description : null;

            ProductResourceProvider productResourceProvider = new ProductResourceProvider(getContext(), journey);
            productIcon = productResourceProvider.getDrawable();
        }
        // findViewById can return null, so the signet is only updated when present; it receives
        // null for a missing journey.
        if (productSignet != null) {
            productSignet.setProductAndVisibility(matchingJourney != null ? matchingJourney.journey.product : null);
        }
        ViewUtils.setImageDrawable(productIconView, productIcon);
        ViewUtils.setTextAndVisibility(descriptionView, description);
        ViewUtils.setTextAndVisibility(dateView, date);
        ViewUtils.setTextAndVisibility(operationDaysView, operationDays);
    }
}
