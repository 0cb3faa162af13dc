/*
 * Holds pixel sizes read from dimension resources and the drawing state for one line position:
 * column positions, scroll offset, current and next line style, and stop type. Drawing code sets
 * these fields and then calls the helpers. It keeps one anti-aliased Paint per color, which gets a
 * vertical gradient shader only while a gradient is active. The constructor also writes a margin
 * and an offset, derived from the stop size, back into the shared PerlAnchor.
 */
package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.SparseArray;

import de.talnolor.common.R;

import talnolor.LineStyle;
import talnolor.PerlSizing.PerlAnchor;

public final class PerlPainter
{
    public final Context context;
    public final int lineWidth, halfLineWidth, quarterLineWidth, lineQuarterGap;
    public final int minorStopSize, halfMinorStopSize, majorStopSize, halfMajorStopSize;
    public final int walkDotRadius, walkDotSpacing;
    public final int disruptedGapHalf;
    public int mMinPercent = 0, mMaxPercent = 100, mMidPercent = 50, mZeroPercent = 0;
    public final Rect tempBounds = new Rect();

    /**
     * The cache is keyed by the ARGB color. The gradient is applied only when a Paint is first
     * created, so changing gradientY later does not update cached paints unless applyGradient is
     * called on them again.
     */
    public final SparseArray<Paint> paintCache = new SparseArray<>();
    /**
     * gradientY of -1 means no gradient is active.
     */
    public int gradientY = -1, gradientLength;

    public int lineX, dotX, stopOffsetX;
    public int gapOffset, dotOffsetY, lineOffsetY, spareDimension;
    public int scrollOffset;
    public LineStyle currentStyle = LineStyle.NONE,
            nextStyle = LineStyle.NONE;
    public PerlView.StopType stopType = PerlView.StopType.NONE;
    public PerlAnchor sizingInfo;

    public PerlPainter( Context context, PerlAnchor sizingInfo )
    {
        this.context = context;
        this.sizingInfo = sizingInfo;
        Resources res = context.getResources();
        lineWidth = res.getDimensionPixelSize( R.dimen.haf_perl_line_width );
        // The halves and quarters use integer division. For example, lineWidth 5 gives
        // halfLineWidth 2 and quarterLineWidth 1, and lineQuarterGap gets the same value as
        // quarterLineWidth.
        halfLineWidth = lineWidth / 2;
        minorStopSize = res.getDimensionPixelSize( R.dimen.haf_perl_minor_stop_size );
        halfMinorStopSize = minorStopSize / 2;
        quarterLineWidth = halfLineWidth / 2;
        majorStopSize = res.getDimensionPixelSize( R.dimen.haf_perl_major_stop_size );
        halfMajorStopSize = majorStopSize / 2;
        lineQuarterGap = halfLineWidth / 2;
        int walkDotSize = res.getDimensionPixelSize( R.dimen.haf_perl_walk_dot_size );
        walkDotRadius = walkDotSize / 2;
        // This is the distance between dot centers, the gap plus one dot. For example, size 6 and
        // distance 4 give radius 3 and spacing 10.
        walkDotSpacing = res.getDimensionPixelSize( R.dimen.haf_perl_walk_dot_distance ) + walkDotSize;
        // The margin is half of getStopDiameter() for the stopType set at this point.
        // calculateOffset runs after it, so it sees the new margin.
        this.sizingInfo.margin = getStopDiameter() / 2;
        this.sizingInfo.offset = this.sizingInfo.calculateOffset();
        disruptedGapHalf = res.getDimensionPixelSize( R.dimen.haf_perl_line_disrupted_gap ) / 2;
    }

    /**
     * Draws dots at column dotX between from and to. Example with spacing 10, radius 3,
     * scrollOffset 7 and from 20: (7 + 20) % 10 is 7, so dotY is 20 - 7 + 3 = 16. Its bottom edge,
     * 19, is above 20, so the first dot moves to 26, then to 36 and so on.
     */
    public final void drawWalkDots( Canvas canvas, int from, int to, Paint paint )
    {
        // Dots are placed on a grid that moves with the scroll offset
        float dotY = from - ( scrollOffset + from ) % walkDotSpacing + walkDotRadius;
        if ( dotY + walkDotRadius < from ) dotY += walkDotSpacing;  // Skip a dot that ends above the start
        // The loop stops only when a dot's top edge reaches to, so the last dot may reach past to.
        while ( dotY - walkDotRadius < to )
        {
            canvas.drawCircle( dotX, dotY, walkDotRadius, paint );
            dotY += walkDotSpacing;
        }
    }

    public final Paint getPaint( int color )
    {
        Paint p = paintCache.get( color );
        if ( p == null )
        {
            p = new Paint();
            p.setAntiAlias( true );
            p.setColor( color );
            if ( gradientY >= 0 ) applyGradient( p );
            paintCache.put( color, p );
        }
        return p;
    }

    public final int getStopDiameter()
    {
        int result = 0;
        // Ordinals 1, 2 and 3 pick the major stop, the minor stop and the disrupted gap. Any other
        // ordinal gives a diameter of 0.
        switch ( stopType.ordinal() )
        {
            case 1:
                result = halfMajorStopSize;
                break;
            case 2:
                result = halfMinorStopSize;
                break;
            case 3:
                result = disruptedGapHalf;
                break;
            default:
                return 0;
        }
        // Doubling the rounded-down half makes an odd size even. For example, a major stop size of
        // 9 gives a half of 4 and a diameter of 8.
        return 2 * result;
    }

    public final void applyGradient( Paint paint )
    {
        // A negative gradientY clears the shader; zero is a valid gradient start at the top edge.
        if ( gradientY >= 0 )
            paint.setShader( new LinearGradient( 0, gradientY, 0, gradientY + 1, gradientLength, paint.getColor(), Shader.TileMode.CLAMP ) );
        else
            paint.setShader( null );
    }
}
