package de.talnolor.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding-up panel library the app was built with (a renamed copy of it, neither in
 * the tree nor served): a plain frame that keeps the panel state and height it is given. It does
 * not drag, slide or animate.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN
    }

    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null) {
            throw new IllegalArgumentException("Panel state cannot be null");
        }
        panelState = state;
        setVisibility(state == PanelState.HIDDEN ? GONE : VISIBLE);
        requestLayout();
    }

    /**
     * A panel with a collapsed height can be collapsed rather than closed.
     */
    public boolean isCollapsible() {
        return panelHeight > 0;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }
}
