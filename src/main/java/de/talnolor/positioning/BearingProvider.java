package de.talnolor.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import de.talnolor.utils.GeoUtils;

import talnolor.GeoPoint;
import de.talnolor.positioning.request.LocationServiceRequest;

import talnolor.RequestConstraint;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class BearingProvider implements LocationCallback {


    /**
     * Callback interface for bearing changed notification.
     */
    public interface BearingChangeListener {
        /**
         * Will be called when the compass detects a significant enough change in direction
         *
         * @param bearing The actual bearing as it is measured with the compass
         * @param deviationFromTargetBearing The difference in bearing from the actual heading
         * to the compass targetLocation. Will be Float.NaN if this request was registered without
         * a targetLocation or no current location is known
         */
        void onBearingChanged(float bearing, float deviationFromTargetBearing);
    }

    /**
     * Callback for notification when the accuracy of the compass changes. The accuracy value
     * will be equal to one of the values of {@link android.hardware.SensorManager}.
     */
    public interface CompassAccuracyListener {
        void onCompassAccuracyChanged(int accuracy);
    }


    /**
     * Request to notify relative bearing change regardless
     * of whether a direction of interest is present
     *
     * @param listener Callback for bearing change
     * @param target position to calculate deviation from
     * @param intervalInMs time-interval between notifications
     * @return whether the sensor was successfully registered
     */
    public boolean registerListener(BearingChangeListener listener, GeoPoint target, long intervalInMs) {
        // Every registration also starts a location request with this provider as the callback, so
        // currentPoint can be set for the deviation.
        LocationServiceRequest req = new LocationServiceRequest(this);
        req.addConstraint(RequestConstraint.DEFAULT);
        locationService.requestLocation(req);
        // An identity map, so registering the same listener again replaces its request instead of
        // adding a second one.
        listeners.put(listener, new BearingProvider.ListenerRequest(listener, target, intervalInMs));

        // Returns false when the device has no accelerometer or magnetometer. The listener is
        // still stored in that case.
        return sensorListener.registerListener();
    }

    /**
     * Deregister this listener from any further bearing change notifications
     * @param listener to remove
     */
    public void deregisterListener(BearingChangeListener listener) {
        listeners.remove(listener);

        // The sensors are released only after the last listener is gone.
        if (listeners.size() == 0) {
            sensorListener.unregisterListener();
        }
    }

    /**
     * Adds a listener for compass accuracy events. The given listener will be notified immediately
     * about the current accuracy status and all status changes afterwards.
     * @param listener The listener callback
     */
    public void addAccuracyListener(CompassAccuracyListener listener) {
        accuracyListeners.add(listener);
        // The current accuracy is sent at once, before any sensor change happens.
        listener.onCompassAccuracyChanged(accuracy);
    }

    /**
     * Remove a given compass accuracy listener.
     * @param listener The actual listener
     */
    public void removeAccuracyListener(CompassAccuracyListener listener) {
        accuracyListeners.remove(listener);
    }



    public static final class ListenerRequest {
        public final BearingChangeListener listener;
        public final GeoPoint target;
        public long intervalMillis = 0;
        public long lastNotifyTime;

        public ListenerRequest(BearingChangeListener listener, GeoPoint target, long intervalMillis) {
            this.listener = listener;
            this.target = target;

            // Zero or a negative interval leaves 0, which means every bearing change is delivered.
            if (intervalMillis > 0) {
                this.intervalMillis = intervalMillis;
            }
        }
    }

    public final class CompassSensorListener implements SensorEventListener {

        public final SensorManager sensorManager;
        public final Sensor accelerometer, magnetometer;

        public float[] gravity;
        public float[] geomagnetic;
        public float lastBearing;
        public boolean registered = false;

        public CompassSensorListener(Context context) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
            magnetometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) : null;
        }

        /**
         * Registers the listener to the internal sensor manager in order to receive bearing change updates
         * @return if the listener has been successfully registered
         */
        private boolean registerListener() {
            if (!registered) {
                // Both sensors must register. If only one does, the unregister below undoes the
                // partial registration.
                if (accelerometer != null && magnetometer != null
                        && sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
                        && sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI)) {
                    registered = true;
                }
                if (!registered) {
                    // Registration may be tried again on the next call.
                    sensorManager.unregisterListener(this);
                }
            }
            return registered;
        }

        /**
         * Notifies the internal sensor manager that the sensor is no longer needed
         */
        private void unregisterListener() {
            if (registered) {
                sensorManager.unregisterListener(this);
                registered = false;
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Only the magnetometer accuracy counts as compass accuracy.
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                for (CompassAccuracyListener listener : accuracyListeners) {
                    listener.onCompassAccuracyChanged(accuracy);
                }
            }
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The arrays are kept by reference and not copied.
                gravity = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values;
                accuracy = event.accuracy;
            }

            // No bearing can be computed until both sensors have reported once.
            if (gravity == null || geomagnetic == null) {
                return;
            }

            float[] rotationMatrix = new float[9];
            // getRotationMatrix fails, for example in free fall; that event is then dropped.
            if (SensorManager.getRotationMatrix(rotationMatrix, new float[9], gravity, geomagnetic)) {
                float[] vals = new float[3];
                SensorManager.getOrientation(rotationMatrix, vals);
                float currentBearing = (float) Math.toDegrees(vals[0]);

                // currentBearing is between -180 and 180 -> Map it to the range (0..360]
                while (currentBearing <=0) {
                    currentBearing += 360;
                }
                // If the difference between the actual bearing and the last one is not more than half a degree, ignore the update
                if (Math.abs(lastBearing - currentBearing) <= 0.5) {
                    return;
                }
                lastBearing = currentBearing;


                long now = System.currentTimeMillis();
                for (Map.Entry<BearingChangeListener, BearingProvider.ListenerRequest> entry : listeners.entrySet()) {
                    BearingProvider.ListenerRequest req = entry.getValue();
                    float relativeBearing;
                    if (currentPoint != null && req.target != null) {
                        // Target bearing minus heading, not normalized, so the result can lie
                        // roughly between -360 and 360.
                        relativeBearing = (float) GeoUtils.bearing(currentPoint, req.target) - lastBearing;
                    } else {
                        relativeBearing = Float.NaN;
                    }
                    // A listener with an interval is notified only after more than intervalMillis
                    // has passed since its last notification.
                    if (req.intervalMillis > 0 && now > req.lastNotifyTime + req.intervalMillis) {
                        req.lastNotifyTime = now;
                        req.listener.onBearingChanged(lastBearing, relativeBearing);
                    } else if (req.intervalMillis == 0){
                        req.listener.onBearingChanged(lastBearing, relativeBearing);
                    }
                }
            }
        }
    }

    public final IdentityHashMap<BearingProvider.BearingChangeListener, BearingProvider.ListenerRequest> listeners = new IdentityHashMap<>();
    public final CompassSensorListener sensorListener;
    public final LocationService locationService;
    public final ArrayList<BearingProvider.CompassAccuracyListener> accuracyListeners = new ArrayList<>();
    public int accuracy;
    public GeoPoint currentPoint;
    public static BearingProvider instance;

    public BearingProvider(Context context) {
        locationService = LocationServiceFactory.getLocationService(context);
        sensorListener = new CompassSensorListener(context);
    }

    public static BearingProvider getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold an Activity. This
            // lazy init has no synchronization.
            instance = new BearingProvider(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onLocationFound(GeoPositioning positioning) {
        // A null positioning keeps the last known point.
        if (positioning !=null) {
            currentPoint = positioning.getPoint();
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(LocationCallback.ErrorType error) {

    }
}
