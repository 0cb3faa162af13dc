package de.talnolor.maps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Scroller;

import de.talnolor.data.FilterableItem;
import talnolor.GeoPoint;
import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.engine.items.MapItem;
import de.talnolor.maps.engine.overlay.Overlay;
import de.talnolor.maps.engine.overlay.OverlayManager;
import de.talnolor.maps.engine.overlay.ZoomLimitOverlay;
import de.talnolor.maps.engine.tiles.TileProvider;
import de.talnolor.maps.engine.tiles.TileManager;
import de.talnolor.maps.engine.tiles.TileOrigin;
import de.talnolor.maps.engine.tiles.source.DefaultTileSource;
import de.talnolor.maps.engine.tiles.source.TileSource;
import de.talnolor.maps.engine.tiles.animation.ZoomAnimation;
import de.talnolor.maps.engine.control.AnimationDefaults;
import de.talnolor.maps.engine.control.DefaultProjection;
import de.talnolor.maps.engine.control.MapController;
import de.talnolor.maps.engine.control.MapGestureListener;
import de.talnolor.maps.engine.control.MapRotationListener;
import de.talnolor.maps.engine.control.MapScaleListener;
import de.talnolor.maps.engine.control.MapTouchHandler;
import de.talnolor.maps.engine.control.MapTransformer;
import de.talnolor.maps.engine.control.OnCameraChangeListener;
import de.talnolor.maps.engine.control.OnInfoWindowClickListener;
import de.talnolor.maps.engine.control.OnMapClickListener;
import de.talnolor.maps.engine.control.OnMapLongClickListener;
import de.talnolor.maps.engine.control.OnMarkerClickListener;
import de.talnolor.maps.engine.control.Projection;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A view that displays a map.
 */
public class MapView extends ViewGroup {
    /**
     * Rebuilt by setTileSource, so callers should fetch it through getProjection() each time
     * rather than keep a reference.
     */
    private Projection projection;

    private TileProvider tileProvider;
    private ZoomLimitOverlay zoomLimitOverlay;
    private OverlayManager overlayManager;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Only fed touch events while rotationEnabled is true; it is created in init either way.
     */
    private com.a.a.a.b rotationDetector;
    private MapTouchHandler touchHandler;

    private MapController mapController;
    private MapTransformer mapTransformer;
    private Scroller scroller;

    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    private MapAnimationCallback mapAnimationCallback;

    private ScaleAnimation zoomInAnimation;
    private ScaleAnimation zoomOutAnimation;

    /**
     * Painted over the whole canvas at the start of every onDraw, before the overlays; -1 is the
     * int value of opaque white.
     */
    private int backgroundColor = -1;
    private int currentZoom = 0;

    private int lastScrollX = 0;
    private int lastScrollY = 0;

    /**
     * Zoom level the running zoom animation will land on; onAnimationEnd applies it through
     * setZoom.
     */
    private final AtomicInteger targetZoom = new AtomicInteger();
    /**
     * True from zoomIn or onAnimationStart until onAnimationEnd; blocks a second zoomIn and makes
     * getZoom report targetZoom.
     */
    private final AtomicBoolean animating = new AtomicBoolean(false);

    /**
     * Set once more than one extra pointer is down, cleared by ACTION_UP or by a scale gesture in
     * progress.
     */
    private boolean multiTouch = false;
    private int pointerDownCount = 0;

    private boolean rotationEnabled = false;

    /**
     * Creates a new instance of a map view.
     *
     * @param context The context in which the map view lives.
     */
    public MapView(Context context) {
        super(context);

        init(context);
    }


    /**
     * Creates a new instance of a map view.
     *
     * @param context The context in which the map view lives.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    /**
     * Creates a new instance of a map view.
     *
     * @param context  The context in which the map view lives.
     * @param attrs    A set of XML attributes.
     * @param defStyle A style resource for the map view.
     */
    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }


    /**
     * Performs required initialization immediately after the constructor.
     *
     * @param context The context in which the map view lives.
     */
    private void init(Context context) {
        projection = new DefaultProjection(this);

        scroller = new Scroller(context);
        mapTransformer = new MapTransformer(this, scroller);
        mapController = new MapController(this, mapTransformer);

        // Default source serves zoom levels 0 to 18.
        final TileSource defaultTileSource = new DefaultTileSource(context, 0, 18);
        tileProvider = new TileManager(context, defaultTileSource, this);
        // Origins are added in this order: filesystem, zip file, then download.
        tileProvider.addOrigin(TileOrigin.FILESYSTEM);
        tileProvider.addOrigin(TileOrigin.ZIPFILE);
        tileProvider.addOrigin(TileOrigin.DOWNLOAD);

        // Base zoom limits come from the tile provider; getMinZoom and getMaxZoom narrow them
        // using the other limit overlays.
        zoomLimitOverlay = new ZoomLimitOverlay(tileProvider, mapTransformer);
        overlayManager = new OverlayManager(zoomLimitOverlay);

        final MapGestureListener gestureListener = new MapGestureListener(this, mapTransformer);

        gestureDetector = new GestureDetector(context, gestureListener);
        scaleGestureDetector = new ScaleGestureDetector(context, new MapScaleListener(this, mapTransformer));
        rotationDetector = new com.a.a.a.b(context, new MapRotationListener(this, mapTransformer));
        touchHandler = new MapTouchHandler(this);

        // Both animations scale about the view's centre: 2x for one level in, 0.5x for one level
        // out.
        zoomInAnimation = new ZoomAnimation(1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnimation = new ZoomAnimation(1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        zoomInAnimation.setDuration(AnimationDefaults.getZoomDuration());
        zoomOutAnimation.setDuration(AnimationDefaults.getZoomDuration());

        // Runs last, after every collaborator that drawing depends on exists.
        configureLayer();
    }


    /**
     * Switches this view to a software layer and enables drawing.
     */
    private void configureLayer() {
        // Drawing goes through a software layer rather than hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // A ViewGroup skips onDraw by default; without this the map itself would never be painted.
        setWillNotDraw(false);
    }


    /**
     * Sets this map view's {@link TileProvider}
     *
     * @param provider The new tile provider.
     */
    public void setTileProvider(@NonNull TileProvider provider) {
        tileProvider = provider;

        // Zoom limits follow the tile provider, so the limit overlay must be rebuilt whenever the
        // provider changes.
        zoomLimitOverlay = new ZoomLimitOverlay(tileProvider, mapTransformer);
        getOverlayManager().setZoomLimitOverlay(zoomLimitOverlay);
    }


    /**
     * Sets the source for this map view's {@link TileProvider}.
     *
     * @param tileSource The new tile source.
     */
    public void setTileSource(TileSource tileSource) {
        // Overlays are detached before the source changes and reset after the projection is
        // rebuilt, so none of them keeps state from the old source.
        overlayManager.onDetach(this);
        tileProvider.setTileSource(tileSource);

        projection = new DefaultProjection(this);

        getOverlayManager().reset();
    }


    /**
     * Sets a flag indicating whether this map view supports rotation.
     *
     * @param enabled A flag that is true if rotation is supported.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }


    /**
     * Sets a listener to be notified when the map changes its center coordinates, zoom or rotation
     * level.
     *
     * @param listener The listener.
     */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }


    /**
     * Sets a listener to be notified when the user clicks on an {@link Overlay}.
     *
     * @param listener The listener.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }


    /**
     * Sets a listener to be notified when the user performs a long click on the map.
     *
     * @param listener The listener.
     */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }


    /**
     * Sets a listener to be notified when the user clicks on the map.
     *
     * @param listener The listener.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }


    /**
     * Sets a listener to be notified when the user performs a click on an info window.
     *
     * @param listener The listener.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }


    /**
     * Gets the camera's center point.
     *
     * @return The camera's center point.
     */
    public GeoPoint getCenter() {
        // Uses the live zoom rather than the animation target, so the value matches what is
        // currently on screen.
        return getProjection().fromPixels(getWidth() / 2, getHeight() / 2, getZoomLevel(false));
    }


    /**
     * Gets a projection object for this map view that can be used to translate between screen
     * coordinates and geo coordinates.
     *
     * @return A projection object.
     */
    public Projection getProjection() {
        return projection;
    }


    /**
     * Gets this map view's {@link MapController}.
     *
     * @return The map controller object.
     */
    public MapController getMapController() {
        return mapController;
    }


    /**
     * Gets this map view's map transformer.
     *
     * @return The map transformer.
     */
    public MapTransformer getMapTransformer() {
        return mapTransformer;
    }


    /**
     * Set the current zoom level of this map view, clamped to the minimum and maximum zoom level.
     *
     * @param zoomLevel The new zoom level.
     * @return The new zoom level.
     */
    public int setZoom(int zoomLevel) {
        // Clamped first, so a request outside the limits, e.g. 25 with a maximum of 18, ends at
        // 18.
        zoomLevel = Math.max(getMinZoom(), Math.min(getMaxZoom(), zoomLevel));
        int oldZoom = currentZoom;
        currentZoom = zoomLevel;

        // Zooming in recentres on the geo point that was at the view centre, taken at the old
        // level; a null result falls back to (0,0).
        if (zoomLevel > oldZoom) {
            GeoPoint center = getProjection().fromPixels(getWidth() / 2, getHeight() / 2, oldZoom);

            if (center == null) {
                center = new GeoPoint(0, 0);
            }

            Point scrollPoint = getProjection().toPixels(center, null, zoomLevel);
            scrollTo(scrollPoint.x, scrollPoint.y);
        } else if (zoomLevel < oldZoom) {
            // Zooming out halves the scroll once per level: scroll 800 going from level 5 to 3
            // becomes 800 >> 2 = 200.
            scrollTo(getScrollX() >> (oldZoom - zoomLevel), getScrollY() >> (oldZoom - zoomLevel));
        }

        return currentZoom;
    }


    /**
     * Get the current zoom level of this map view. If the map is currently animating to another
     * zoom level, the target zoom level will be returned.
     *
     * @return The current zoom level.
     */
    public int getZoom() {
        return getZoomLevel(true);
    }


    /**
     * Get the current zoom level of this map view.
     *
     * @param getTarget If true, the zoom level this map view is animating to will be returned.
     * @return The current or the animation target zoom level.
     */
    public int getZoomLevel(boolean getTarget) {
        if (getTarget && animating.get()) {
            return targetZoom.get();
        }

        return currentZoom;
    }


    /**
     * Get the current minimum zoom level of this map view. If any of the active overlays provides
     * an even higher level, it will be returned.
     *
     * @return The minimum zoom level.
     */
    public int getMinZoom() {
        int min = zoomLimitOverlay.getMinZoom();

        // With fixed limits the base overlay's values are used unchanged; otherwise the highest
        // minimum among the limit overlays wins.
        if (!zoomLimitOverlay.hasFixedZoomLimits()) {
            for (Object overlay : getOverlayManager()) {
                if (overlay instanceof ZoomLimitOverlay) {
                    if (((ZoomLimitOverlay) overlay).getMinZoom() > min) {
                        min = ((ZoomLimitOverlay) overlay).getMinZoom();
                    }
                }
            }
        }

        return min;
    }


    /**
     * Get the current maximum zoom level of this map view. If any of the active overlays provides
     * an even lower level, it will be returned.
     *
     * @return The maximum zoom level.
     */
    public int getMaxZoom() {
        int max = zoomLimitOverlay.getMaxZoom();

        // Lowest maximum among the limit overlays wins unless the base overlay has fixed limits.
        if (!zoomLimitOverlay.hasFixedZoomLimits()) {
            for (Object overlay : getOverlayManager()) {
                if (overlay instanceof ZoomLimitOverlay) {
                    if (((ZoomLimitOverlay) overlay).getMaxZoom() < max) {
                        max = ((ZoomLimitOverlay) overlay).getMaxZoom();
                    }
                }
            }
        }

        return max;
    }


    /**
     * Gets the {@link OverlayManager} that can be used to manage this map view's overlays.
     *
     * @return The overlay manager.
     */
    public OverlayManager getOverlayManager() {
        return overlayManager;
    }


    /**
     * Zoom in (animated) by one level.
     *
     * @return True if the zoom level was changed, false otherwise.
     */
    public boolean zoomIn() {
        if (canZoomIn()) {
            // A zoom step already under way is never stacked; the call is refused and reports
            // false.
            if (animating.get()) {
                return false;
            }

            // The target is set before the animation starts so getZoom already reports the new
            // level while animating.
            targetZoom.set(currentZoom + 1);
            animating.set(true);

            startAnimation(zoomInAnimation);

            return true;
        }

        return false;
    }


    /**
     * Gets the rectangle displayed by this map view.
     *
     * @param rect If non-null the visible rect will be copied into this param.
     * @return The visible rect.
     */
    public Rect getVisibleRect(Rect rect) {
        if (rect == null) {
            rect = new Rect();
        }

        // Scroll position is treated as the view centre, so the rect spans half the width and
        // height to each side of it.
        rect.set(getScrollX() - getWidth() / 2, getScrollY() - getHeight() / 2, getScrollX()
                + getWidth() / 2, getScrollY() + getHeight() / 2);

        return rect;
    }


    /**
     * Determines if this map view can be zoomed in further.
     *
     * @return True if this map view can be zoomed further, false otherwise.
     */
    private boolean canZoomIn() {
        final int maxZoomLevel = getMaxZoom();

        if (currentZoom >= maxZoomLevel) {
            return false;
        }

        // Checked as well so that an animation already heading for the maximum level does not
        // permit another step.
        if (animating.get() & targetZoom.get() >= maxZoomLevel) {
            return false;
        }

        return true;
    }


    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always takes the full size offered, whatever the measure mode.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //nop.
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return getOverlayManager().onKeyDown(keyCode, event, this) || super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return getOverlayManager().onKeyUp(keyCode, event, this) || super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (getOverlayManager().onTrackballEvent(event, this)) {
            return true;
        }

        // Trackball moves are small fractions, so they are scaled by 25 into pixels.
        scrollBy((int) (25 * event.getX()), (int) (25 * event.getY()));
        return super.onTrackballEvent(event);
    }


    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        if (rotationEnabled) {
            // Gets the raw event so rotation is measured in screen space, before transformEvent
            // applies the rotation.
            rotationDetector.a(event);
        }

        boolean gestureDetected;

        try {
            // Works on a rotated copy so handlers see touches in map coordinates.
            touchHandler.handleTouchEvent(transformEvent(event), mapLongClickListener);

            // The scale detector only sees events with more than one pointer.
            if (event.getPointerCount() != 1) {
                scaleGestureDetector.onTouchEvent(event);
            }
            gestureDetected = scaleGestureDetector.isInProgress();
            if (gestureDetected) {
                // A pinch in progress cancels multi-touch tracking, so updatePointers does not
                // also report it on lift.
                multiTouch = false;
            } else {
                gestureDetected = gestureDetector.onTouchEvent(event);
            }

            gestureDetected |= super.onTouchEvent(transformEvent(event));

            return updatePointers(event) | gestureDetected;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Applies a touch transformation to a {@link MotionEvent} object.
     *
     * @param event The event to transform.
     * @return The transformed event.
     */
    private MotionEvent transformEvent(MotionEvent event) {
        if (mapTransformer.getRotation() == 0.0f) {
            // Always returns a fresh copy, even without rotation, so callers get a separate event
            // object in both cases.
            return MotionEvent.obtain(event);
        }

        final MotionEvent transformedEvent = MotionEvent.obtain(event);
        transformedEvent.transform(mapTransformer.getTouchMatrix());
        return transformedEvent;
    }


    /**
     * Updates the current pointer state when this map view receives a touch motion event.
     *
     * @param event The event being processed.
     * @return True if a multi-touch gesture ended while no animation was running.
     */
    private boolean updatePointers(MotionEvent event) {
        // Loops once per pointer but reads the same action each time, so ACTION_POINTER_DOWN adds
        // the pointer count, not 1.
        for (int i = 0, n = event.getPointerCount(); i < n; i++) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointerDownCount = 0;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    pointerDownCount++;
                    multiTouch = (pointerDownCount > 1);
                    break;

                case MotionEvent.ACTION_UP:

                    // A lift that ends a multi-touch gesture is reported as consumed only when no
                    // zoom animation is running.
                    if (!animating.get()) {
                        if (multiTouch) {
                            multiTouch = false;
                            pointerDownCount = 0;
                            return true;
                        }
                    }

                    multiTouch = false;
                    pointerDownCount = 0;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    pointerDownCount--;
                    break;
            }
        }

        return false;
    }


    /**
     * Computes the scroll offset for this map view.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }


    @Override
    public void scrollTo(int x, int y) {
        // Scroll is limited to half the difference between view size and map size in each
        // direction, e.g. a 1000 px view on a 256 px map allows ±372.
        int maxHorizontalScroll = Math.abs(getWidth() - getProjection().getMapSize(currentZoom)) / 2;
        int maxVerticalScroll = Math.abs(getHeight() - getProjection().getMapSize(currentZoom)) / 2;

        if (x < -maxHorizontalScroll) {
            x = -maxHorizontalScroll;
        }

        if (x > maxHorizontalScroll) {
            x = maxHorizontalScroll;
        }

        if (y < -maxVerticalScroll) {
            y = -maxVerticalScroll;
        }

        if (y > maxVerticalScroll) {
            y = maxVerticalScroll;
        }

        // The pending callback fires on the first scroll after the scroller has finished and is
        // then dropped, so it runs only once.
        if (mapAnimationCallback != null && scroller.isFinished()) {
            mapAnimationCallback.onAnimationFinished();
            mapAnimationCallback = null;
        }

        // A repeat of the last position does not fire onScrollChanged, so the transformer is
        // updated here instead.
        if (x == lastScrollX && y == lastScrollY) {
            mapTransformer.update();
        }

        lastScrollX = x;
        lastScrollY = y;

        super.scrollTo(x, y);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the transformer in step with every scroll change.
        mapTransformer.update();
    }


    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.drawColor(backgroundColor);

        // Overlays are skipped until the view has a real size.
        if (getWidth() > 0 && getHeight() > 0) {
            getOverlayManager().draw(canvas, this);
        }

        canvas.restore();
    }


    @Override
    protected void onAttachedToWindow() {
        // Overlays are attached before the superclass runs its own attach handling.
        getOverlayManager().onAttach(this);
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        getOverlayManager().onDetach(this);

        // Detach work runs on its own thread so the UI thread is not held up.
        Thread stopThread = new Thread(new MapViewDetachTask(this));
        stopThread.start();

        super.onDetachedFromWindow();
    }


    @Override
    protected void onAnimationStart() {
        animating.set(true);
        super.onAnimationStart();
    }


    @Override
    protected void onAnimationEnd() {
        // Cleared before setZoom so getZoomLevel returns currentZoom and the clamp and scroll run
        // for a settled view.
        animating.set(false);
        mapTransformer.onZoomAnimationEnd();

        // Cleared before setZoom so the scaled animation frame is not shown together with the map
        // redrawn at the new level.
        clearAnimation();

        setZoom(targetZoom.get());

        super.onAnimationEnd();
    }


    /**
     * Notifies the marker click listener that one of this map view's overlays was clicked.
     *
     * @param overlay The overlay that was clicked.
     * @return True if a listener was notified, false otherwise.
     */
    public boolean onOverlayMarkerClick(Overlay overlay) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(overlay);
            return true;
        }

        return false;
    }


    /**
     * Notifies the camera change listener about the given position, the current zoom level and the
     * current rotation.
     *
     * @param geoPoint The geo location to report.
     * @return True if a listener was notified, false otherwise.
     */
    public boolean onMapClick(GeoPoint geoPoint) {
        if (cameraChangeListener != null) {
            // Longitude is passed before latitude here.
            cameraChangeListener.onCameraChange(geoPoint.getLongitude(), geoPoint.getLatitude(), getZoomLevel(false),
                    mapTransformer.getRotation());
            return true;
        }

        return false;
    }


    /**
     * Notifies the map click listener that the given geo location was clicked.
     *
     * @param geoPoint The geo location that was clicked.
     * @return True if a listener was notified, false otherwise.
     */
    public boolean onMapLongClick(GeoPoint geoPoint) {
        if (mapClickListener != null) {
            // Latitude is passed before longitude here, the reverse of the camera listener call;
            // the focused item is cleared only when a listener exists.
            mapClickListener.onMapClick(new FilterableItem("", geoPoint.getLatitude(), geoPoint.getLongitude()));
            overlayManager.setFocusedItem(this, null);
            return true;
        }

        return false;
    }


    /**
     * Invoked when the info window balloon for this map view is clicked.
     *
     * @param overlay The overlay for which the info window is clicked.
     * @return True if the info window click was consumed, false otherwise.
     */
    public boolean onInfoWindowClick(Overlay overlay) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(overlay);
            return true;
        }

        return false;
    }


    /**
     * Determines if this map view displays any {@link MapItem}s at the specified position.
     *
     * @param x     The x coordinate at which to search for compatible items.
     * @param y     The y coordinate at which to search for compatible items.
     * @param level The zoom level on which to search for compatible items.
     * @return True if at least one map item exists on the current zoom level at the specified
     * position.
     */
    public boolean hasItemAt(int x, int y, int level) {
        // Compared with getZoom, so while animating only the target level matches.
        if (level != getZoom()) {
            return false;
        }

        List<MapItem> items = mapTransformer.getItems();

        if (items == null) {
            // Items are loaded on demand the first time they are missing.
            mapTransformer.loadItems("");
            items = mapTransformer.getItems();
        }

        for (int i = 0; i < items.size(); i++) {
            final MapItem item = items.get(i);

            // Exact pixel match only; there is no hit tolerance.
            if (item.getX() == x && item.getY() == y) {
                return true;
            }
        }

        return false;
    }


    /**
     * Sets a callback object to be invoked once this map view scrolls after its scroller has
     * finished.
     *
     * @param callback The animation callback.
     */
    public void setMapAnimationCallback(MapAnimationCallback callback) {
        mapAnimationCallback = callback;
    }
}
