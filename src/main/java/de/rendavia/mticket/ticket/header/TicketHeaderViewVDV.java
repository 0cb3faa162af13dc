/*
 * Fills the VDV header layout from a resolved ticket state: background, left and right elements go
 * into their areas, and a bottom element, if present, fills an extra strip. All area heights come
 * from the template's header height converted to pixels. The background height doubles when a
 * bottom view exists, so it matches the header row plus the bottom strip.
 */
package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.rendavia.mticket.common.ColorUtils;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.tickeos.mobile.android.R;

public class TicketHeaderViewVDV extends TicketHeaderView {
    public TicketHeaderViewVDV(Context context) {
        super(context);
    }

    public TicketHeaderViewVDV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tickeos_ticket_header_vdv;
    }

    @Override
    public void bindTicketHeader(TicketState ticketState) {


        int headerHeight = getTicketTemplate().getHeaderHeight();

        // createView returns null for unknown or failing elements; a null result is not placed, so
        // that area keeps whatever it held before.
        View background = createView(ticketState.getBackground());
        View left = createView(ticketState.getLeft());
        View right = createView(ticketState.getRight());
        View bottom = createView(ticketState.getBottom());

        if (background != null) {
            addChildToHeaderArea(R.id.tickeos_ticket_header_background, background);
        }

        if (left != null) {
            // Layout params are set before adding, so the child is wrapped to its content, pinned
            // left and centred vertically.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            left.setLayoutParams(layoutParams);
            addChildToHeaderArea(R.id.tickeos_ticket_header_left, left);
        }

        if (right != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            right.setLayoutParams(layoutParams);
            addChildToHeaderArea(R.id.tickeos_ticket_header_right, right);
        }

        final int headerAreaId = R.id.tickeos_ticket_header_bottom;

        ViewGroup bottomArea = getHeaderArea(headerAreaId);

        // Without a bottom view the bottom area is hidden; a later bind that provides one makes it
        // visible again.
        if (bottom == null) {
            bottomArea.setVisibility(View.GONE);
        }

        if (bottom != null) {

            if (bottom instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) bottom;
                // A bottom ViewGroup is stretched to the header height in pixels; other view types
                // keep their own size.
                final int height = ColorUtils.toPixels(headerHeight, getContext());
                viewGroup.getLayoutParams().height = height;

                viewGroup.requestLayout();
            }

            addChildToHeaderArea(headerAreaId, bottom);
            bottomArea.setVisibility(View.VISIBLE);
        }


        /*
        Set the height of the header areas.
         */
        setAreaHeight(R.id.tickeos_ticket_header_left, headerHeight);
        setAreaHeight(R.id.tickeos_ticket_header_right, headerHeight);
        setAreaHeight(headerAreaId, headerHeight);

        // For example, a header height of 60 gives a background 60 tall without a bottom view and
        // 120 tall with one.
        if (bottom == null) {
            setAreaHeight(R.id.tickeos_ticket_header_background, headerHeight);
        } else {
            setAreaHeight(R.id.tickeos_ticket_header_background, headerHeight * 2);
        }
    }

    /**
     * Converts the dp value to pixels with ColorUtils.toPixels and applies it only when the layout
     * contains that area; ids with no area are ignored.
     */
    private void setAreaHeight(int headerAreaId, int heightInDp) {
        ViewGroup headerArea = getHeaderArea(headerAreaId);
        final int pixels = ColorUtils.toPixels(heightInDp, getContext());

        if (headerArea != null) {
            headerArea.getLayoutParams().height = pixels;
            headerArea.requestLayout();
        }
    }
}
