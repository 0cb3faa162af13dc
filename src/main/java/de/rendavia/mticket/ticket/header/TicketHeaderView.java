/*
 * Builds a ticket header from a layout with up to five named areas and turns ticket template
 * elements into Android views to fill them. Construction inflates the subclass layout and records
 * which of the known areas it contains. bindTicket must store the ticket and its metadata before
 * any view is created, because element creation, image lookup and state resolution all read them.
 * It then resolves the ticket state from the template's state code and hands it to the subclass,
 * which calls createView per element and places the results with addChildToHeaderArea. Views that
 * need periodic updates are collected so refresh() can forward to them.
 */
package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.rendavia.mticket.common.ColorUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.LogHelper;
import de.rendavia.mticket.helper.ThemeHelper;
import de.rendavia.mticket.model.log.LogEntry;
import de.rendavia.mticket.model.ticket.AcceleratorElement;
import de.rendavia.mticket.model.ticket.AnimationElement;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.BarcodeElement;
import de.rendavia.mticket.model.ticket.CircularAnimation;
import de.rendavia.mticket.model.ticket.ClockElement;
import de.rendavia.mticket.model.ticket.ColorStyle;
import de.rendavia.mticket.model.ticket.FlagElement;
import de.rendavia.mticket.model.ticket.FlaggedTicket;
import de.rendavia.mticket.model.ticket.GradientStyle;
import de.rendavia.mticket.model.ticket.ImageElement;
import de.rendavia.mticket.model.ticket.LinearAnimation;
import de.rendavia.mticket.model.ticket.TextElement;
import de.rendavia.mticket.model.ticket.TicketDetails;
import de.rendavia.mticket.model.ticket.TicketElement;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.model.ticket.TimerElement;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateContainer;
import de.rendavia.mticket.view.Refreshable;
import de.rendavia.mticket.view.clock.TickeosTicketClock;
import de.rendavia.mticket.view.ticket.AcceleratorView;
import de.rendavia.mticket.view.ticket.AnimationView;
import de.rendavia.mticket.view.ticket.BarcodeView;
import de.rendavia.mticket.view.ticket.CircularAnimationView;
import de.rendavia.mticket.view.ticket.FlagView;
import de.rendavia.mticket.view.ticket.LinearAnimationView;
import de.rendavia.mticket.view.ticket.TimerView;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TicketHeaderView extends RelativeLayout implements Refreshable {


    /**
     * Area ids probed in every inflated layout; shared by all instances and filled once in the
     * static block, so a layout may contain any subset of them.
     */
    private static List<Integer> headerAreaIds = new ArrayList<>(5);
    /**
     * A List of all {@link Refreshable} views which have been
     * added to the header through {@link TicketHeaderView#createView(TicketElement)}.
     * The refresh() methods of all these views will be called,
     * when refresh() of this TicketHeaderView is called.
     */
    private Set<Refreshable> childViews = new HashSet<>();
    /**
     * Set by bindTicket; createView, getTicketTemplate and getDrawable dereference it, so none of
     * them may run before a ticket is bound.
     */
    private TicketDetails ticket;
    /**
     * Supplies the ticket state lookup and the purchase id used in log entries; bound together
     * with the ticket.
     */
    private BaseTicketMeta ticketMeta;
    /**
     * The Ids and views of the areas this TicketHeaderView initializes
     * while it's inflating of it's layout. This way the client can add
     * new views to a specific area.
     */
    private HashMap<Integer, ViewGroup> headerAreas = new HashMap<>(5);

    static {
        headerAreaIds.add(R.id.tickeos_ticket_header_background);
        headerAreaIds.add(R.id.tickeos_ticket_header_left);
        headerAreaIds.add(R.id.tickeos_ticket_header_right);
        headerAreaIds.add(R.id.tickeos_ticket_header_top);
        headerAreaIds.add(R.id.tickeos_ticket_header_bottom);
    }

    /**
     * The abstract getLayoutResId is called from here, before any subclass constructor body has
     * run, so implementations must return a constant rather than read subclass fields.
     */
    public TicketHeaderView(Context context) {
        super(context);

        inflateAndFindAreas();
    }

    public TicketHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateAndFindAreas();
    }

    public abstract int getLayoutResId();

    public abstract void bindTicketHeader(TicketState ticketState);

    /**
     * Both objects are stored first because getTicketTemplate and the subclass's createView calls
     * read them; the template's state code then selects a state container from the metadata, which
     * resolves the concrete TicketState passed to bindTicketHeader.
     */
    public void bindTicket(BaseTicketMeta ticketMeta, TicketDetails ticket) {
        this.ticketMeta = ticketMeta;
        this.ticket = ticket;

        FlaggedTicket ticketTemplate = getTicketTemplate();

        final int stateCode = ticketTemplate.getStateCode();
        TicketStateContainer stateContainer = ticketMeta.getTicketState(getContext(), stateCode);
        TicketState ticketState = stateContainer.resolve(getTicketTemplate());

        bindTicketHeader(ticketState);
    }

    /**
     * Can be used by implementating subclasses to get the ticketTemplate of the ticket bound
     * to this TicketHeaderView.
     */
    public FlaggedTicket getTicketTemplate() {
       return (FlaggedTicket) ticket.getTemplate().getFlagged();
    }

    /**
     * Can be used to add a view to one of the header areas defined by this TicketHeaderView ({@link R.id.tickeos_ticket_header_background}, {@link R.id.tickeos_ticket_header_left} etc)
     *
     * @param headerAreaId The Id of the header area.
     * @param child        The child to add. If it's argument is null and area already has a non-null child it will be removed.
     */
    public void addChildToHeaderArea(int headerAreaId, View child) {
        // Only areas found during inflation are in the map; an unknown id logs an error and leaves
        // the header unchanged.
        ViewGroup area = headerAreas.get(headerAreaId);

        if (area != null) {
            // Clearing first keeps at most one child per area from this method, so rebinding
            // replaces views instead of stacking them, and a null child just empties the area.
            area.removeAllViews();
            if (child != null) {
                area.addView(child);
            } else {
                LogCat.i("TicketHeaderView", "addChildToHeaderArea: child of area " + getResources().getResourceName(headerAreaId) + " is null");
            }
        } else {
            LogCat.e("TicketHeaderView", "addChildToHeaderArea: area with id " + headerAreaId + " not found!");
        }
    }

    /**
     * Returns null for any id the subclass layout lacks, so callers have to check the result.
     */
    public ViewGroup getHeaderArea(int headerAreaId) {
        return headerAreas.get(headerAreaId);
    }

    private void inflateAndFindAreas() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a root and attachToRoot set to true, inflate returns this view itself, so the
        // lookups below search the freshly inflated tree under it.
        ViewGroup container = (ViewGroup) inflater.inflate(this.getLayoutResId(), this, true);


        for (Integer headerAreaId : headerAreaIds) {
            ViewGroup parent = (ViewGroup) container.findViewById(headerAreaId);
            // Ids missing from the layout are skipped without logging, so a layout may leave out
            // any of the five areas.
            if (parent != null) {
                headerAreas.put(headerAreaId, parent);
            }
        }
    }

    /**
     * Use this method in the subclasses to generate child views for the according areas.
     */
    public View createView(TicketElement element) {
        View view;
        try {
            // Timer and barcode elements are tested before TextElement because they are passed to
            // applyTextStyle as TextElements; tested later, they would fall into the plain text
            // branch.
            if (element instanceof TimerElement) {
                TimerElement timerElement = (TimerElement) element;

                int ticketState = ticket.getTemplate().getFlagged().getStateCode();
                TicketStateContainer ticketStateContainer = ticketMeta.getTicketState(getContext(), ticketState);
                // The timer gets its validity time from the state container matching the
                // template's current state code, the same lookup bindTicket performs.
                TimerView timerView = new TimerView(getContext(), timerElement, ticketStateContainer.getValidity().getTime());

                applyTextStyle(timerView, timerElement);

                return timerView;
            } else if (element instanceof BarcodeElement) {
                BarcodeElement barcodeElement = (BarcodeElement) element;
                BarcodeView barcodeView = new BarcodeView(getContext(), barcodeElement, ticket, ticketMeta);
                applyTextStyle(barcodeView, barcodeElement);
                barcodeView.render();
                return barcodeView;

            } else if (element instanceof TextElement) {
                TextElement textElement = ((TextElement) element);
                view = new TextView(getContext());
                ((TextView) view).setText(textElement.getText());
                applyTextStyle((TextView) view, textElement);
            } else if (element instanceof ColorStyle) {
                ColorStyle colorStyleElement = (ColorStyle) element;
                view = new View(getContext());
                view.setBackgroundColor(ColorUtils.parseColor(colorStyleElement.getColor()));
            } else if (element instanceof GradientStyle) {
                return createGradientView((GradientStyle) element);
            } else if (element instanceof ClockElement) {
                ClockElement clockElement = (ClockElement) element;
                view = new TickeosTicketClock(getContext(), ColorUtils.parseColor(clockElement.getColor()));
            } else if (element instanceof ImageElement) {
                // Animation and accelerator elements are only reached through this ImageElement
                // branch; any other image element becomes a center-cropped ImageView.
                if (element instanceof AnimationElement) {
                    return createAnimationView((AnimationElement) element);
                } else if (element instanceof AcceleratorElement) {
                    AcceleratorElement acceleratorElement = (AcceleratorElement) element;
                    AcceleratorView acceleratorView = new AcceleratorView(getContext(), getDrawable(acceleratorElement.getImageName()));
                    // Accelerator views are the only views built here that are registered for
                    // refresh().
                    childViews.add(acceleratorView);
                    view = acceleratorView;
                } else {
                    ImageElement imageElement = (ImageElement) element;
                    view = new ImageView(getContext());
                    ImageView imageView = ((ImageView) view);
                    imageView.setImageDrawable(getDrawable(imageElement.getImageName()));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else if (element instanceof FlagElement) {
                FlagElement flagElement = (FlagElement) element;
                view = new FlagView(getContext(), flagElement, ((FlaggedTicket) ticket.getTemplate().getFlagged()).getHeaderHeight());

            } else {
                // Unknown element types, and a null element, give null; the VDV subclass simply
                // skips null results.
                return null;
            }

            return view;
        } catch (Exception e) {
            // A failure while building any view is logged to logcat and saved as a log entry keyed
            // by purchase id, then reported to the caller as a null view instead of propagating.
            String message = "Creation of view \"" + element.getType() + "\" for Ticket " + ticketMeta.getPurchaseId() + " failed. " + e.getClass().getSimpleName() + ": " + e.getMessage();
            LogCat.e("TicketHeaderView", "createView: " + message);
            LogEntry logEntry = LogHelper.createEntry(ticketMeta.getPurchaseId(), message);
            LogHelper.save(getContext(), logEntry);
        }

        return null;
    }

    private void applyTextStyle(TextView textView, final TextElement element) {
        textView.setTextColor(ColorUtils.parseColor(element.getColor()));
        textView.setTextSize(element.getTextSize());

        // The three checks run in order, so an element that is both bold and italic ends at
        // BOLD_ITALIC, while either flag alone sets just its own style.
        if (element.isBold()) {
            textView.setTypeface(null, Typeface.BOLD);
        }

        if (element.isItalic()) {
            textView.setTypeface(null, Typeface.ITALIC);
        }

        if (element.isBold() && element.isItalic()) {
            textView.setTypeface(null, Typeface.BOLD_ITALIC);
        }


        // Alignment is matched ignoring case: "center" and "right" are recognised, and any other
        // value falls back to left.
        if (element.getAlignment().equalsIgnoreCase("center")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (element.getAlignment().equalsIgnoreCase("right")) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }


        // Text is forced onto one line and cut with an ellipsis at the end, so long values cannot
        // grow the header.
        textView.setSingleLine(true);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    private View createGradientView(GradientStyle gradient) {

        View view = new View(getContext());

        GradientDrawable.Orientation orientation;

        // Only "horizontal", in any case, gives a left-to-right gradient; every other orientation
        // string means top-to-bottom.
        if (gradient.getOrientation().equalsIgnoreCase("horizontal")) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        int colorsSize = gradient.getColors().size();

        // One to three colours are accepted; for example two entries with orientation "horizontal"
        // give a two-stop LEFT_RIGHT gradient, while zero or four entries log an error and return
        // the view with no background set.
        if (!(colorsSize < 1 || colorsSize > 3)) {

            int[] colors = new int[colorsSize];

            for (int i = 0; i < gradient.getColors().size(); i++) {
                colors[i] = ColorUtils.parseColor(gradient.getColors().get(i));
            }

            GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);

            view.setBackground(gradientDrawable);
        } else {
            LogCat.e("TicketHeaderView", "Error in createGradientView: " + colorsSize + " colors found.");
        }

        return view;
    }

    public AnimationView createAnimationView(AnimationElement element) {
        AnimationView animationView;

        Drawable drawable = getDrawable(element.getImageName());


        // Any animation that is not linear is cast to CircularAnimation; another subtype would
        // throw, which createView's catch turns into a null view.
        if (element.getAnimation() instanceof LinearAnimation) {
            animationView = new LinearAnimationView(getContext());
            ((LinearAnimationView) animationView).bindAnimation((LinearAnimation) (element.getAnimation()), drawable);
        } else {
            animationView = new CircularAnimationView(getContext());
            ((CircularAnimationView) animationView).bindAnimation((CircularAnimation) (element.getAnimation()), drawable);
        }

        return animationView;
    }

    private Drawable getDrawable(String imageName) {
        Drawable drawable;

        // Image names resolve through the template's images map to a file path, which ThemeHelper
        // loads.
        if (ticket.getTemplate().getImages().containsKey(imageName)) {
            String filePath = ticket.getTemplate().getImages().get(imageName);
            drawable = ThemeHelper.loadDrawable(getContext(), filePath);
        } else {
            String message = "The image \"" + imageName + "\" could not be found. Probably the TicketTemplate is " +
                    "configured wrong. Using \"fallback_pixel\" image.";
            LogCat.e("TicketHeaderView", "getDrawable(String): " + message);
            LogEntry logEntry = LogHelper.createEntry(ticketMeta.getPurchaseId(), message);
            LogHelper.save(getContext(), logEntry);

            // A missing name is logged and saved as a log entry, then replaced by the bundled
            // fallback_pixel drawable, so the caller still gets an image to show.
            drawable = getResources().getDrawable(R.drawable.fallback_pixel);
        }

        return drawable;
    }


    @Override
    public void refresh() {
        // Forwards to every registered child; entries are only added in createView and are not
        // removed here, so views created by earlier binds stay in the set.
        if (childViews != null) {
            for (Refreshable refreshable : childViews) {
                if (refreshable != null) {
                    refreshable.refresh();
                }
            }
        }
    }
}
