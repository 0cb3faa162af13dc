/*
 * Turns a touch gesture that starts on a tagged child view into a drag, draws a line from the
 * start point to the finger, and reports a drop on another tagged child. Touch events pass through
 * onInterceptTouchEvent and onTouchEvent to beginDrag on ACTION_DOWN, updateDrag on ACTION_MOVE,
 * endDrag on ACTION_UP and cancelDrag on ACTION_CANCEL. These methods share the line coordinates,
 * the source, hover and target views and the isDragging and dragStarted flags, which resetState
 * clears. Children are found by hit-testing screen coordinates against views carrying the
 * R.id.tag_drag_and_drop tag, and those implementing DragAndDropTarget get start, enter, exit,
 * drop and end callbacks. dispatchDraw paints the line above the children, as a plain line, an
 * arrow, or a dashed curve that can carry an avatar view.
 */
package de.talnolor.ui.draganddrop;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.DragTargetResolver;
import talnolor.DragAndDropTarget;
import talnolor.DragAndDropListener;
import talnolor.Location;

import java.util.HashMap;

public class DragAndDropLayout extends FrameLayout {

    /**
     * Inflated lazily by showAvatar and added as a child, then reused; null until the avatar is
     * first shown.
     */
    public View avatarView;
    /**
     * True between showAvatar(true) and showAvatar(false); updateDrag, endDrag and cancelDrag move
     * the avatar only while it is set.
     */
    public boolean avatarShown;
    public Paint linePaint;
    /**
     * Inflated in the constructor without being attached to this layout; the code here only
     * positions and fades them.
     */
    public final View startIconView, targetIconView;
    /**
     * The running fade animators, kept so that a new fade can cancel the previous one on the same
     * icon.
     */
    public Animator startIconAnimator, targetIconAnimator;
    /**
     * Dash intervals in pixels: 3 dp on and 3 dp off for the start circle, and 5 dp on and off
     * (below) for the curved path.
     */
    public final DashPathEffect shortDashEffect = new DashPathEffect(
            new float[]{AppUtils.dpToPx(getContext(), 3), AppUtils.dpToPx(getContext(), 3)}, 0);
    public final DashPathEffect longDashEffect = new DashPathEffect(
            new float[]{AppUtils.dpToPx(getContext(), 5), AppUtils.dpToPx(getContext(), 5)}, 0);

    /**
     * Set by updateDrag once the finger has moved past the 8 dp slop; dispatchDraw draws nothing
     * while it is false.
     */
    public boolean isDragging = false;
    /**
     * Makes onDragStarted fire once per gesture, and endDrag asks the source's onDrop only when it
     * is set.
     */
    public boolean dragStarted = false;

    /**
     * Raw screen coordinates of the last move past the slop; endDrag hit-tests the drop target
     * with these, not with the up event.
     */
    public float rawTouchX;
    /**
     * Local coordinates of ACTION_DOWN, used only to measure the slop.
     */
    public float touchDownX;
    /**
     * Local coordinates of the drawn line; all four at zero is the reset state, in which
     * dispatchDraw draws nothing.
     */
    public float lineStartX;
    public float lineEndX;
    public float rawTouchY;
    public float touchDownY;
    public float lineStartY;
    public float lineEndY;
    /**
     * The source view's R.id.tag_drag_and_drop tag; reported to the listener only when it is a
     * Location.
     */
    public Object dragData;
    public View dragSourceView;
    public Object dropData;
    public View dropTargetView;
    /**
     * Tagged views under the finger at this move and at the previous one; comparing them decides
     * which view gets onDragEntered or onDragExited.
     */
    public View hoverView;
    public View previousHoverView;
    /**
     * Where the avatar returns after a cancel, a refused or missed drop, or resetImmediately.
     */
    public float avatarDefaultX = 0f;
    public float avatarDefaultY = 0f;

    // XML attributes
    public boolean enabled;

    // Line styles
    private static final int STYLE_ARROW = 1;
    private static final int STYLE_CURVED = 2;
    private static final int STYLE_AVATAR = 3;
    /**
     * Value of the lineStyle attribute; 0, and any value other than the three constants, draws a
     * plain straight line.
     */
    public int style;

    // CurvedPathLine
    public double arrowAngle;
    /**
     * Stroke of the start circle; dispatchDraw also restores the paint to this width after drawing
     * the curve.
     */
    public int curvedCircleStroke;
    public int curvedPathStroke;
    public int curvedCircleRadius;
    /**
     * Fraction of the line length by which the curve's control point is pushed off the straight
     * line.
     */
    public float curveFactor;

    // Default line
    public boolean snapToStart;
    public int lineColor;
    public int lineStrokeWidth;

    // Arrow Line
    public int arrowStrokeWidth;
    /**
     * Diameter of the filled dot drawn at the start of an arrow line.
     */
    public int arrowStartPointWidth;
    /**
     * Width of the arrowhead's base, used to derive the length of its sides.
     */
    public int arrowHeadWidth;

    public static final int defaultAvatarIcon = R.drawable.haf_avatar_one;
    public int avatarIconResId;

    /**
     * Reads the XML attributes, prepares the paint, inflates the two icons, and in avatar style
     * shows the avatar with its face.
     */
    public DragAndDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HashMap<>();

        // read xml attributes
        TypedArray a = null;
        // Without attributes every field keeps its Java default, so style is 0, enabled is false
        // and the layout does not track drags.
        if (attrs != null && context != null) {
            a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.DragAndDropLayout, 0, 0);
            if (a != null) {
                style = a.getInteger(R.styleable.DragAndDropLayout_lineStyle, 0);
                snapToStart = a.getBoolean(R.styleable.DragAndDropLayout_snapToStart, false);
                // The attribute is in degrees and is stored in radians; the default 15 becomes
                // about 0.2618.
                arrowAngle = a.getFloat(R.styleable.DragAndDropLayout_arrowAngle, 15) * Math.PI / 180.0;
                curvedCircleStroke = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathCircleStroke,
                        AppUtils.dpToPx(getContext(), 1));
                curvedPathStroke = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathStroke,
                        AppUtils.dpToPx(getContext(), 3));
                curvedCircleRadius = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathCircleRadius,
                        AppUtils.dpToPx(getContext(), 20));

                curveFactor = a.getFloat(R.styleable.DragAndDropLayout_curvedPathCurveFactor, 0.2f);

                enabled = a.getBoolean(R.styleable.DragAndDropLayout_enabled, false);
                // The default is opaque red in ARGB.
                lineColor = a.getColor(R.styleable.DragAndDropLayout_lineColor, 0xFFFF0000);
                lineStrokeWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_lineStrokeWidth,
                        AppUtils.dpToPx(getContext(), 3));
                arrowStrokeWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowStrokeWidth,
                        AppUtils.dpToPx(getContext(), 3));
                arrowStartPointWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowStartPointWidth,
                        AppUtils.dpToPx(getContext(), 5));
                arrowHeadWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowHeadWidth,
                        AppUtils.dpToPx(getContext(), 5));
                avatarIconResId = a.getResourceId(R.styleable.DragAndDropLayout_avatarIcon,
                        defaultAvatarIcon);
                // Recycling does not null the local, so a stays non-null below and marks that
                // attributes were read.
                a.recycle();
            }
        }
        // Must follow the attribute reads, because the paint settings depend on style and the
        // stroke sizes.
        updatePaint();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        startIconView = inflater.inflate(R.layout.haf_view_drag_and_drop_start_icon, this, false);
        targetIconView = inflater.inflate(R.layout.haf_view_drag_and_drop_target_icon, this, false);

        // avatar view
        if (style == STYLE_AVATAR) {
            showAvatar(true);
            ImageView avatarFaceView = (ImageView) avatarView.findViewById(R.id.drag_and_drop_avatar_face);
            if (a != null && avatarFaceView != null) {
                setAvatarFace(avatarIconResId);
            }
        }
    }
    /**
     * Receives the source and target Location tags after both sides accepted a drop.
     */
    public DragAndDropListener<Location> dragAndDropListener;

    /**
     * Depth-first search in child index order for the first non-GONE view whose screen rectangle
     * holds the point and, unless tagLookup is 0, that has a non-null tag under that key. A
     * ViewGroup that passes is returned itself without searching inside it, so a tagged group
     * holding a tagged button returns the group. An INVISIBLE view can still be hit, and for
     * overlapping siblings the lower index wins.
     */
    public static View findTaggedViewAt(ViewGroup parent, int rawX, int rawY, int tagLookup) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            // Built in screen coordinates to match the raw event coordinates; Rect.contains treats
            // the right and bottom edges as outside.
            Rect rect = new Rect(locationOnScreen[0], locationOnScreen[1],
                    locationOnScreen[0] + view.getWidth(),
                    locationOnScreen[1] + view.getHeight());
            boolean hittest = rect.contains(rawX, rawY)
                    && (tagLookup == 0 || view.getTag(tagLookup) != null);

            // A ViewGroup that fails the test is searched even when the point lies outside it; a
            // plain view that fails is skipped.
            if (view instanceof ViewGroup && !hittest) {
                View child = findTaggedViewAt((ViewGroup) view, rawX, rawY, tagLookup);
                if (child != null) {
                    return child;
                }
            } else if (hittest) {
                return view;
            }
        }
        return null;
    }

    /**
     * Sends onDragEnded to the source, target and hover views that implement DragAndDropTarget, so
     * a view filling two of these roles is told twice, then puts the avatar back, fades out both
     * icons and clears the drag state.
     */
    public final void cancelDrag() {
        if (dragSourceView != null && dragSourceView instanceof DragAndDropTarget) {
            ((DragAndDropTarget) dragSourceView).onDragEnded();
        }
        if (dropTargetView != null && dropTargetView instanceof DragAndDropTarget) {
            ((DragAndDropTarget) dropTargetView).onDragEnded();
        }

        if (hoverView != null && hoverView instanceof DragAndDropTarget) {
            ((DragAndDropTarget) hoverView).onDragEnded();
        }
        if (avatarShown) {
            float posX = avatarDefaultX;
            float posY = avatarDefaultY;
            avatarView.setX(posX);
            avatarView.setY(posY);
            avatarView.bringToFront();
            requestLayout();
            invalidate();
        }

        // The avatar style never shows the start and target icons, so there is nothing to fade.
        if (style != STYLE_AVATAR) {
            fadeStartIcon(false);
            fadeTargetIcon(false);
        }
        // Cleared here because resetState leaves dragStarted alone.
        dragStarted = false;
        resetState();
        invalidate();
    }

    /**
     * Runs on ACTION_DOWN: finds the tagged view under the finger and sets the line start, but
     * sends no callbacks; isDragging stays false until updateDrag passes the slop.
     */
    public final void beginDrag(MotionEvent event) {
        dragSourceView = findTaggedViewAt(this, (int) event.getRawX(), (int) event.getRawY(), R.id.tag_drag_and_drop);
        if (dragSourceView != null) {
            dragData = dragSourceView.getTag(R.id.tag_drag_and_drop);
            if (dragData != null) {
                // Snapping applies when snapToStart is set in XML or the source carries the snap
                // tag; DragTargetResolver.getSnapView picks the view to snap to, with the source
                // as fallback.
                if (snapToStart || dragSourceView.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
                    int[] parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    View l = DragTargetResolver.getSnapView(dragSourceView);
                    if (l == null) {
                        l = dragSourceView;
                    }
                    int[] lLocationOnScreen = new int[2];
                    l.getLocationOnScreen(lLocationOnScreen);
                    // Screen position minus this layout's screen position gives local coordinates,
                    // plus half the size as an integer. Example: view at screen (100, 300) sized
                    // 81 by 40, layout at (0, 200), gives a start of (140, 120).
                    lineStartX = lLocationOnScreen[0] - parentLocation[0] + l.getWidth() / 2;
                    lineStartY = lLocationOnScreen[1] - parentLocation[1] + l.getHeight() / 2;
                } else {
                    // getX and getY are already local to this layout in onInterceptTouchEvent and
                    // onTouchEvent.
                    lineStartX = event.getX();
                    lineStartY = event.getY();
                }
                touchDownY = event.getY();
                // The end starts at the start, so the line has zero length until a move passes the
                // slop.
                lineEndX = lineStartX;
                touchDownX = event.getX();
                lineEndY = lineStartY;
            } else {
                dragSourceView = null;
            }
        } else {
            dragSourceView = null;
            dragData = null;
        }
    }

    /**
     * Returns true once the finger is more than 8 dp from the touch-down point on either axis,
     * which in onInterceptTouchEvent makes this layout take the gesture from its children. Hover
     * tracking runs only when isDragging was already set by an earlier move, so it starts one move
     * after the slop is passed.
     */
    public final boolean updateDrag(MotionEvent event) {
        if (dragSourceView != null) {
            if (isDragging) {
                previousHoverView = hoverView;
                hoverView = findTaggedViewAt(this, (int) event.getRawX(), (int) event.getRawY(), R.id.tag_drag_and_drop);
                // The source is never treated as a hover target, so it gets no enter or exit while
                // the finger passes over it.
                if (hoverView != previousHoverView && previousHoverView instanceof DragAndDropTarget && previousHoverView != dragSourceView) {
                    ((DragAndDropTarget) previousHoverView).onDragExited();
                    if (style != STYLE_AVATAR) {
                        fadeTargetIcon(false);
                    }
                }
                if (previousHoverView != hoverView && hoverView instanceof DragAndDropTarget && hoverView != dragSourceView) {
                    ((DragAndDropTarget) hoverView).onDragEntered();
                    if (style != STYLE_AVATAR) {
                        int[] parentLocation = new int[2];
                        getLocationOnScreen(parentLocation);
                        View maybeLetterView = hoverView;
                        int[] hLocationOnScreen = new int[2];
                        maybeLetterView.getLocationOnScreen(hLocationOnScreen);
                        float padding = getResources().getDimension(R.dimen.haf_small);
                        // Puts the target icon in the hovered view's top-right corner, inset by
                        // the padding. Example: hover at local x 50, width 200, icon width 24,
                        // padding 8 gives x = 218.
                        targetIconView.setX(hLocationOnScreen[0] - parentLocation[0] + maybeLetterView.getWidth() - targetIconView.getWidth()
                                - padding);
                        targetIconView.setY(hLocationOnScreen[1] - parentLocation[1] + padding);
                        fadeTargetIcon(true);
                    }
                }
            }
            // Each axis is measured on its own against 8 dp, not the diagonal distance.
            if (Math.abs(event.getX() - touchDownX) > AppUtils.dpToPx(getContext(), 8) || Math.abs(event.getY() - touchDownY) > AppUtils.dpToPx(getContext(), 8)) {
                // onDragStarted fires only once per gesture. dragStarted stays true until endDrag or
                // cancelDrag.
                if (dragSourceView instanceof DragAndDropTarget && !dragStarted) {
                    ((DragAndDropTarget) dragSourceView).onDragStarted();
                    if (style != STYLE_AVATAR) {
                        int[] parentLocation = new int[2];
                        getLocationOnScreen(parentLocation);
                        int[] lLocationOnScreen = new int[2];
                        dragSourceView.getLocationOnScreen(lLocationOnScreen);
                        float padding = getResources().getDimension(R.dimen.haf_small);
                        // The start icon sits at the source's top-left corner, inset by the
                        // padding.
                        startIconView.setX(lLocationOnScreen[0] - parentLocation[0] + padding);
                        startIconView.setY(lLocationOnScreen[1] - parentLocation[1] + padding);
                        fadeStartIcon(true);
                    }
                    dragStarted = true;
                }

                // Raw coordinates are kept for the hit-test in endDrag, while the line end follows
                // the local coordinates.
                rawTouchX = event.getRawX();
                rawTouchY = event.getRawY();
                lineEndX = event.getX();
                lineEndY = event.getY();

                isDragging = true;
                if (avatarShown) {
                    int[] parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    int[] avatarLocationOnScreen = new int[2];
                    avatarView.getLocationOnScreen(avatarLocationOnScreen);
                    // Centres the avatar horizontally on the finger with its bottom edge at the
                    // finger.
                    avatarView.setX(lineEndX - (avatarView.getWidth() / 2f));
                    avatarView.setY(lineEndY - (avatarView.getHeight()));
                    avatarView.bringToFront();
                    requestLayout();
                    invalidate();
                }
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on ACTION_UP: asks the source and then the target to accept, notifies the listener when
     * both did, returns the avatar unless the drop was accepted, and clears the state.
     */
    public final void endDrag() {
        if (dragSourceView != null && dragData != null) {
            boolean dragWasAccepted = false;
            if (dragSourceView instanceof DragAndDropTarget && dragStarted) {
                // The source must accept first. If it declines, the target is told that the drag
                // left it instead of getting the drop.
                dragWasAccepted = ((DragAndDropTarget) dragSourceView).onDrop();
                if (style != STYLE_AVATAR) {
                    fadeStartIcon(false);
                }
            }
            boolean dropWasAccepted = false;
            // If the finger never passed the slop, rawTouchX and rawTouchY are still zero from
            // resetState, so the hit-test is made at the screen's top-left corner.
            dropTargetView = findTaggedViewAt(this, (int) rawTouchX, (int) rawTouchY, R.id.tag_drag_and_drop);
            // Releasing over the source itself skips the target callbacks and the listener.
            if (dropTargetView != null && dragSourceView != dropTargetView) {
                if (dropTargetView instanceof DragAndDropTarget) {
                    if (dragWasAccepted) {
                        dropWasAccepted = ((DragAndDropTarget) dropTargetView).onDrop();
                    } else {
                        ((DragAndDropTarget) dropTargetView).onDragExited();
                    }
                    if (style != STYLE_AVATAR) {
                        fadeTargetIcon(false);
                    }
                }

                // Read from any tagged target, whether or not it implements DragAndDropTarget.
                dropData = dropTargetView.getTag(R.id.tag_drag_and_drop);

                // The listener fires only when both sides accepted and both tags are Location.
                // Other tag types still go through onDrop but are not reported.
                if (dragWasAccepted && dropWasAccepted && dropData != null && dragAndDropListener != null && dragData instanceof Location && dropData instanceof Location) {
                    Webbug.trackEvent("tripplanner-dragdrop-gesture-completed");
                    dragAndDropListener.onChanged((Location) dragData, (Location) dropData);
                }

            }
            if (!dropWasAccepted) {
                // On a miss, a drop back onto the source or a drop that either side refused, the
                // avatar snaps back to its default. After a successful drop it stays where it was
                // released.
                if (avatarShown) {
                    float posX = avatarDefaultX;
                    float posY = avatarDefaultY;
                    avatarView.setX(posX);
                    avatarView.setY(posY);
                    avatarView.bringToFront();
                    requestLayout();
                    invalidate();
                }
            }
            // Clears the view references and coordinates, so the next frame draws no line.
            resetState();
            invalidate();
        }
        // Runs even when no drag was set up, so every ACTION_UP ends with both flags false.
        dragStarted = false;
        isDragging = false;
    }

    /**
     * Children draw first, so the line is painted on top of them.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (lineStartX == 0 && lineStartY == 0 && lineEndX == 0 && lineEndY == 0) {
            return;
        }

        if (!enabled || !isDragging) {
            return;
        }

        // Only the curved and avatar styles use the path effects; the arrow and plain styles keep
        // the null effect set in updatePaint.
        switch (style) {
            case STYLE_CURVED:
            case STYLE_AVATAR:
                float startX = lineStartX;
                float startY = lineStartY;
                float endX = lineEndX;
                float endY = lineEndY;

                // The avatar style draws no start circle.
                if (style != STYLE_AVATAR) {
                    // start origin lines
                    canvas.drawCircle(startX, startY, curvedCircleRadius, linePaint);
                }

                // The stroke width and dash set here are restored after the path is drawn, so the
                // start circle on later frames keeps the ones set in updatePaint.
                linePaint.setStrokeWidth(curvedPathStroke);
                linePaint.setPathEffect(longDashEffect);

                // The control point lies on the perpendicular through the midpoint, offset by
                // length times curveFactor, and the sign change on modX makes horizontal drags bow
                // upward either way. Example: (0, 0) to (100, 0) with factor 0.2 gives control
                // (50, -20); (0, 0) to (-100, 0) gives (-50, -20).
                double modX = endX - startX;
                double modY = endY - startY;
                double distance = Math.sqrt(modX * modX + modY * modY);
                double offset = distance * curveFactor;
                double angle = Math.atan2(modY, modX);
                double centerX = endX - modX / 2.0;
                double centerY = endY - modY / 2.0;

                double ctrlX;
                double ctrlY;
                if (modX > 0.0) {
                    ctrlX = centerX + offset * Math.sin(angle);
                    ctrlY = centerY - offset * Math.cos(angle);
                } else {
                    ctrlX = centerX - offset * Math.sin(angle);
                    ctrlY = centerY + offset * Math.cos(angle);
                }

                Path path = new Path();
                path.moveTo(startX, startY);
                path.quadTo((float) ctrlX, (float) ctrlY, endX, endY);
                path.setLastPoint(endX, endY);
                canvas.drawPath(path, linePaint);
                linePaint.setStrokeWidth(curvedCircleStroke);
                linePaint.setPathEffect(shortDashEffect);

                // The avatar is a child and was already drawn under the line by
                // super.dispatchDraw; drawing it again here puts it above the line, and the
                // translate is needed because draw uses the view's own coordinates.
                if (avatarView != null && avatarView.getVisibility() == View.VISIBLE) {
                    canvas.save();
                    canvas.translate(avatarView.getX(), avatarView.getY());
                    avatarView.draw(canvas);
                    canvas.restore();
                }
                break;

            case STYLE_ARROW:
                float sX = lineStartX;
                float sY = lineStartY;
                float eX = lineEndX;
                float eY = lineEndY;

                // updatePaint does not set the style or stroke width for arrows, so both are set
                // here on each frame: fill for the dot, stroke for the line and head.
                linePaint.setStyle(Paint.Style.FILL);
                // start origin lines
                canvas.drawCircle(lineStartX, lineStartY, arrowStartPointWidth / 2, linePaint);
                linePaint.setStyle(Paint.Style.STROKE);

                linePaint.setStrokeWidth(arrowStrokeWidth);
                canvas.drawLine(sX, sY, eX, eY, linePaint);

                double angleRadian = Math.atan2(eY - sY, eX - sX);
                // Side length of the arrowhead, so that its base is arrowHeadWidth wide: half the
                // width divided by the sine of the half-angle. Example: width 10 px at 15 degrees
                // gives about 19.3 px.
                double triangleA = Math.abs(arrowHeadWidth / (2.0 * Math.sin(arrowAngle)));

                // Both side points lie back along the line (direction plus pi), turned by
                // arrowAngle to each side of it.
                double rightAngle = angleRadian + Math.PI - arrowAngle;
                double leftAngle = angleRadian + Math.PI + arrowAngle;
                double p2x = eX + triangleA * Math.cos(leftAngle);
                double p2y = eY + triangleA * Math.sin(leftAngle);
                double p3x = eX + triangleA * Math.cos(rightAngle);
                double p3y = eY + triangleA * Math.sin(rightAngle);

                Path trianglePath = new Path();
                trianglePath.setFillType(Path.FillType.EVEN_ODD);
                trianglePath.moveTo(eX, eY);
                trianglePath.lineTo((float) p2x, (float) p2y);
                trianglePath.lineTo((float) p3x, (float) p3y);
                trianglePath.lineTo(eX, eY);
                trianglePath.close();

                // The paint is still in STROKE style, so the head is drawn as an outline.
                canvas.drawPath(trianglePath, linePaint);
                break;

            case 0:
            default:
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);

        }
    }

    /**
     * On an ACTION_DOWN over a tagged view this returns true even when no child consumed it, so
     * the rest of the gesture is still routed to this layout.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (findTaggedViewAt(this, (int) event.getRawX(), (int) event.getRawY(), R.id.tag_drag_and_drop) != null) {
                super.dispatchTouchEvent(event);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Inflates and adds the avatar on first use, then only toggles its visibility.
     */
    public final void showAvatar(boolean show) {
        if (show) {
            // showAvatar(false) hides the view and clears avatarShown, so a later
            // showAvatar(true) makes it visible again.
            if (avatarShown) {
                return;
            }
            avatarShown = show;
            if (avatarView == null) {
                avatarView = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_avatar, this, false);
                if (indexOfChild(avatarView) == -1) {
                    addView(avatarView);
                }
            }
            avatarView.setVisibility(VISIBLE);
            avatarView.bringToFront();
            requestLayout();
            invalidate();
        } else {
            avatarShown = false;
            if (avatarView != null) {
                avatarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancelling first keeps two fades from running on the start icon at once; ViewUtils.fade
     * returns the new animator, which is kept for the next call.
     */
    public final void fadeStartIcon(boolean fadeIn) { // fade animations
        if (startIconAnimator != null) {
            startIconAnimator.cancel();
            startIconAnimator = null;
        }
        startIconAnimator = ViewUtils.fade(startIconView, fadeIn);
    }

    public final void fadeTargetIcon(boolean fadeIn) {
        if (targetIconAnimator != null) {
            targetIconAnimator.cancel();
            targetIconAnimator = null;
        }
        targetIconAnimator = ViewUtils.fade(targetIconView, fadeIn);
    }

    /**
     * Creates the paint once and re-applies the colour and the settings for the current style;
     * setStyle calls it, and setColor does not.
     */
    public final void updatePaint() {
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        linePaint.setColor(lineColor);

        switch (style) {
            case STYLE_CURVED:
            case STYLE_AVATAR:
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(curvedCircleStroke);
                linePaint.setPathEffect(shortDashEffect);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            // The arrow style's paint style and stroke width are set in dispatchDraw on each
            // frame.
            case STYLE_ARROW:
                linePaint.setPathEffect(null);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case 0:
            default:
                linePaint.setPathEffect(null);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(lineStrokeWidth);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                break;
        }
    }

    /** Puts the avatar back at its default place at once, the drag given up. */
    public final void resetImmediately() {
        // Unlike cancelDrag, this sends no DragAndDropTarget callbacks, runs no fades and leaves
        // dragStarted as it is.
        resetState();
        if (avatarView != null) {
            avatarView.setX(avatarDefaultX);
            avatarView.setY(avatarDefaultY);
        }
        invalidate();
    }

    /**
     * Zeroing all four line coordinates is what dispatchDraw treats as nothing to draw;
     * dragStarted is left for the callers to clear.
     */
    public final void resetState() {
        rawTouchX = 0;
        touchDownX = 0;
        lineStartX = 0;
        lineEndX = 0;
        rawTouchY = 0;
        touchDownY = 0;
        lineStartY = 0;
        lineEndY = 0;
        dragSourceView = null;
        dragData = null;
        dropTargetView = null;
        dropData = null;
        hoverView = null;
        previousHoverView = null;
        isDragging = false;
    }

    /**
     * ACTION_DOWN and ACTION_UP return false so children still get them; ACTION_MOVE returns
     * updateDrag's result, so passing the slop takes over the gesture.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (enabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beginDrag(event);
                    return false;

                case MotionEvent.ACTION_UP:
                    endDrag();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    return updateDrag(event);

                // Falls through to the superclass result after clearing the drag.
                case MotionEvent.ACTION_CANCEL:
                    cancelDrag();
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Gets events that no child consumed, and all events after interception; on ACTION_DOWN it can
     * repeat beginDrag with the same event, which sets the same state again.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beginDrag(event);
                    break;

                case MotionEvent.ACTION_UP:
                    endDrag();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    return updateDrag(event);

                case MotionEvent.ACTION_CANCEL:
                    cancelDrag();
                    break;
            }
        }
        return false;
    }

    /**
     * Only stores the position; the avatar moves there at its next reset.
     */
    public void setAvatarDefaultPosition(float posX, float posY) {
        this.avatarDefaultX = posX;
        this.avatarDefaultY = posY;
    }

    /**
     * Has no effect until the avatar has been inflated.
     */
    public void setAvatarFace(int avatarIconResId) {
        if (avatarView != null) {
            ImageView avatarFaceView = (ImageView) avatarView.findViewById(R.id.drag_and_drop_avatar_face);
            avatarFaceView.setImageResource(avatarIconResId);
        }
    }

    public void setAvatarFace(Drawable drawable) {
        if (avatarView != null) {
            ImageView avatarFaceView = (ImageView) avatarView.findViewById(R.id.drag_and_drop_avatar_face);
            avatarFaceView.setImageDrawable(drawable);
        }
    }

    /**
     * Only stores the colour; the paint takes it at the next updatePaint, such as from setStyle.
     */
    public void setColor(int color) {
        this.lineColor = color;
    }

    public void setDragAndDropEventListener(DragAndDropListener<Location> listener) {
        this.dragAndDropListener = listener;
    }

    /**
     * Re-applies the paint for the new style and shows or hides the avatar; it does not apply
     * avatarIconResId to the avatar face.
     */
    public void setStyle(int style) {
        this.style = style;
        updatePaint();
        if (style == STYLE_AVATAR) {
            showAvatar(true);
        } else {
            showAvatar(false);
        }
    }
}
