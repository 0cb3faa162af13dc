/*
 * Supplies the rows of the tickets widget list from the local ticket database. onDataSetChanged
 * reloads up to MAX_ITEMS tickets that begin no later than one day ahead, and decides whether a
 * login hint row goes first. getCount and getViewAt then shift positions by one when that hint is
 * shown. Each ticket row shows the title, an optional description with its validity text, and a
 * status. The status is a countdown to the start for future tickets, or remaining time with a
 * progress image once valid. Clicking a row opens the ticket through TicketsAppWidgetProvider.
 */
package de.rendavia.mticket.services.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.helper.SpanHelper;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.widget.WidgetConfig;
import de.rendavia.mticket.overview.TicketStatusVisual;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.session.SessionManager;
import de.tickeos.mobile.android.R;

import java.util.Collections;
import java.util.List;

public class TicketsRemoteViewsFactory extends BaseRemoteViewsFactory {

    @SuppressWarnings("unused")
    private static final String TAG = "TicketsRemoteViewsFactory";
    public static final int MAX_ITEMS = 10;

    private List<BaseTicketMeta> mData;
    /**
     * True only when tickets are enabled, the user is not logged in and the hint string is not
     * empty; it adds one row at index 0.
     */
    private boolean mLoginHint;
    private TicketDatabaseRepository mTicketPeer;

    private TicketStatusVisual mVisual;
    private final SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder();

    public TicketsRemoteViewsFactory(Context context, AppWidgetPeer widgetPeer, WidgetConfig config) {
        super(context, widgetPeer, config);
        mTicketPeer = new TicketDatabaseRepository(DatabaseProvider.getInstance(mContext));
    }

    @Override
    public int getCount() {
        // Guards against the host asking for the count before the first onDataSetChanged.
        if (mData == null) {
            mData = Collections.emptyList();
        }

        final int count = mData.size();
        return mLoginHint ? count + 1 : count;
    }

    @TargetApi(11)
    @Override
    public RemoteViews getViewAt(int position) {
        if (mLoginHint) {
            // Maps list positions to mData indexes. With the hint, position 0 becomes -1 (the
            // login row) and position 3 reads mData.get(2).
            --position;
        }

        if (mLoginHint && position == -1) {
            final RemoteViews row = new RemoteViews(mContext.getPackageName(), R.layout.tickeos_row_widget_login);
            final Intent extras = new Intent();
            extras.putExtra(TicketsAppWidgetProvider.EXTRA_TYPE, TicketsAppWidgetProvider.ITEMTYPE_LOGIN);
            row.setOnClickFillInIntent(R.id.tv_content,    extras);
            return row;
        }

        final RemoteViews row = super.getViewAt(position);
        final BaseTicketMeta ticketMeta = mData.get(position);

        row.setTextViewText(R.id.tv_title, ticketMeta.getTitle());

        if (ticketMeta.getDescription() != null || ticketMeta.getValidDatetimeString() != null) {
            RelativeSizeSpan relativeSpan = SpanHelper.RELATIVE_SIZE_SPAN;
            // The builder is a shared field, so spans and text from the previous row are cleared
            // first. SpannedString copies the text, so later reuse does not change rows already
            // built.
            mSpanBuilder.clearSpans();
            mSpanBuilder.clear();

            if (ticketMeta.getDescription() != null) {
                mSpanBuilder.append(ticketMeta.getDescription());
            }

            if (ticketMeta.getValidDatetimeString() != null) {
                if (ticketMeta.getDescription() != null) {
                    mSpanBuilder.append("\n");
                }

                mSpanBuilder.append(ticketMeta.getValidDatetimeString());
            }

            // Both spans cover the whole joined text, so description and validity line share one
            // style.
            mSpanBuilder.setSpan(SPAN_DESC, 0, mSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanBuilder.setSpan(mSpanTextDesc, 0, mSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            row.setTextViewText(R.id.tv_description, new SpannedString(mSpanBuilder));
            row.setViewVisibility(R.id.tv_description, View.VISIBLE);
        } else {
            row.setViewVisibility(R.id.tv_description, View.GONE);
        }

        final long now = TimeProvider.now();
        long diff;
        if (ticketMeta.getValidityBegin() > now) {
            // A ticket that is not yet valid shows time until it begins.
            diff = ticketMeta.getValidityBegin() - now;

            row.setTextViewText(R.id.tv_status, mVisual.formatStatus(diff, false));
            row.setImageViewResource(R.id.img_status, R.drawable.tickeos_ic_future_ticket);
        } else {
            diff = ticketMeta.getValidityEnd() - now;
            final long delta = ticketMeta.getValidityEnd() - ticketMeta.getValidityBegin();
            // Fraction of the validity period already used. For example, begin 0, end 100 and now
            // 25 give diff 75, delta 100 and percent 0.25.
            final float percent = 1f - (diff / (float) delta);


            if( BackendManager.getInstance().shouldShowStaticImage()){
                row.setViewVisibility(R.id.img_status, View.GONE);
                row.setImageViewResource(R.id.img_status, R.drawable.ticket_widget_cell_purchase_static_image);
            }
            else {
                row.setTextViewText(R.id.tv_status, mVisual.formatStatus(diff, true));
                row.setImageViewBitmap(R.id.img_status, mVisual.createProgressBitmap(percent));
            }
        }

        row.setViewVisibility(R.id.img_status, View.VISIBLE);
        row.setViewVisibility(R.id.btn_buy, View.GONE);

        // Only tickets with a template get a click intent; other rows do nothing when tapped.
        if (ticketMeta.hasTemplate()) {
            final Intent extras = new Intent();
            extras.putExtra(TicketsAppWidgetProvider.EXTRA_TYPE, TicketsAppWidgetProvider.ITEMTYPE_TICKET);
            extras.putExtra(TicketsAppWidgetProvider.EXTRA_TICKET_ID, ticketMeta.getPurchaseId());
            row.setOnClickFillInIntent(R.id.tickeos_widget_listrow, extras);
        }

        return row;
    }

    @Override
    public int getViewTypeCount() {
        // One extra view type for the login hint row, which uses its own layout.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public void onDataSetChanged() {
        super.onDataSetChanged();

        if (mVisual == null) {
            // mSizeMode, set by the base class, switches the status visual to compact from value 3
            // upward; the visual is created once and then only updated.
            mVisual = new TicketStatusVisual(mContext, mSizeMode >= 3);
        } else {
            mVisual.setCompact(mSizeMode >= 3);
        }

        if (BackendManager.getInstance().isTicketsEnabled()) {
            mData = queryTickets(mTicketPeer);
            mLoginHint = !SessionManager.isLoggedIn(mContext) && mContext.getString(R.string.tickeos_widget_notloggedin_hint).length() > 0;
        } else {
            mData = Collections.emptyList();
            mLoginHint = false;
        }
    }

    /**
     * The where clause bounds only the start of validity, passes no ordering and limits the result
     * to MAX_ITEMS rows, given as a string.
     */
    public static List<BaseTicketMeta> queryTickets(TicketDatabaseRepository ticketPeer) {
        long untilDate = TimeProvider.now();
        // include tickets that become valid within the next day
        untilDate += 86400000L;

        return ticketPeer.query(TicketDatabaseRepository.TicketMetaColumn.VALIDITY_BEGIN.columnName + " <= " + untilDate, null,
                String.valueOf(MAX_ITEMS), null);
    }
}
