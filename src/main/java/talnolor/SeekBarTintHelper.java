/*
 * Adds seek-bar extras to the progress bar helper. loadFromAttributes reads the thumb, the tick
 * mark drawable and the tick mark tint attributes, applyTintToTickMark applies whichever tint was
 * given, and drawTickMarks paints evenly spaced marks across the bar. The tick mark and tint
 * fields are the state these methods share, so tinting and drawing act on whatever the last load
 * set.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarTintHelper extends ProgressBarHelper {
    public final AppCompatSeekBar seekBar;
    /**
     * The current tick mark drawable; a load replaces it, and tinting replaces it with its mutated
     * copy.
     */
    public Drawable tickMark;
    public ColorStateList tickMarkTint = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    /**
     * These flags record whether each tint attribute was present, so a tint is applied only when
     * one was specified.
     */
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;


    public SeekBarTintHelper(final AppCompatSeekBar aView) {
        super(aView);
        this.seekBar = aView;
    }

    @Override
    public final void loadFromAttributes(final AttributeSet attrs, final int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        final AppCompatSeekBar seekBar = this.seekBar;
        final Context context = seekBar.getContext();
        // Obtains the AppCompatSeekBar attributes with the default style; the set must be recycled
        // after reading, which happens before the final tint.
        final StyledAttributes styledAttributes = StyledAttributes.obtainWithDefaultStyle(context, attrs, R.styleable.AppCompatSeekBar, defStyleAttr);
        ViewVisibilityHelper.KeyHandler(seekBar, seekBar.getContext(), R.styleable.AppCompatSeekBar, attrs, styledAttributes.attributes, defStyleAttr);

        // A thumb is set only when the attribute supplies one; otherwise the view keeps its
        // existing thumb.
        final Drawable drawable = styledAttributes.getCachedDrawable(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }
        final Drawable tickMark = styledAttributes.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        // The old tick mark's callback is detached before it is replaced, so it no longer triggers
        // redraws of this seek bar.
        final Drawable tickMarkOld = this.tickMark;
        if (tickMarkOld != null) {
            tickMarkOld.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            // The new tick mark gets the seek bar as its callback, plus the bar's layout direction
            // and current drawable state, so it redraws and renders in step with the view.
            tickMark.setCallback(seekBar);
            DrawableTinting.LayoutDirectionImpl.setLayoutDirection(tickMark, seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            // This call uses the tint flags left by an earlier load, because the tint attributes
            // are only read below; the call at the end applies the newly read values.
            applyTintToTickMark();
        }
        seekBar.invalidate();

        if (styledAttributes.attributes.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // TintModes.parse turns the integer attribute into a mode, with -1 as the read default
            // and the current mode passed along.
            this.tickMarkTintMode = TintModes.parse(styledAttributes.attributes.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (styledAttributes.attributes.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTint = styledAttributes.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        styledAttributes.recycle();
        applyTintToTickMark();
    }

    /**
     * Acts only when a tick mark exists and at least one tint was specified. mutate() gives the
     * drawable its own state, so the tint does not spread to other users of the same resource, and
     * the view's state is reapplied afterwards.
     */
    public final void applyTintToTickMark() {
        final Drawable d = this.tickMark;
        if (d != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            final Drawable drawable = d.mutate();
            this.tickMark = drawable;
            if (this.hasTickMarkTint) {
                DrawableTinting.TintImpl.setTintList(drawable, this.tickMarkTint);
            }
            if (this.hasTickMarkTintMode) {
                DrawableTinting.TintImpl.setTintMode(this.tickMark, this.tickMarkTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    /**
     * Draws max + 1 marks from the left padding edge to the right padding edge, centred
     * vertically; nothing is drawn when max is 0 or 1.
     */
    public final void drawTickMarks(final Canvas canvas) {
        if (this.tickMark != null) {
            final int max = this.seekBar.getMax();
            if (max > 1) {
                int i = this.tickMark.getIntrinsicWidth();
                int i2 = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size uses a half-extent of 1, giving a 2-pixel mark;
                // otherwise the half-extent is half the size, so a 4 by 6 drawable gets bounds
                // (-2, -3, 2, 3).
                if (i < 0) {
                    i = 1;
                } else {
                    i /= 2;
                }
                if (i2 < 0) {
                    i2 = 1;
                } else {
                    i2 /= 2;
                }
                final Drawable drawable = this.tickMark;
                drawable.setBounds(-i, -i2, i, i2);
                // The step is the content width divided by max. For example, width 220 with
                // padding 10 on each side and max 4 gives 50-pixel steps, placing marks at 0, 50,
                // 100, 150 and 200 from the left padding.
                final float width = ((float) ((this.seekBar.getWidth() - this.seekBar.getPaddingLeft()) - this.seekBar.getPaddingRight())) / max;
                // The canvas state is saved and restored, so the cumulative translations do not
                // affect later drawing.
                final int saveCount = canvas.save();
                canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));
                for (i2 = 0; i2 <= max; i2++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

}
