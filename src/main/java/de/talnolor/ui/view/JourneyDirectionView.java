/*
 * Inflates a vertical layout that shows one journey: product icon, line signet, direction, an
 * optional operator line, a time line and a list of messages. setJourney fills these views from a
 * Journey, and setMessageAdapter binds the message list. Both then rebuild the view's content
 * description from the journey, the visible operator text and the adapter's accessibility text,
 * joined with "; ".
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import talnolor.Journey;
import talnolor.JourneyTextUtils;
import talnolor.LocationProduct;
import talnolor.MessageListAdapter;
import talnolor.Operator2;
import talnolor.TextJoiner;

/**
 * ViewGroup to show information of a journey. This View typically shows a journey's mean of
 * transport, direction, operator and time values of departure and/or arrival.
 */
public class JourneyDirectionView extends LinearLayout {

    public final ImageView productIcon;
    public final ProductSignetView lineNameView;
    public final TextView directionView;
    public final TextView operatorView;
    public final TextView depArrTimeView;
    public final View messageListSpace;
    public final CustomListView messageList;
    /**
     * The journey and adapter are kept so updateContentDescription can rebuild the description
     * whenever either changes.
     */
    public Journey journey;
    public MessageListAdapter messageAdapter;

    public JourneyDirectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.haf_view_journey_direction, this, true);
        setOrientation(VERTICAL);

        productIcon = findViewById(R.id.image_product_icon);
        lineNameView = findViewById(R.id.text_line_name);
        directionView = findViewById(R.id.text_direction);
        messageListSpace = findViewById(R.id.rt_message_list_space);
        messageList = findViewById(R.id.rt_iconized_message_list);
        operatorView = findViewById(R.id.text_operator);
        depArrTimeView = findViewById(R.id.text_line_dep_arr_time);
    }

    public void setDepArrTimes(String text) {
        // A null text hides the time line; any non-null text, even an empty one, makes it visible.
        ViewUtils.setTextAndVisible(depArrTimeView, text, text!=null);
    }

    public final void updateContentDescription() {
        SpannableStringBuilder contentDescription = new SpannableStringBuilder();
        if (journey != null) {
            Context ctx = getContext();
            // The spoken text is a block prefix plus the product name passed through
            // JourneyTextUtils.splitCamelCase, followed by an arrow word and the destination when
            // one exists.
            String contentText = ctx.getString(de.talnolor.common.R.string.haf_descr_section_prefix_block) + " " + JourneyTextUtils.splitCamelCase(journey.getProduct().getName());
            if (journey.getDestination() != null) {
                contentText = TextJoiner.concat(contentText, " ").append(
                        ctx.getString(de.talnolor.common.R.string.haf_descr_arrow_right)
                ).append(" ").append(journey.getDestination()).toString();
            }
            contentDescription.append(contentText);
        }

        // Only a visible operator line is read out, so setJourney sets the operator visibility
        // before calling this method.
        if (operatorView != null && operatorView.getVisibility() == VISIBLE) {
            if (contentDescription.length() > 0) {
                contentDescription.append("; ");
            }
            contentDescription.append(operatorView.getText());
        }

        if (messageAdapter != null) {
            if (contentDescription.length() > 0) {
                contentDescription.append("; ");
            }
            contentDescription.append(messageAdapter.getAccessibilityText());
        }
        setContentDescription(contentDescription);
    }

    @SuppressLint("RtlHardcoded")
    public void setJourney(Journey journey, boolean showOperator) {
        this.journey = journey;
        // With no journey, the views keep their earlier contents and only the description is
        // rebuilt, still including any visible operator and the adapter's text.
        if (journey == null) {
            updateContentDescription();
            return;
        }
        ProductResourceProvider resProvider = new ProductResourceProvider(getContext(), journey);

        Drawable lineIcon = resProvider.getDrawable();
        // The icon is hidden when ProductResourceProvider gives no drawable for this journey.
        ViewUtils.setVisible(productIcon, lineIcon != null);
        productIcon.setImageDrawable(lineIcon);

        LocationProduct product = journey.getProduct();
        lineNameView.setProductAndVisibility(product);

        // The direction text and its right-to-left gravity are set only for a non-empty
        // destination; otherwise the view keeps its previous text.
        if (journey.getDestination() != null && !journey.getDestination().isEmpty()) {
            directionView.setText(StringUtils.getJourneyDirection(getContext(), journey, true));
            if (AppUtils.isRtl(getContext())) {
                directionView.setGravity(Gravity.RIGHT);
            }
        }

        if (null != operatorView) {
            // When showOperator is false, the operator view keeps its current text and visibility.
            if (showOperator) {
                Operator2 operator = product.getOperator();
                String operatorString = null;

                if (operator != null && operator.getName() != null) {
                    // The operator name is turned into a link to its URL by
                    // WebContentUtils.asHref, placed into the haf_operator string and rendered as
                    // HTML.
                    operatorString = getContext().getString(R.string.haf_operator, WebContentUtils.asHref(operator.getName(), operator.getUrl()));
                    WebContentUtils.setHtmlText(operatorView, operatorString);
                }
                else {
                    operatorView.setText(null);
                }
                // Visibility follows the text actually set, so an operator without a name hides
                // the line.
                ViewUtils.setVisible(operatorView, !TextUtils.isEmpty(operatorView.getText()));
            }
        }
        updateContentDescription();
    }

    public void setMessageAdapter(MessageListAdapter adapter) {
        messageAdapter = adapter;
        updateContentDescription();

        if (null != messageList) {
            messageList.setAdapter(adapter);
        }
        // The list and its spacer are shown together, and only when the adapter has at least one
        // item.
        boolean show = adapter != null && adapter.getItemCount() > 0;
        ViewUtils.setVisible(messageList, show);
        ViewUtils.setVisible(messageListSpace, show);
    }
}
