/*
 * Draws a connection as a horizontal diagram, one section per shown leg, either as filled bars or
 * as lines with bullet icons, with widths sized by duration. reload builds SectionMetrics from the
 * connection: each shown section loads its icon, colours and label, the time of hidden sections is
 * merged into the wait of the last shown section, and small waits are folded into travel time.
 * calculatePositions then asks BarGraphCalculator for pixel widths and assigns each section an x
 * offset, starting from the left padding, or from the right edge in RTL. onLayout repeats this
 * when the bounds change, onMeasure takes the height from the first section, and onDraw lets every
 * section draw itself. The sections share view-level state: barHeight, which loadResources grows,
 * the paints, and the dimensions read once in the constructor.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.BarGraphCalculator;
import de.talnolor.utils.BarGraphRatingParameters;
import de.talnolor.utils.BarGraphUtils;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StyledLineResourceProvider;

import talnolor.AppSettings;
import talnolor.ColorUtils;
import talnolor.ConSection;
import talnolor.Icon;
import talnolor.LineStyle;
import talnolor.ProductSignet;

import java.util.Vector;

/**
 * The constructor reads settings that pick one style for every section; sectionMetrics stays null
 * until reload runs, and until then measuring gives only the padding height and drawing draws
 * nothing.
 */
public class BarGraphProductsView extends ProductsView {
    /**
     * A section of the bar graph with its icon, label and durations.
     */
    public abstract class Section {
        /**
         * Requested at iconHeight; when it is null, iconWidth stays 0 and no icon is drawn.
         */
        public Bitmap icon;
        /**
         * Only bullet style draws it, centred on the line end, with its bounds taken from
         * shapeMinWidth and shapeMinHeight.
         */
        public Drawable endShape;
        public int backgroundColor;
        public int borderColor;
        public int textColor;
        /**
         * Signet text, set only for public transport sections or when the IV signet setting is on;
         * bullet style uses it as the signet label and bar style as the bar caption.
         */
        public String text;
        /**
         * Set whenever the product has a signet, independent of the public transport check; bullet
         * style passes it as the signet's icon name.
         */
        public String label;
        public int shapeMinWidth;
        public int shapeMinHeight;

        /**
         * This specifies if the section is dotted.
         */
        public boolean dotted;

        /**
         * The styled line's background colour; drawing replaces it with the default perl colour
         * when perlMode is SINGLECOLOR.
         */
        public int lineColor;

        /**
         * Duration in minutes.
         */
        public int duration;

        /**
         * Idle duration in minutes.
         */
        public int waitDuration;

        /**
         * Pixel offset on x axis.
         */
        public int offset;
        
        /**
         * The width that is actually determined by the assigned duration.
         */
        public int width;
        
        /**
         * Icon width in pixels.
         */
        public int iconWidth;
        
        /**
         * Reference to the next section in the graph.
         */
        public Section previous;

        /**
         * Copies the overview line style of the given section into these fields. It must run
         * before getLabelWidth, getMinWidth or drawSection, which all read them, and subclasses
         * call it before they build on the colours and text.
         */
        public void loadResources(ConSection conSection) {
            final StyledLineResourceProvider styledLine = StyledLineResourceProvider.forOverview(getContext(), conSection);
            final ProductResourceProvider bullet = styledLine.getStartIconResources();

            final ProductResourceProvider endShapeResources = styledLine.getEndIconResources();
            this.icon = bullet.getBitmap(iconHeight);
            this.endShape = endShapeResources.getShapeDrawable(styledLine.getLineBackgroundColor());
            if (icon != null) {
                iconWidth = icon.getWidth();
                // Grows the shared view field to the tallest icon loaded so far; nothing here
                // lowers it, so after all sections load it covers every icon.
                barHeight = Math.max(icon.getHeight(), barHeight);
            }
            if (endShape != null) {
                shapeMinWidth = endShape.getMinimumWidth();
                shapeMinHeight = endShape.getMinimumHeight();
            }

            // set name for possible bullet label
            Icon signet = conSection.getProduct().signetIcon;
            // Individual transport sections get signet text only when the IV setting is on; the
            // label below is set regardless.
            if (signet != null && (conSection.isPublicTransport() || AppSettings.settings.getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_FOR_IV", false))) {
                this.text = signet.text;
            }

            this.dotted = styledLine.getLineStyle() == LineStyle.DOTTED;

            this.lineColor = styledLine.getLineBackgroundColor();

            // Transparent signets use a fixed text colour; otherwise a provider foreground of 0
            // counts as unset and falls back to the default signet text colour.
            this.textColor = signetsTransparent ? ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_transparent_product_signet_text) : bullet.getForegroundColor() != 0 ? bullet.getForegroundColor() : ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_product_signet_text);
            this.borderColor = bullet.getBorderColor();
            this.backgroundColor = bullet.getBackgroundColor();

            // load label signet
            if (signet != null) {
                this.label = signet.signetText;
            }
        }

        /**
         * The metrics constructor calls this on the section already in the list with the one added
         * after it, so the last section keeps a null link.
         */
        public void setPrevious(Section previous) {
            this.previous = previous;
        }

        /**
         * Pixels the label needs; the calculator reads it through getLabeledWidth.
         */
        public abstract int getLabelWidth();

        /**
         * Pixels of icon and decoration the section needs; the calculator reads it through
         * getDecorationWidth.
         */
        public abstract int getMinWidth();

        /**
         * Draws within offset and width, which calculatePositions sets; before that both are 0.
         */
        public abstract void drawSection(Canvas canvas);

        /**
         * onMeasure reads this for the first section only.
         */
        public abstract int getHeight();

        @Override
        public final String toString() {
            return text + ", dur. " + duration + "/" + waitDuration + ", width " + width;
        }
    }

    /**
     * Bullet style section
     */
    public final class BulletStyleSection extends Section {

        /**
         * The signet layout for the label.
         */
        public ProductSignet textLayout;

        /**
         * Reused on every draw to hold the signet's bounds.
         */
        public final RectF textRect = new RectF();

        /**
         * Builds the signet layout from the colours that super.loadResources set, so the call
         * order here matters. The horizontal paddings start at 0 and are changed only by
         * setPrevious.
         */
        @Override
        public final void loadResources(ConSection conSection) {
            super.loadResources(conSection);

            ProductSignet.SignetStyle style = new ProductSignet.SignetStyle(getContext());
            style.setColors(this.backgroundColor, this.textColor, this.borderColor);
            style.iconName = this.label;
            style.minWidth = signetMinWidth;
            style.minHeight = signetMinHeight;
            style.hideIcon = signetsTransparent;
            this.textLayout = new ProductSignet(getContext(), style);
            this.textLayout.style.paddingTop = signetPaddingVertical;
            this.textLayout.style.paddingBottom = signetMargin;
            this.textLayout.style.paddingLeft = 0;
            this.textLayout.style.paddingRight = 0;
            this.textLayout.setTextSize(bulletLabelTextSize);
        }

        /**
         * Only a section that gets a follower receives horizontal padding, on the side facing it:
         * right in LTR, left in RTL. The last section's signet keeps zero horizontal padding.
         */
        @Override
        public final void setPrevious(Section previous) {
            super.setPrevious(previous);
            // horizontal padding is mirrored for rtl
            int leftPadding = rtl ? signetPaddingHorizontal : 0;
            int rightPadding = rtl ? 0 : signetPaddingHorizontal;
            this.textLayout.style.paddingLeft = leftPadding;
            this.textLayout.style.paddingRight = rightPadding;
            this.textLayout.style.paddingTop = signetPaddingVertical;
            this.textLayout.style.paddingBottom = signetMargin;
        }

        @Override
        public final int getLabelWidth() {
            // Zero when signets are off or the text is null or empty; otherwise the signet layout
            // measures the full text.
            final int textWidth = !bulletWithSignets || text == null || "".equals(text)  ? 0 :
                    (int) textLayout.getSignetWidth(text, 0, text.length());
            return textWidth;
        }

        @Override
        public final int getMinWidth() {
            // For example, a 24 px icon, an 8 px minimum visible bar and a 6 px end shape need 38
            // px.
            return iconWidth + (int) BarGraphRatingParameters.getInstance().getMinimumVisibleBarWidth() + shapeMinWidth;
        }

        @Override
        public final int getHeight() {
            // The bullet band is at least the stroke width; with signets, the signet height is
            // added below it.
            int bulletHeight = (int) Math.max(barHeight, strokeWidth);
            if (bulletWithSignets) {
                return (int) (bulletHeight + textLayout.getSignetHeight());
            } else {
                return bulletHeight;
            }
        }

        @Override
        public final void drawSection(Canvas canvas) {
            // The line is centred vertically in the band that holds the bullet icon.
            int roundedStrokeWidth = (int) Math.max(barHeight, strokeWidth);
            int lineTop = getPaddingTop() + roundedStrokeWidth / 2;
            int iconPadding = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bar_style_icon_padding);
            // The line starts under the icon, at most iconPadding in from the offset.
            int lineLeft = Math.min(iconPadding, iconWidth);

            // add space up to the next section's icon
            int whitespace = width + (previous != null ? Math.min(iconPadding, previous.iconWidth) : 0);
            // Raising whitespace to lineLeft keeps lineSpace from going negative.
            if (whitespace < lineLeft) {
                // adjust the whitespace, i.e. line length
                whitespace = lineLeft;
            }

            int lineSpace = whitespace - lineLeft;
            int addWidth = lineSpace;
            // use duration based proportion for the line length
            if (waitDuration != 0) {
                // Travel gets its share of the space and waiting gets the rest. With lineSpace
                // 100, duration 30 and wait 10, addWidth is 75.
                addWidth = addWidth * duration / (duration + waitDuration);
            }
            // The minimum is capped at lineSpace, so a narrow section never draws past its
            // whitespace.
            if (addWidth < getMinWidth()) {
                // ensure minimum width, but keep the line within the whitespace
                addWidth = Math.min(getMinWidth(), lineSpace);
            }
            // Half the end shape is taken off, so the shape centred on endX ends near lineLeft +
            // addWidth. For example, 75 + 10 - 6/2 = 82.
            int lineRight = addWidth + lineLeft - shapeMinWidth / 2;

            linePaint.setColor(perlMode == MainConfig.PerlMode.SINGLECOLOR ? ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_perl_default) : lineColor);

            int startX, endX, widthAsPointEnd;
            // In RTL, offset is the section's right edge and every distance is subtracted from it.
            if (rtl) {
                startX = offset + -1 * lineLeft;
                endX = offset + -1 * lineRight;
                widthAsPointEnd = offset + -1 * whitespace;
            } else {
                startX = offset + lineLeft;
                endX = offset + lineRight;
                widthAsPointEnd = offset + whitespace;
            }

            int lineWidth = Math.abs(endX - startX);

            // Dotted lines shorter than walkDottedMinSize plus the icon width are drawn solid.
            if (dotted && lineWidth >= walkDottedMinSize + iconWidth) {
                // dotted line as default for walking
                int sign = rtl ? -1 : 1;
                float dotStart = startX + walkDotRadius * sign;
                // Dots start one radius in and step by the spacing while they stay inside
                // lineWidth. With lineWidth 50, radius 2 and spacing 8, dots sit at 2, 10, 18, 26,
                // 34 and 42.
                while ((dotStart - startX) * sign < lineWidth) {
                    canvas.drawCircle(dotStart, lineTop, walkDotRadius, linePaint);
                    dotStart += walkDotSpacing * sign;
                }
            } else {
                canvas.drawLine(startX, lineTop, endX, lineTop, linePaint);
            }

            // The wait is drawn as a second line in the waiting colour, from the travel end out to
            // the end of the whitespace.
            if (waitDuration > 0) {
                linePaint.setColor(ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_bargraph_waiting));
                canvas.drawLine(endX, lineTop, widthAsPointEnd, lineTop, linePaint);
            }

            // Draw icon
            if (icon != null) {
                if (rtl) {
                    // In RTL, the icon's right edge sits at the offset.
                    canvas.drawBitmap(icon, offset - iconWidth, (lineTop - (icon.getHeight() / 2f)), null);
                } else {
                    canvas.drawBitmap(icon, offset, (lineTop - (icon.getHeight() / 2f)), null);
                }
            }

            // Draw end line symbol
            if (endShape != null) {
                int shapeTop = lineTop - shapeMinHeight / 2;

                // Operator precedence makes this (sign * shapeMinWidth) % 2 + shapeMinWidth / 2.
                // For a 9 px shape this is 5 in LTR and 3 in RTL; for an 8 px shape it is 4 in
                // both.
                int shapeLeft = endX - ((rtl ? -1 : 1) * shapeMinWidth % 2 + shapeMinWidth / 2);

                endShape.setBounds(shapeLeft, shapeTop, shapeLeft + shapeMinWidth, shapeTop + shapeMinHeight);
                endShape.draw(canvas);
            }

            // A label wider than the section is still drawn for the section without a follower,
            // that is the last one, as long as it fits in the view.
            if (bulletWithSignets && text != null && !"".equals(text) && (getLabelWidth() <= width || previous == null)) {
                // draw text signet below bar
                float signetWidth = textLayout.getSignetWidth(text, 0, text.length());
                float signetHeight = textLayout.getSignetHeight();

                boolean hasPlace;
                if (rtl) {
                    textRect.right = offset;
                    textRect.left = offset - signetWidth;
                    // The signet is skipped entirely, not clipped, when it would cross the
                    // padding.
                    hasPlace = textRect.left >= getPaddingLeft();
                } else {
                    textRect.left = offset;
                    textRect.right = offset + signetWidth;
                    hasPlace = textRect.right <= getWidth() - getPaddingRight();
                }

                if (hasPlace) {
                    // The signet sits directly below the bullet band, which matches the height
                    // getHeight adds.
                    textRect.top = getPaddingTop() + (int) Math.max(barHeight, strokeWidth);
                    textRect.bottom = textRect.top + signetHeight;
                    textLayout.drawLabel(canvas, text, textRect);
                }
            }
        }
    }

    /**
     * Bar style section
     */
    public final class BarStyleSection extends Section {
        /**
         * Measured with textPaint in loadResources; 0 when there is no text.
         */
        public int textWidth;
        public final Rect textBounds = new Rect();

        @Override
        public final int getLabelWidth() {
            // Icon plus padding plus text; for example, 24 + 4 + 60 = 88.
            final int textWidth = this.textWidth > 0 ? BarGraphProductsView.this.signetPaddingHorizontal + this.textWidth : 0;
            return iconWidth + textWidth;
        }

        @Override
        public final int getMinWidth() {
            return iconWidth;
        }

        @Override
        public final int getHeight() {
            // The bar band plus the stroke stripe plus the extra view height.
            return (int) (barHeight + strokeWidth + extraHeight);
        }

        @Override
        public final void loadResources(ConSection conSection) {
            super.loadResources(conSection);

            if (text != null && text.length() > 0) {
                // measure label text
                this.textWidth = (int) textPaint.measureText(text);
            }
        }

        @Override
        public final void drawSection(Canvas canvas) {
            // This is the vertical centre of the bar; drawBarSegment takes it and uses twice it,
            // minus 2, as the bar bottom.
            final int lineTop = (int) (getPaddingTop() + (barHeight + extraHeight) / 2 + strokeWidth);
            final int minWidth = iconWidth;
            int lineWidth;
            if (waitDuration == 0) {
                lineWidth = width;
            } else {
                // The width is split by time. For example, width 120 with a duration of 45 and a
                // wait of 15 gives 90 px of travel and 30 px of waiting.
                lineWidth = width * duration / (duration + waitDuration);
            }

            final Paint paint = linePaint;

            // In RTL, segments extend leftward from the offset, with the wait to the left of the
            // travel.
            if (rtl) {
                final int offsetRight = offset - lineWidth;
                drawBarSegment(canvas, paint, offsetRight, offset, lineColor, lineTop);

                if (waitDuration != 0) {
                    drawBarSegment(canvas, paint, offset - width, offsetRight,
                            ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_bargraph_waiting), lineTop);
                }
            } else {
                final int offsetRight = offset + lineWidth;
                drawBarSegment(canvas, paint, offset, offsetRight, lineColor, lineTop);

                if (waitDuration != 0) {
                    drawBarSegment(canvas, paint, offsetRight, offset + width,
                            ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_bargraph_waiting), lineTop);
                }
            }

            if (icon != null) {
                if (rtl) {
                    canvas.drawBitmap(icon, offset - minWidth, (lineTop - (barHeight / 2f)), null);
                } else {
                    canvas.drawBitmap(icon, offset, (lineTop - (barHeight / 2f)), null);
                }
            }

            // Glyph bounds are measured again on every draw; their height centres the text on
            // lineTop.
            if (text != null) {
                // draw the label only if it fits beside the icon
                String singleLineText = text;
                textPaint.getTextBounds(singleLineText, 0, singleLineText.length(), textBounds);
                final int textWidth = textBounds.width();
                final int baseline = textBounds.height();
                // The text must fit strictly inside the width that is left after the icon;
                // otherwise it is omitted.
                if (width - minWidth > textWidth) {
                    if (rtl) {
                        canvas.drawText(text, offset - minWidth - textWidth, lineTop + baseline / 2f, textPaint);
                    } else {
                        canvas.drawText(text, offset + minWidth, lineTop + baseline / 2f, textPaint);
                    }
                }
            }
        }

        /**
         * Draw a bar chart with one bar segment.
         *
         * @param canvas Draw target.
         * @param paint  Paint object for chart.
         * @param x1     The starting X-position for the bar segment.
         * @param x2     The ending X-position for the bar segment.
         * @param color  The color of the bar segment.
         * @param width  The vertical center of the bar; the bar ends at twice this value.
         */
        public final void drawBarSegment(Canvas canvas, Paint paint, int x1, int x2, int color, int width) {
            // Fills the whole bar in a lighter tint, then draws a strokeWidth-high stripe along
            // its top in the full colour. With paddingTop 0, barHeight 24, extraHeight 8 and
            // stroke 4, lineTop is 20, so the bar spans y 2 to 38 and the stripe y 2 to 6. The
            // paint keeps the full colour afterwards.
            if (perlMode == MainConfig.PerlMode.SINGLECOLOR) {
                paint.setColor(GraphicUtils.makeColorLighter(ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_perl_default)));
            } else {
                paint.setColor(GraphicUtils.makeColorLighter(color));
            }
            canvas.drawRect(x1, getPaddingTop() + 2, x2, width * 2 - 2, paint);
            if (perlMode == MainConfig.PerlMode.SINGLECOLOR) {
                paint.setColor(ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_perl_default));
            } else {
                paint.setColor(color);
            }
            float passedWidthTopTemp = getPaddingTop() + 2 + strokeWidth;
            canvas.drawRect(x1, getPaddingTop() + 2, x2, passedWidthTopTemp, paint);
        }
    }

    /**
     * Object describing each section of the bar graph. Provides access for the calculation methods.
     */
    public final class SectionMetrics implements BarGraphCalculator.MetricsProvider {
        /**
         * Only shown sections, in connection order.
         */
        public final Vector<Section> sections = new Vector<>();
        /**
         * The sum of travel and wait over the shown sections.
         */
        public int totalDuration = 0;
        private BarGraphProductsView getView() {
            return BarGraphProductsView.this;
        }

        /**
         * Builds the section list for the current connection; the sections' offset and width stay
         * 0 until calculatePositions runs.
         */
        public SectionMetrics() {
            // The default of 0 never folds a wait, because a non-negative percentage is never
            // below 0.
            int percentToShow = AppSettings.settings.properties.getInt("OVERVIEW_WAIT_PERCENT_TO_SHOW", 0);

            /*
             * Build connection model for diagram and save in sections vector.
             */
            for (int i = 0; i < connection.conSections.size(); i++) {
                ConSection conSection = connection.getConSection(i);

                // fill the section with real values, depending on the diagram type
                Section section;
                if (barStyle) {
                    section = new BarStyleSection();
                } else {
                    section = new BulletStyleSection();
                }

                // Negative durations from the utilities are clamped to 0.
                section.duration = Math.max(BarGraphUtils.getRealConSectionDurationInMinutes(connection, i), 0);
                section.waitDuration = Math.max(BarGraphUtils.getRealAvailableTransferTime(connection, i), 0);

                if (!BarGraphUtils.isConSectionShownInBarGraph(connection, i)) {
                    // The time of a hidden section is dropped when no section is shown yet, and
                    // also when it is the final section.
                    if (sections.size() > 0 && i < connection.conSections.size() - 1) {
                        // hidden section: its time is added to the waiting time of the last shown section
                        Section last = sections.lastElement();
                        last.waitDuration += section.duration + section.waitDuration;
                    }
                    continue;
                } else {
                    section.loadResources(conSection);
                }

                if (sections.size() > 0) {
                    // Links the earlier section to this one before it is added.
                    sections.lastElement().setPrevious(section);
                }

                sections.addElement(section);
            }

            /*
             * Calculate total duration for all sections on graph.
             */
            for (Section s : sections) {
                totalDuration += s.duration + s.waitDuration;
            }

            /*
             * Zero Wait if less than percentToShow.
             */
            if (totalDuration > 0) {
                for (Section s : sections) {
                    if (getTotalDuration() > 0) {
                        if (100 * s.waitDuration / getTotalDuration() < percentToShow) {
                            s.duration = s.duration + s.waitDuration;
                            s.waitDuration = 0;
                        }
                    }
                }
            }
        }

        @Override
        public final int getTotalDuration() {
            if (totalDuration <= connectionId && !BarGraphRatingParameters.getInstance().isUseFullWidth()) {
                return connectionId;
            }
            return totalDuration;
        }

        @Override
        public final int getSectionCount() {
            return sections.size();
        }

        @Override
        public final int getTotalWidth() {
            // The inner width is 0 before the first layout, so calculatePositions does nothing
            // until the view has a width.
            return getView().getWidth() - getView().getPaddingLeft() - getView().getPaddingRight();
        }

        @Override
        public final int getSectionMinWidth() {
            return sectionMinWidth;
        }

        @Override
        public final int getDuration(int index) {
            // Waiting time counts toward the section's width.
            return sections.get(index).waitDuration + sections.get(index).duration;
        }

        @Override
        public final int getLabeledWidth(int index) {
            return sections.get(index).getLabelWidth();
        }

        @Override
        public final int getDecorationWidth(int index) {
            return sections.get(index).getMinWidth();
        }

        /**
         * Calculate every section's position and width to present on bar graph with the given metrics.
         */
        public static void calculatePositions(SectionMetrics metrics) {
            // When the calculator returns null, earlier widths and offsets are kept.
            if (metrics.getTotalWidth() > 0) {
                BarGraphProductsView v = metrics.getView();
                BarGraphCalculator barGraphCalculator = new BarGraphCalculator(v.sectionMetrics, BarGraphRatingParameters.getInstance());
                int[] barSize = barGraphCalculator.calculate();
                if (barSize != null) {

                    int leftPadding = v.getPaddingLeft();
                    int rightPadding = v.getWidth() - v.getPaddingRight();
                    // Offsets build up from the start edge. With a left padding of 16 and widths
                    // 100 and 60, the offsets are 16 and 116; in RTL with a right edge of 400,
                    // they are 400 and 300.
                    for (int i = 0; i < barSize.length; i++) {
                        metrics.sections.get(i).width = barSize[i];
                        if (v.rtl) {
                            metrics.sections.get(i).offset = rightPadding;
                            rightPadding -= barSize[i];
                        } else {
                            metrics.sections.get(i).offset = leftPadding;
                            leftPadding += barSize[i];
                        }
                    }
                    if (AppUtils.isDebug()) {
                        barGraphCalculator.getStatistics();
                    }
                }
            }
        }
    }

    /**
     * Paint for the bar lines
     */
    public final Paint linePaint = new Paint();

    /**
     * Text paint for bar style product name inside the bar.
     *
     * @see #BarGraphProductsView(Context, AttributeSet)
     */
    public Paint textPaint = null;

    /**
     * Desired icon height in pixels
     */
    public final int iconHeight;

    /**
     * min. width of bar segment in pixels
     */
    public final int sectionMinWidth;

    /**
     * Line width
     */
    public float strokeWidth = 0;

    /**
     * The height of the bar or bullet style icon.
     */
    public int barHeight = 0;

    /**
     * The additional vertical size that the bar view should use.
     */
    public int extraHeight = 0;

    /**
     * Bullet style only: minimum size of text signets
     */
    public int signetMinWidth;
    /**
     * Minimum signet height; it is loaded, like the fields below, only when signets are on.
     */
    public int signetMinHeight;

    /**
     * Bullet style only: space between top or bottom of the text signet and the bar line
     */
    public int signetMargin;

    /**
     * Bullet style only: horizontal padding between the text signets
     */
    public int signetPaddingHorizontal;

    /**
     * Bullet style only: vertical padding of the text signets
     */
    public int signetPaddingVertical;

    /**
     * Text size of the signet text in bullet style
     */
    public final float bulletLabelTextSize;

    /**
     * Text size of the product name text in bar style
     */
    public final float barLabelTextSize;

    /**
     * Color of the product name text in bar style
     */
    public final int barLabelTextColor;

    /**
     * Section layout of the current connection.
     */
    public SectionMetrics sectionMetrics;

    /**
     * Chooses BarStyleSection over BulletStyleSection for every section.
     */
    public final boolean barStyle;
    public final boolean bulletWithSignets;
    /**
     * Also hides the signet icon and selects the transparent signet text colour.
     */
    public final boolean signetsTransparent;

    /**
     * SINGLECOLOR unless the config value is exactly MULTICOLOR.
     */
    public final MainConfig.PerlMode perlMode;

    // dotted line
    public final int walkDotRadius;
    /**
     * Distance between dot starts: the dot size plus the gap.
     */
    public final int walkDotSpacing;
    public final int walkDottedMinSize;

    // for RTL, invert the view direction
    public final boolean rtl;

    /**
     * Reads the attributes and dimensions once. barHeight ends at the minimum icon height, and
     * loadResources can grow it later. Style-specific values are loaded only for the chosen style.
     */
    public BarGraphProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // non-configurable stuff
        this.barHeight = 0;
        this.strokeWidth = 0;
        this.extraHeight = 0; // bar style only

        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BarGraphProductsView, 0, 0);
        try {
            this.iconHeight = ta.getDimensionPixelSize(
                    R.styleable.BarGraphProductsView_iconHeight,
                    getResources().getDimensionPixelSize(R.dimen.haf_product_icon_maxheight));
            this.bulletLabelTextSize = ta.getDimensionPixelSize(
                    R.styleable.BarGraphProductsView_bulletStyleLabelTextSize,
                    getContext().getResources().getDimensionPixelSize(R.dimen.haf_t7));
            this.barLabelTextSize = ta.getDimensionPixelSize(
                    R.styleable.BarGraphProductsView_barStyleLabelTextSize,
                    getContext().getResources().getDimensionPixelSize(R.dimen.haf_t6));
            this.barLabelTextColor = ta.getColor(R.styleable.BarGraphProductsView_barStyleLabelTextColor,
                    ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_text_normal));
        } finally {
            ta.recycle();
        }

        this.barStyle = AppSettings.settings.getBoolean("ROUTE_DIAGRAM_BAR_STYLE", false);
        this.bulletWithSignets = AppSettings.settings.getBoolean("OVERVIEW_BULLET_STYLE_WITH_SIGNETS", false);
        this.signetsTransparent = AppSettings.settings.getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_TRANSPARENT", false);

        // minimum icon height
        this.barHeight = getResources().getDimensionPixelSize(R.dimen.haf_prodicon_minheight);
        this.sectionMinWidth = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_section_min_width);

        // This sets a default on the shared parameter instance, which every calculator here reads.
        BarGraphRatingParameters.getInstance().setDefaultMinimumVisibleBarWidth(getContext().getResources().getDimensionPixelSize(R.dimen.haf_hperl_min_bar_width));

        // read perl configuration
        this.perlMode = "SINGLECOLOR".equals(MainConfig.config.getString("PERL_MODE_HORIZONTAL")) ? MainConfig.PerlMode.SINGLECOLOR
                : "MULTICOLOR".equals(MainConfig.config.getString("PERL_MODE_HORIZONTAL")) ? MainConfig.PerlMode.MULTICOLOR : MainConfig.PerlMode.SINGLECOLOR;

        // dotted line
        int walkDotSize = getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_perl_walk_dot_size);
        this.walkDotRadius = walkDotSize / 2;

        int walkDotDistance = getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_perl_walk_dot_distance);
        this.walkDotSpacing = walkDotSize + walkDotDistance;
        this.walkDottedMinSize = getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_hperl_walk_dotted_min_size);

        this.rtl = AppUtils.isRtl(getContext());

        if (barStyle) {
            this.extraHeight = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bar_style_view_add_height);
            this.strokeWidth = getResources().getDimension(R.dimen.haf_route_diagram_bar_style_stroke_width);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize(barLabelTextSize);
            this.textPaint.setColor(barLabelTextColor);
        } else {
            this.strokeWidth = getResources().getDimension(R.dimen.haf_route_diagram_bullet_style_stroke_width);
            // Only bullet style draws stroked lines, so only bullet style sets the stroke width on
            // the paint.
            this.linePaint.setStrokeWidth(strokeWidth);

            if (bulletWithSignets) {
                this.signetMinWidth = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_minwidth);
                this.signetMinHeight = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_minheight);
                this.signetMargin = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_margin);
                this.signetPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_padding_horizontal);
                this.signetPaddingVertical = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bullet_style_signet_padding_vertical);
            }
        }
    }

    @Override
    public final void reload() {
        // Rebuilds the sections from the current connection, then positions them; if the view has
        // no width yet, onLayout positions them later.
        sectionMetrics = new SectionMetrics();

        // initialize section layout
        SectionMetrics.calculatePositions(sectionMetrics);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the layout editor nothing is drawn beyond the parent's drawing.
        if (isInEditMode()) {
            return;
        }

        if (sectionMetrics != null) {
            for (int i = 0; i < sectionMetrics.sections.size(); i++) {
                // each section draws its own elements on the canvas
                sectionMetrics.sections.get(i).drawSection(canvas);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Positions are computed again only when the bounds actually changed.
        if (changed && sectionMetrics != null) {
            // recalculate positions for the new layout
            SectionMetrics.calculatePositions(sectionMetrics);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // height of the first section
        int sectionHeight;
        if (sectionMetrics != null && sectionMetrics.sections.size() != 0) {
            sectionHeight = sectionMetrics.sections.get(0).getHeight();
        } else {
            sectionHeight = 0;
        }
        // The height is padding plus the first section's height, or padding alone when no section
        // is shown.
        int desiredHeight = getPaddingTop() + getPaddingBottom() + sectionHeight;

        setMeasuredDimension(getMeasuredWidth(), desiredHeight);
    }

    @Override
    public final int getProductCount() {
        return barHeight;
    }
}
