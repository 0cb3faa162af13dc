/*
 * Moves a margin view inside an inflated layout sideways as the device tilts, so the content
 * beside it drifts. The accelerometer callback stores the negated x reading in tilt. A scheduled
 * executor starts a TiltUpdateTask every refreshInterval milliseconds: its background step turns
 * tilt and the previous step into a new clamped position, and its UI-thread step writes that
 * position as the margin view's width. A global layout listener fills in the movement bounds once
 * the image and layout have nonzero widths, and the task does nothing until then. setup starts
 * sensing and scheduling, stop ends both, and window visibility switches between the two.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.rendavia.mticket.view.Refreshable;
import de.tickeos.mobile.android.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AcceleratorView extends FrameLayout implements SensorEventListener, Refreshable {

    /**
     * Pixel amounts subtracted from the side margin when the layout listener computes minPosition
     * and maxPosition.
     */
    private static final int MARGIN_MIN_LEFT = 50;
    private static final int MARGIN_MIN_RIGHT = 100;

    private int refreshInterval = 30;
    private float sensitivity = 10f;
    private float maxOffset = 30f;
    /**
     * Offset size, in pixels per step, above which tilt in the same direction is damped.
     */
    private float tiltThreshold = 15f;
    private float damping = 1;
    private long initialDelay = 200;
    private Drawable gyroscopeDrawable;

    private SensorManager sensorManager;
    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private LinearLayout parentView;
    private View layoutView;
    private ImageView gyroscopeImage;
    private FrameLayout marginView;
    private int minPosition;
    private int maxPosition;
    private boolean stopped;
    /**
     * position is the newly computed value, speed holds the previous step's position, and offset
     * holds the last per-step change, limited to plus or minus maxOffset.
     */
    private float position;
    private float tilt;
    private float speed;
    private float momentum;
    private float offset;
    private float lastPosition;
    private ScheduledExecutorService executor;
    private int sideMargin;
    private int layoutWidth;
    public ScheduledFuture<?> updateFuture;

    public AcceleratorView(Context context, Drawable gyroscopeDrawable) {
        super(context);

        this.gyroscopeDrawable = gyroscopeDrawable;

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        setup();

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only the x axis is used, stored negated; the update task reads it later on a
            // background thread.
            tilt = -event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public class TiltUpdateTask extends AsyncTask<Void, Void, Boolean> {

        private TiltUpdateTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // After stop, the task also cancels the periodic future so no further ticks start new
            // tasks.
            if (stopped) {
                if (updateFuture != null) {
                    updateFuture.cancel(false);
                }
                return false;
            } else {
                // The bounds are unknown until the layout listener has measured both widths;
                // returning false leaves the margin unchanged.
                if (sideMargin <= 0 || layoutWidth <= 0) {
                    return false;
                }

                // Momentum starts from the current tilt on every step and is damped only in the
                // case below.
                momentum = tilt;
                if (Math.abs(offset) > tiltThreshold && momentum * offset > 0) {
                    //  Dampen the momentum when tilting further in the direction of the current offset
                    damping = (float) (1 - Math.abs(offset) / maxOffset);
                    momentum = momentum * damping;
                }
                // Since distance divided by sensitivity is just offset, direction is offset plus
                // momentum / sensitivity. For example, offset 20 and tilt 6 give damping 1 - 20/30
                // ≈ 0.33, momentum 2, and direction (200 + 2) / 10 = 20.2.
                final float distance = offset * sensitivity;
                final float drag = momentum;
                final float direction = (distance + drag) / sensitivity;
                // speed is the previous position, so the new position carries on the last step's
                // movement plus the tilt contribution.
                position = speed + direction;

                //  Keep ticket inside the view
                if (position < minPosition) {
                    position = minPosition;
                }
                if (position > maxPosition) {
                    position = maxPosition;
                }

                // The step actually taken after clamping becomes the next offset, so hitting a
                // bound shrinks the movement carried into the next step.
                lastPosition = position - speed;
                if (lastPosition > maxOffset) {
                    lastPosition = maxOffset;
                } else if (lastPosition < -maxOffset) {
                    lastPosition = -maxOffset;
                }

                speed = position;
                offset = lastPosition;

                return true;
            }
        }

        @Override
        public void onPostExecute(Boolean positionChanged) {
            if (positionChanged) {
                // Runs on the UI thread, so the view is changed there; the float position is
                // truncated to whole pixels.
                setMarginWidth(AcceleratorView.this, (int) position);
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // setup inflates the layout into this view once and creates a new executor each time
            // the window becomes visible; stop on hide shuts the old executor down.
            setup();
        } else {
            stop();
        }
    }

    private void setup() {

        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        if (layoutView == null) {
            layoutView = mInflater.inflate(R.layout.tickeos_security_element_gyroscope, this);
        }
        gyroscopeImage = layoutView.findViewById(R.id.tickeos_gyroscope_image);

        gyroscopeImage.setImageDrawable(gyroscopeDrawable);

        viewTreeObserver = gyroscopeImage.getViewTreeObserver();
        // The listener is added only once per instance, because layoutListener stays set across
        // later setup calls.
        if (viewTreeObserver.isAlive() && layoutListener == null) {
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Measures until both widths are positive, after which the bounds stay fixed.
                    // With an image 200 px wide in a 1000 px layout, minPosition is -150 and
                    // maxPosition is 1100.
                    if (sideMargin <= 0 || layoutWidth <= 0) {
                        layoutWidth = layoutView.getWidth();
                        sideMargin = gyroscopeImage.getWidth();
                        if (sideMargin > 0 && layoutWidth > 0) {
                            minPosition = -sideMargin + MARGIN_MIN_LEFT;
                            maxPosition = layoutWidth + sideMargin - MARGIN_MIN_RIGHT;

                            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) parentView.getLayoutParams();
                            // The same minPosition value is used as both the left and the right
                            // margin of parentView.
                            params.setMargins(minPosition, 0, minPosition, 0);
                            parentView.invalidate();
                        }
                    }
                }
            });
        }
        // parentView is assigned after the listener is registered; the listener reads it only
        // during a later layout pass.
        parentView = ((LinearLayout) findViewById(R.id.parent_view_linear));

        marginView = (FrameLayout) layoutView.findViewById(R.id.marginView);

        // Clearing stopped lets the scheduled runnable and the task work again after an earlier
        // stop.
        stopped = false;
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        // Shutting down the previous executor ends its periodic task, so only the new schedule
        // keeps starting tasks.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newScheduledThreadPool(0);
        updateFuture = executor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                if (!stopped) {
                    // Each tick creates a new AsyncTask, since an AsyncTask instance can be
                    // executed only once.
                    new TiltUpdateTask().execute();
                } else {
                    if (updateFuture != null) {
                        // A periodic task that throws is not run again, so throwing here ends the
                        // schedule once stopped is set.
                        throw new RuntimeException("This Exception cancels the ScheduledFuture");
                    }
                }
            }
        }, initialDelay, refreshInterval, TimeUnit.MILLISECONDS);


    }

    /**
     * Unregisters the sensor listener and stops the scheduled position updates.
     */
    @Override
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // cancel(false) lets a tick that is already running finish.
        if (updateFuture != null && !updateFuture.isCancelled()) {
            updateFuture.cancel(false);
        }
        if (executor != null) {
            executor.shutdown();
        }
        // Setting stopped also makes any task already queued cancel the future and return false
        // without moving the view.
        stopped = true;
        viewTreeObserver = null;
    }

    private static void setMarginWidth(AcceleratorView view, int width) {
        // Sets the margin view's width directly to the clamped position in pixels, no less than
        // zero, and requestLayout applies the new size.
        view.marginView.getLayoutParams().width = Math.max(0, width);
        view.marginView.requestLayout();
    }

}
