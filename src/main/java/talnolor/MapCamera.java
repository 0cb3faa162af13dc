/*
 * Drives the map camera through three ZoomAnimation modes. baseZoom keeps the map's current zoom
 * with no bearing or tilt, tiltedZoom follows the bearing at zoom 17 with tilt 90, and flatZoom
 * stays at zoom 17 without tilt. Each mode turns a ZoomTarget into a ZoomPositionBuilder and
 * publishes it through the shared pendingZoom. animateTo leaves the tilted mode, scheduling the
 * flat mode 300 ms later on the main-thread handler, and isAnimating reports whether the tilted
 * mode is on.
 */
package talnolor;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.component.ZoomPositionBuilder;

public final class MapCamera {
    public final boolean animateEnabled;
    public final LiveValue<Boolean> busy = new LiveValue<>(Boolean.FALSE);
    public final ZoomAnimation flatZoom;
    public final LiveValue<ZoomPositionBuilder> pendingZoom = new LiveValue<>();
    public final ZoomAnimation tiltedZoom;
    public final MapComponent mapComponent;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ZoomAnimation baseZoom;

    /**
     * Source for a camera position: a journey sampled at the current time, or, when none is set,
     * the fixed bounds of routeBounds.
     */
    public static final class ZoomTarget {
        public MapLocation routeBounds;
        public MatchingJourney positionSource;

        public ZoomTarget(MatchingJourney matchingJourney) {
            this.positionSource = matchingJourney;
        }

        public ZoomTarget() {
        }
    }

    public MapCamera(MapComponent mapComponent2, boolean z, Float f) {
        this.mapComponent = mapComponent2;
        this.animateEnabled = z;
        this.baseZoom = new ZoomAnimation(f != null ? f.floatValue() : 0.0f, false, false, false, false);
        this.tiltedZoom = new ZoomAnimation(17.0f, true, true, false, true);
        this.flatZoom = new ZoomAnimation(17.0f, false, false, true, true);
    }

    public final class ZoomAnimation {
        /**
         * One-slot output that pointAt fills with a bearing sector when useBearing is set; it is
         * then converted to an angle.
         */
        public final int[] bearingHolder = new int[1];
        public final boolean keepZoom;
        public final boolean useBearing;
        public final boolean fixedZoom;
        public final boolean useTilt;
        /**
         * Volatile so threads that read it without holding this mode's lock, as animateTo does,
         * see the latest write.
         */
        public volatile boolean enabled;
        public ZoomCallback callback;
        public float zoomLevel;
        public volatile boolean ready;

        public ZoomAnimation(float f, boolean z, boolean z2, boolean z3, boolean z4) {
            this.zoomLevel = f;
            this.useBearing = z;
            this.useTilt = z2;
            this.keepZoom = z3;
            this.fixedZoom = z4;
        }

        public final synchronized void applyPosition(boolean z, ZoomTarget zoomTarget) {
            if (MapCamera.this.mapComponent.isMapLoaded()) {
                // Skips when the mode is off, or when the caller passes true and the mode is
                // already ready; passing false forces an update even for a ready mode.
                if (this.enabled && (!this.ready || !z)) {
                    if (zoomTarget != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        GeoPosition position = null;
                        int[] iArr = null;
                        if (this.useBearing) {
                            iArr = this.bearingHolder;
                        }
                        MatchingJourney positionSource = zoomTarget.positionSource;
                        if (positionSource != null) {
                            position = positionSource.pointAt(currentTimeMillis, iArr, false);
                        } else {
                            MapLocation routeBounds = zoomTarget.routeBounds;
                            if (routeBounds != null) {
                                position = routeBounds.bounds;
                            }
                        }
                        if (position != null) {
                            ZoomPositionBuilder zoomPositionBuilder = new ZoomPositionBuilder();
                            // Bearing stays 0 unless useBearing; a ready mode animates the move,
                            // otherwise it is applied without animation.
                            zoomPositionBuilder.setBoundsValue(position).setBearingValue(this.useBearing ? CompassUtils.sectorToAngle(this.bearingHolder[0]) : 0.0f).setIsAnimated(this.ready);
                            if (this.useTilt) {
                                zoomPositionBuilder.setTilt(90.0f);
                            } else {
                                zoomPositionBuilder.setTilt(0.0f);
                            }
                            // The fixedZoom modes (tilted and flat) use zoomLevel, 17 here;
                            // baseZoom keeps the map's current zoom.
                            if (!this.fixedZoom) {
                                zoomPositionBuilder.setZoom(MapCamera.this.mapComponent.getZoomLevel());
                            } else {
                                zoomPositionBuilder.setZoom(this.zoomLevel);
                            }
                            zoomPositionBuilder.setCallback(this.callback);
                            MapCamera.this.pendingZoom.setValue(zoomPositionBuilder);
                        }
                    }
                }
            }
        }

        /**
         * Also clears the shared pendingZoom, so resetting any mode drops a position another mode
         * had queued.
         */
        public final void reset() {
            this.enabled = false;
            this.ready = false;
            MapCamera.this.pendingZoom.setValue(null);
        }
    }

    public final boolean isAnimating() {
        synchronized (this) {
            return this.tiltedZoom.enabled;
        }
    }

    public final void animateTo(ZoomTarget zoomTarget) {
        synchronized (this) {
            this.mapComponent.setBlockingCameraInteraction(true);
            // Read before the resets below clear it; only a non-null target that arrives while the
            // tilted mode was on moves to the flat mode.
            boolean z = this.tiltedZoom.enabled;
            this.baseZoom.reset();
            this.tiltedZoom.reset();
            if (zoomTarget == null || !z) {
                this.flatZoom.reset();
            } else {
                ZoomAnimation flatZoom = this.flatZoom;
                flatZoom.ready = true;
                flatZoom.enabled = true;
                flatZoom.callback = new ZoomCallback(flatZoom, zoomTarget);
                // The flat mode is marked ready and enabled at once, but its ZoomRunnable runs 300
                // ms later on the main looper.
                this.handler.postDelayed(new ZoomRunnable(flatZoom, zoomTarget), 300L);
            }
            this.busy.setValue(Boolean.FALSE);
        }
    }
}
