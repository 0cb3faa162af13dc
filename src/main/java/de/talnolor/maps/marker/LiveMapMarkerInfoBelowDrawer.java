/*
 * Draws a small rounded info box below a live-map vehicle marker and works out where it sits
 * relative to the rotated marker. The box holds the product line name and either a delay text or a
 * realtime icon. getInstance creates or reuses a drawer and stores the info flags. hasInfoChanged
 * reads the marker's journey and refreshes lineName, delayText, the colors and the measured
 * bounds; the box sizes, draw and generateBitmap all rely on those bounds. Because the bounds,
 * caches and paint colors are mutable shared state, hasInfoChanged must run before sizes are read,
 * and draw calls it itself. realtimeIcon is static, so every instance shares one loaded icon.
 */
package de.talnolor.maps.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.mapcore.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.RealtimeFormatter;

import talnolor.ColorValue;
import talnolor.ConnectionTime;
import talnolor.ContextCompatHelper;
import talnolor.Stop;
import talnolor.MatchingJourney;

import java.util.Objects;

public class LiveMapMarkerInfoBelowDrawer {

    /**
     * Loaded lazily in hasInfoChanged the first time a REAL_ICON delay appears, and only while it
     * is still null, so later instances reuse the same bitmap.
     */
    public static Bitmap realtimeIcon;

    /**
     * A value of 0 means the product gave no foreground color; draw then falls back to the signet
     * text color resource.
     */
    public int lineTextColor = 0;
    public int lineBackgroundColor = 0;
    public int delayColor = Color.BLACK;

    public String delayText;
    public String lineName;

    /**
     * Set by draw on each call: offsetTop pushes the delay part down and offsetBottom pushes the
     * line name text down, so the shorter part is vertically centred against the taller one.
     */
    public int offsetBottom;
    public int offsetTop;

    public final int innerPadding;
    public final Paint fillPaint;
    public final MapMarker marker;
    public final Context context;
    public final MainConfig.RealtimeDisplayMode displayMode;
    /**
     * Text bounds measured by textPaint and widened to the minimum widths; they are all zero when
     * the part is absent, which is what isEmpty and the size getters test.
     */
    public final Rect lineNameBounds;
    public final Rect delayBounds;

    public final int borderWidth;

    public final Paint borderPaint;
    public final float borderRadius;
    public final Paint textPaint;

    public final int minHeight;

    public final int lineNameMinWidth;
    public final int realtimeMinWidth;
    public final int boxPadding;


    /**
     * Bitmask of MapMarker.SHOW_ADDITIONAL_INFO_TRAINNUMBER (1) and SHOW_ADDITIONAL_INFO_REALTIME
     * (2); 3 shows both.
     */
    public int infoFlags;

    // cached
    public ConnectionTime cachedPlannedTime;
    /**
     * Together these record the next-stop arrival times and delay color that the current delayText
     * and delayColor were computed from; they are cleared whenever realtime is not shown.
     */
    public ConnectionTime cachedRealtimeTime;
    public ColorValue cachedDelayLevel;

    public final int markerDistance;
    public final float markerRadius;
    /**
     * Half diagonal of the marker's bounding square, e.g. a radius of 20 px gives about 28.28 px.
     */
    public final double markerDiagonal;

    public LiveMapMarkerInfoBelowDrawer(MapMarker marker, Context context) {
        super();
        this.context = context;
        this.marker = marker;

        // Read once, so an instance keeps the mode it was built with even if the setting changes
        // later.
        this.displayMode = MainConfig.instance.getRealtimeDisplayMode();

        this.lineNameBounds = new Rect();
        this.delayBounds = new Rect();

        borderWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_width);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(ContextCompatHelper.ColorLookup.getColor(context, R.color.haf_livemap_signet_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_textsize));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        boxPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding);
        innerPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding_inner);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        borderRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_radius);

        lineNameMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_linename_minwidth);
        realtimeMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_realtime_minwidth);
        minHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_minheight);

        markerDistance = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_marker_info_distance);
        markerRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter) / 2f;
        markerDiagonal = Math.sqrt(2) * markerRadius;
    }

    /**
     * Returns null for flags 0 so no box is shown; otherwise it reuses the given instance and only
     * updates its flags, so a reused drawer keeps its original marker and context.
     */
    public static LiveMapMarkerInfoBelowDrawer getInstance(MapMarker marker, int infoFlags, Context context, LiveMapMarkerInfoBelowDrawer instance) {
        if (infoFlags == 0) {
            return null;
        }
        if (instance == null) {
            instance = new LiveMapMarkerInfoBelowDrawer(marker, context);
        }
        instance.infoFlags = infoFlags;
        return instance;
    }

    /**
     * In REAL_ICON mode delayBounds is the icon size and gets no inner padding; text gets
     * innerPadding above and below.
     */
    public final int getDelayHeight() {
        int delayHeight = 0;
        if (!TextUtils.isEmpty(delayText)) {
            delayHeight = delayBounds.height();
            if (displayMode != MainConfig.RealtimeDisplayMode.REAL_ICON) {
                delayHeight += innerPadding * 2;
            }
        }
        return delayHeight;
    }

    /**
     * Example: line name height 12, innerPadding 2 gives 16; a delay of 10 + 4 = 14 loses to it;
     * with boxPadding 3 and border 1 this is 6 + 16 + 2 = 24, then max with minHeight, then +1 →
     * 25. With both parts empty the result is still minHeight + 1.
     */
    public final int getBoxHeight() {
        int boxHeight = 0;
        if (!TextUtils.isEmpty(lineName)) {
            boxHeight = lineNameBounds.height() + innerPadding * 2;
        }
        boxHeight = Math.max(boxHeight, getDelayHeight());
        if (boxHeight != 0) {
            boxHeight = 2 * boxPadding + boxHeight + 2 * borderWidth;
        }
        return Math.max(boxHeight, minHeight) + 1;
    }

    /**
     * Example: line width 30, innerPadding 2, boxPadding 3, border 1 gives 30 + 4 + 6 + 2 = 42. A
     * delay width of 20 adds 20 + 3 (gap after the line) + 4, so the total is 69 + 1 = 70. The +1
     * matches the -1 on the right edge in draw.
     */
    public final int getBoxWidth() {
        if (isEmpty()) {
            return 0;
        }
        int boxWidth = lineNameBounds.width() + 2 * innerPadding + 2 * boxPadding + 2 * borderWidth;

        if (!TextUtils.isEmpty(delayText)) {
            boxWidth += delayBounds.width();
            if (!TextUtils.isEmpty(lineName)) {
                boxWidth += boxPadding;
            }
            if (displayMode != MainConfig.RealtimeDisplayMode.REAL_ICON) {
                boxWidth += innerPadding * 2;
            }
        }
        return boxWidth + 1;
    }

    /**
     * p is the top-centre of the box; hasInfoChanged runs first so the bounds and colors match the
     * current journey.
     */
    public void draw(Canvas canvas, Point p) {
        hasInfoChanged();
        if (TextUtils.isEmpty(lineName) && TextUtils.isEmpty(delayText)) {
            // don't draw if both fields are empty
            return;
        }
        final int w = getBoxWidth();
        final int h = getBoxHeight();

        final int lineNameInnerHeight = TextUtils.isEmpty(lineName) ? 0 : 2 * innerPadding + lineNameBounds.height();
        final int delayInnerHeight = getDelayHeight();

        offsetTop = 0;
        offsetBottom = 0;

        // if the line name is taller than the delay, the delay is shifted down,
        // otherwise the line name text is shifted down
        int diff = lineNameInnerHeight / 2 - delayInnerHeight / 2;
        // Halves use integer division, e.g. line part 16 and delay part 14 give 8 - 7 = 1, so
        // offsetTop becomes 1 and the delay drops one pixel.
        if (diff > 0) {
            offsetTop = diff;
        } else {
            offsetBottom = Math.abs(diff);
        }

        // Right and bottom are pulled in by one pixel to balance the +1 added by getBoxWidth and
        // getBoxHeight.
        RectF boxRect = new RectF(p.x - w / 2f, p.y, p.x + w / 2f - 1, p.y + h - 1);

        fillPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(boxRect, borderRadius, borderRadius, fillPaint);

        // A stroke is centred on its path, so insetting by half the border width keeps the whole
        // border inside the white box.
        RectF borderRect = new RectF(boxRect.left + borderWidth / 2f,
                        boxRect.top + borderWidth / 2f,
                        boxRect.right - borderWidth / 2f,
                        boxRect.bottom - borderWidth / 2f);

        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);

        RectF lineNameRect = new RectF();

        if (lineName != null) {
            // The line pill fills the inner area's full height and is as wide as the text plus
            // innerPadding on each side.
            lineNameRect.set(borderRect.left + borderWidth / 2f + boxPadding,
                    borderRect.top + borderWidth / 2f + boxPadding,
                    borderRect.left + borderWidth / 2f + boxPadding + lineNameBounds.width() + 2 * innerPadding,
                    borderRect.bottom - borderWidth / 2f - boxPadding);
            fillPaint.setColor(lineBackgroundColor);

            canvas.drawRoundRect(lineNameRect, borderRadius, borderRadius, fillPaint);
            int texColor = lineTextColor;
            if (lineTextColor == 0) {
                texColor = ContextCompatHelper.ColorLookup.getColor(context, R.color.haf_product_signet_text);
            }
            textPaint.setColor(texColor);
            // textPaint is centre-aligned, so x is the pill's horizontal centre; y is the text
            // baseline, placed below the top padding and moved down by offsetBottom.
            canvas.drawText(lineName,
                    lineNameRect.left + innerPadding + lineNameBounds.width() / 2f,
                    lineNameRect.top + innerPadding + lineNameBounds.height() + (offsetBottom),
                    textPaint);
        }

        if (!TextUtils.isEmpty(delayText)) {
            if (displayMode == MainConfig.RealtimeDisplayMode.REAL_ICON) {
                // lineNameRect has zero width when there is no line name, so the icon then starts
                // at 2 * boxPadding from the inner border.
                canvas.drawBitmap(LiveMapMarkerInfoBelowDrawer.realtimeIcon,
                        borderRect.left + borderWidth / 2f + 2 * boxPadding + lineNameRect.width(),
                        borderRect.top + borderWidth / 2f + boxPadding + (offsetTop),
                        null);
            } else {
                textPaint.setColor(delayColor);
                canvas.drawText(delayText,
                        borderRect.left + borderWidth / 2f + 2 * boxPadding + innerPadding + lineNameRect.width() + delayBounds.width() / 2f,
                        borderRect.top + borderWidth / 2f + boxPadding + innerPadding + delayBounds.height() + (offsetTop),
                        textPaint);
            }
        }
    }

    /**
     * Returns null when nothing changed and force is false, or when both parts are empty;
     * otherwise a bitmap exactly the box size.
     */
    public Bitmap generateBitmap(boolean force) {
        if (!hasInfoChanged() && !force) {
            return null;
        }

        if (isEmpty()) {
            return null;
        }

        int w = getBoxWidth();
        int h = getBoxHeight();

        // draw the info box into a new bitmap
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Centring at w / 2 with top 0 makes the box fill the bitmap; draw's own hasInfoChanged
        // call then finds the state already current.
        draw(c, new Point(w / 2, 0));
        return bmp;
    }

    /**
     * Negative, so the box's top lies offset pixels below the anchor, e.g. offset 32 and height 25
     * give -1.28.
     */
    public float getAnchorYBelowMarker(float rotation) {
        int offset = getOffsetBelowMarker(rotation);
        float centerOffset = -(float) offset / (float) getBoxHeight();
        return centerOffset;
    }

    /**
     * Rotation is first brought into 0..360 degrees.
     */
    public int getOffsetBelowMarker(float rotation) {
        while (rotation < 0) {
            rotation += 360;
        }
        while (rotation > 360) {
            rotation -= 360;
        }
        // The sine is -1 at 0°, 0 at 90° and +1 at 180°. With radius 20 and distance 4: at 180° it
        // is 28.28, giving 32; at 0° or 90° max picks the radius, giving 24.
        double lengthFromMarkerCenter = Math.sin(Math.toRadians(rotation - 90)) * markerDiagonal;
        int result = (int) (Math.max(markerRadius, lengthFromMarkerCenter) + markerDistance);
        return result;
    }

    /**
     * Returns false early, leaving all fields untouched, when the marker, its journey params or
     * its journey is missing.
     */
    public boolean hasInfoChanged() {
        boolean changed = false;

        if (marker == null) {
            return false;
        }
        if (marker.getJourneyParams() == null) {
            return false;
        }
        if (marker.getJourneyParams().getJourney() == null) {
            return false;
        }
        MatchingJourney mj = marker.getJourneyParams().getJourney();
        Stop journeyDetails = mj.getNextStop();
        boolean showTrainNumber = (infoFlags & MapMarker.SHOW_ADDITIONAL_INFO_TRAINNUMBER) == MapMarker.SHOW_ADDITIONAL_INFO_TRAINNUMBER;
        boolean showRealtime = (infoFlags & MapMarker.SHOW_ADDITIONAL_INFO_REALTIME) == MapMarker.SHOW_ADDITIONAL_INFO_REALTIME && mj.getNextStop() != null;

        String newLineName = showTrainNumber ? mj.getJourney().getProduct().getName() : null;
        // Keeps the previous delayText so the comparison further down can spot a change, because
        // delayText is overwritten in between.
        String newDelayText = delayText;

        if (showRealtime && mj.getNextStop().getRtArrivalTime() != null && mj.getNextStop().getArrivalTime() != null) {

            if (displayMode == MainConfig.RealtimeDisplayMode.REAL_ICON) {
                // In icon mode any non-empty text just marks that a delay part exists; the icon is
                // drawn instead of this text.
                delayText = "1";
            } else {

                // The formatter is only run when a compared time or the delay color differs from
                // the cached one.
                if (!Objects.equals(cachedPlannedTime, mj.getNextStop().getRtArrivalTime()) || !Objects.equals(cachedRealtimeTime, mj.getNextStop().getArrivalTime()) || !Objects.equals(cachedDelayLevel, journeyDetails.getArrivalDelayColor())) {
                    // remember the state the delay text is computed for
                    cachedPlannedTime = journeyDetails.getRtArrivalTime();
                    cachedRealtimeTime = journeyDetails.getArrivalTime();
                    cachedDelayLevel = journeyDetails.getArrivalDelayColor();

                    RealtimeFormatter realtimeFormatter = new RealtimeFormatter(context);
                    delayText = realtimeFormatter.getDelayAsString(journeyDetails, mj.getJourneyDate(), false);

                    int delayMinutes = realtimeFormatter.getDelayMinutes(journeyDetails, mj.getJourneyDate(), false);
                    // The delay color is picked from the arrival delay color and the delay
                    // minutes, with "livemap" passed as the formatter's context key.
                    delayColor = realtimeFormatter.getDelayColor(journeyDetails.getArrivalDelayColor(), delayMinutes, "livemap").getValue();
                }
            }
        } else {
            // Clearing the cache here makes the next appearance of realtime data recompute the
            // text and color.
            delayText = null;
            cachedPlannedTime = null;
            cachedRealtimeTime = null;
            cachedDelayLevel = null;
        }

        if (!TextUtils.equals(newLineName, lineName)) {
            if (newLineName != null) {
                textPaint.getTextBounds(newLineName, 0, newLineName.length(), lineNameBounds);
                if (lineNameBounds.width() < lineNameMinWidth) {
                    // Extending only the right edge widens the bounds to the minimum, e.g. width
                    // 10, min 24, right 11 gives right 25.
                    lineNameBounds.right = lineNameMinWidth - lineNameBounds.width() + lineNameBounds.right;
                }
            } else {
                lineNameBounds.set(0, 0, 0, 0);
            }
            changed = true;
        }

        lineName = newLineName;

        if (!TextUtils.equals(newDelayText, delayText)) {
            if (delayText != null) {
                if (displayMode == MainConfig.RealtimeDisplayMode.REAL_ICON) {
                    if (realtimeIcon == null) {
                        realtimeIcon = GraphicUtils.getBitmapOrNull(context, R.drawable.haf_rt_stboard);
                    }
                    // If the icon could not be loaded, delayBounds keeps its old values before the
                    // minimum width is applied.
                    if (realtimeIcon != null) {
                        delayBounds.set(0, 0, realtimeIcon.getWidth(), realtimeIcon.getHeight());
                    }
                } else {
                    textPaint.getTextBounds(delayText, 0, delayText.length(), delayBounds);
                }
                if (delayBounds.width() < realtimeMinWidth) {
                    delayBounds.right = realtimeMinWidth - delayBounds.width() + delayBounds.right;
                }
            } else {
                delayBounds.set(0, 0, 0, 0);
            }
            changed = true;
        }

        // Colors are refreshed on every call but never set changed, so a color-only change makes
        // generateBitmap rebuild only when forced.
        lineTextColor = mj.getJourney().getProduct().getIcon().getForegroundColor() != null ? mj.getJourney().getProduct().getIcon().getForegroundColor().getValue() : 0;
        lineBackgroundColor = mj.getJourney().getProduct().getIcon().getBackgroundColor() != null ? mj.getJourney().getProduct().getIcon().getBackgroundColor().getValue() : ContextCompatHelper.ColorLookup.getColor(context, R.color.haf_livemap_signet_product_fallback);
        return changed;
    }

    /**
     * Empty means neither a line name nor a delay part has measured bounds.
     */
    public boolean isEmpty() {
        return (delayBounds == null || delayBounds.isEmpty()) && (lineNameBounds == null || lineNameBounds.isEmpty());
    }
}
