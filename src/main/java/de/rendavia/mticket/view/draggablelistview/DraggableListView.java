/*
 * A long press only records the pressed row. From then on onTouchEvent takes every touch event,
 * finds the child of the actions container under the finger in screen coordinates, and reports
 * hover changes to the drag listener. Lifting over a child reports the drop with the row position;
 * lifting elsewhere, or a cancel, just ends the drag. Until a long press, or while no container is
 * set, the list scrolls and clicks as usual.
 */
package de.rendavia.mticket.view.draggablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows can be dragged (after a long press) onto the actions of a container above
 * it, e.g. rename and delete; dropping on one of them tells the drop listener.
 */
public class DraggableListView<T> extends ListView {

    public List<T> items = new ArrayList<>();
    private ViewGroup actionsContainer;
    private DropListener dropListener;
    private DragHoverListener dragListener;
    /**
     * INVALID_POSITION means no drag is running.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * The action last reported as hovered, so each enter is later matched by one leave.
     */
    private View hoveredAction;

    public DraggableListView(Context context) {
        super(context);
        init();
    }

    public DraggableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public void setActionsContainer(ViewGroup actionsContainer, DropListener dropListener) {
        this.actionsContainer = actionsContainer;
        this.dropListener = dropListener;
    }

    public void setDragListener(DragHoverListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A long press without a container leaves dragPosition set, but the list keeps behaving
        // normally.
        if (dragPosition == INVALID_POSITION || actionsContainer == null) {
            return super.onTouchEvent(event);
        }
        // Raw coordinates are screen coordinates, matching getLocationOnScreen in actionAt
        // wherever the container sits.
        View action = actionAt(event.getRawX(), event.getRawY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only a change of action is reported, leaving the old one and then entering the
                // new one; moving within one action sends nothing.
                if (action != hoveredAction) {
                    if (hoveredAction != null && dragListener != null) {
                        dragListener.onDragHover(hoveredAction, false);
                    }
                    if (action != null && dragListener != null) {
                        dragListener.onDragHover(action, true);
                    }
                    hoveredAction = action;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Dropping outside every action reports nothing.
                if (action != null && dropListener != null) {
                    dropListener.onDropped(action, dragPosition);
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                // Other events during a drag are consumed as well, so the list does not scroll.
                return true;
        }
    }

    private void endDrag() {
        // The hovered action is left first, then the drag state is reset, and then onDragEnd runs.
        if (hoveredAction != null && dragListener != null) {
            dragListener.onDragHover(hoveredAction, false);
        }
        hoveredAction = null;
        dragPosition = INVALID_POSITION;
        if (dragListener != null) {
            dragListener.onDragEnd();
        }
    }

    private View actionAt(float x, float y) {
        int[] location = new int[2];
        for (int i = 0; i < actionsContainer.getChildCount(); i++) {
            View child = actionsContainer.getChildAt(i);
            child.getLocationOnScreen(location);
            // Half-open bounds: a point on a child's right or bottom edge is outside that child.
            // Only direct children are tested, and the first hit wins.
            if (x >= location[0] && x < location[0] + child.getWidth() && y >= location[1] && y < location[1] + child.getHeight()) {
                return child;
            }
        }
        return null;
    }
}
