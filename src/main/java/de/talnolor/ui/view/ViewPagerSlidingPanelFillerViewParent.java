/*
 * Intercepts a touch gesture at its down event when the view under the touch is a
 * ViewPagerSlidingPanelFillerView, so this parent receives the rest of that gesture itself. For
 * any other view it uses FrameLayout's default decision on down, and it never intercepts later
 * events of a gesture.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import de.talnolor.utils.ViewUtils;

import java.util.Objects;

public class ViewPagerSlidingPanelFillerViewParent extends FrameLayout
{
    public ViewPagerSlidingPanelFillerViewParent( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    public final boolean onInterceptTouchEvent( MotionEvent event )
    {
        // The lookup uses raw screen coordinates, not coordinates local to this layout.
        View view = ViewUtils.findViewAt( this, (int) event.getRawX(), (int) event.getRawY() );
        int action = event.getActionMasked();
        if ( MotionEvent.ACTION_DOWN == action )
        {
            Objects.toString( view );
            if ( view instanceof ViewPagerSlidingPanelFillerView )
            {
                return true;
            }
            return super.onInterceptTouchEvent( event );
        }
        // Move, up and cancel events are never intercepted here. If down already returned true,
        // Android sends the rest of the gesture to this view's own touch handling without asking
        // again.
        return false;
    }
}
