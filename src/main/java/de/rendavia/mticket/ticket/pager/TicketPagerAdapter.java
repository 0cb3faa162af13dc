/*
 * Supplies the one or two pages of a ticket pager. Page 0 renders the template HTML in a WebView
 * and page 1 shows a bitmap decoded from base64. Pages are built fresh in instantiateItem and
 * removed in destroyItem. Because getItemPosition always answers POSITION_NONE, the
 * notifyDataSetChanged in setAztecImage makes the pager rebuild every page, so a new picture
 * appears at once.
 */
package de.rendavia.mticket.ticket.pager;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.TicketDetails;

/**
 * The pages of a ticket: the ticket's template page and, when the ticket has one, its code.
 */
public class TicketPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final BaseTicketMeta ticketMeta;
    private final TicketDetails details;
    private final String aztecRawCode;
    /**
     * Must be set before pages are created; pages that already exist keep the listener they got.
     */
    private View.OnClickListener clickListener;
    private String aztecImage;

    public TicketPagerAdapter(Activity activity, BaseTicketMeta ticketMeta, TicketDetails details, String aztecRawCode) {
        this.activity = activity;
        this.ticketMeta = ticketMeta;
        this.details = details;
        this.aztecRawCode = aztecRawCode;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The code picture (base64 PNG) the code page shows.
     */
    public void setAztecImage(String aztecImage) {
        this.aztecImage = aztecImage;
        notifyDataSetChanged();
    }

    private boolean hasCode() {
        // && binds tighter than ||, so the code page exists when a raw code was passed, or when
        // the details have a code whose data is not null.
        return aztecRawCode != null || details.getCode() != null && details.getCode().getData() != null;
    }

    @Override
    public int getCount() {
        return hasCode() ? 2 : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            WebView web = new WebView(activity);
            String html = details.getTemplate() == null ? null : details.getTemplate().getHtml();
            // A missing template or HTML loads an empty page instead of failing.
            web.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
            page = web;
        } else {
            ImageView image = new ImageView(activity);
            // A picture set through setAztecImage wins over the code data of the details. With
            // only a raw code, the page stays empty until setAztecImage is called.
            String encoded = aztecImage != null ? aztecImage
                    : details.getCode() != null ? details.getCode().getData() : null;
            if (encoded != null) {
                // Text that is not valid base64 makes Base64.decode throw; bytes that are no image
                // give a null bitmap, and the view then shows nothing.
                byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
                image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            page = image;
        }
        page.setOnClickListener(clickListener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
