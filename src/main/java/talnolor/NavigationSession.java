/*
 * Guides the user step by step through the sections of a connection: it picks a section handler
 * per section type and uses alarm broadcasts to move on at the right times. currentSection is the
 * shared cursor. findNextSection places it on the first upcoming section that changes location.
 * startSection starts the matching handler and sets an alarm for the next section's departure.
 * When that alarm fires, NextSectionReceiver calls advanceToNextSection. Starting navigation also
 * schedules a trip-start broadcast and a repeating update-push alarm, and stopping unregisters the
 * receivers and cancels their alarms. The handlers are do-nothing placeholders until resetHandlers
 * builds real ones.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import de.talnolor.navigation.NavigationService;
import de.talnolor.utils.AndroidCompat;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.DateTimeUtils;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;

public final class NavigationSession extends NavigationManager {
    /**
     * Pending broadcast for the next-section alarm. It is set and cleared together with
     * nextSectionReceiver.
     */
    public PendingIntent sectionIntent;
    public PendingIntent tripStartIntent;
    public TripStartReceiver tripStartReceiver;
    public NextSectionReceiver nextSectionReceiver;
    public NavigationPushReceiver updateReceiver;
    public PendingIntent updatePushIntent;
    /**
     * Index of the section being guided. It can go negative when no section is upcoming, and it is
     * sometimes set one below the target so that advanceToNextSection's increment lands on the
     * target.
     */
    public int currentSection = 0;
    /**
     * Reset to 0 on every advance and exposed through getTextRes.
     */
    public int sectionOffset = 0;
    /**
     * Named preference store. onStartNavigation records the update-push subscription id in it.
     */
    public final PreferenceStore2 logger = StorageUtils.getPrefs("simplenavigationmanager");
    public final AlarmManager alarmManager;
    /**
     * Placeholders, so that stop, resume and start can be called before resetHandlers runs without
     * null checks.
     */
    public SectionHandler defaultHandler = new NullSectionHandler();
    public SectionHandler alternateHandler = new NullSectionHandler();
    public SectionHandler fallbackHandler = new NullSectionHandler();
    public SectionHandler highlightHandler = new NullSectionHandler();
    public SectionHandler activeHandler = new NullSectionHandler();
    /**
     * Section index last marked as handled by restartFromCurrent. Next-section alarms carrying an
     * index at or below it are ignored. Example: section 2 is started and its alarm carries 2;
     * restartFromCurrent sets this to 2 and advances; if the old alarm then fires, 2 > 2 fails and
     * nothing happens.
     */
    public int lastNotifiedSection = -1;

    /**
     * start returns false, so a section using this handler makes startSection fail and no
     * next-section alarm is scheduled.
     */
    public static final class NullSectionHandler implements SectionHandler {
        @Override
        public final void stop() {
        }

        @Override
        public final boolean resume() {
            return false;
        }

        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean start(ConSection conSection, NavigationSession navigationSession) {
            return false;
        }
    }

    public final class NextSectionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // An intent without the index extra reads as -1 and is ignored while
            // lastNotifiedSection is -1 or higher.
            if (intent.getIntExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", -1) > NavigationSession.this.lastNotifiedSection) {
                NavigationSession.this.advanceToNextSection();
            }
        }
    }

    public final class TripStartReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NavigationSession.this.notifyEvent(ConnectionStatus.TRIP_START);
        }
    }

    public NavigationSession(NavigationService navigationService, Connection connection, ConnectionRequest2 connectionRequest2) {
        super(navigationService, connection, connectionRequest2);
        // One alarm manager is used for all three kinds of alarm this session schedules.
        this.alarmManager = (AlarmManager) navigationService.getSystemService("alarm");
        // Without a connection, the handlers stay placeholders and currentSection stays 0.
        if (connection != null) {
            resetHandlers();
            this.currentSection = findNextSection();
        }
    }

    public final void resetHandlers() {
        this.defaultHandler = new GuidanceSectionHandler(this.context, this.connection);
        this.alternateHandler = new GuidanceSectionHandler(this.context, this.connection);
        this.fallbackHandler = new GuidanceSectionHandler(this.context, this.connection);
        this.highlightHandler = new GuidanceSectionHandler(this.context, this.connection);
    }

    /**
     * Converts the planned departure or arrival time of section i into an instant in the device's
     * current default time zone. Returns null when there is no connection or no time is known.
     */
    public static Instant findSectionTime(Connection connection, int i, boolean departure) {
        if (connection == null) {
            return null;
        }
        LocalDateTime timeAt = JourneyTimeUtils.timeAt(connection, i, departure);
        if (timeAt == null) {
            return null;
        }
        return DateTimeConversions.INSTANCE.toTimestamp(timeAt, TimeZone.Companion.currentSystemDefault());
    }

    /**
     * Requires a non-null connection. Scans from currentSection, clamped to 0, for the first
     * section whose departure and arrival locations differ and whose arrival time is still in the
     * future, and returns -1 if there is none. Example: with the cursor at 1, section 1 already
     * arrived and section 2 a same-place transfer, a section 3 arriving later gives 3.
     */
    public final int findNextSection() {
        Instant time;
        for (int max = Math.max(0, this.currentSection); max < this.connection.getSections().size(); max++) {
            ConSection section = this.connection.getSection(max);
            if (!section.getDepartureLocation().getLocation().equals(section.getArrivalLocation().getLocation()) && (time = findSectionTime(this.connection, max, false)) != null && time.compareTo(DateTimeUtils.now()) > 0) {
                return max;
            }
        }
        return -1;
    }

    @Override
    public final int getTextRes() {
        return this.sectionOffset;
    }

    @Override
    public final int getTitleRes() {
        return this.currentSection;
    }

    /**
     * Restarts guidance from scratch: stops the active handler, rebuilds the handlers, rescans
     * from section 0 and advances onto the first upcoming section. Returns whether that section
     * started.
     */
    @Override
    public final boolean isNavigating() {
        this.activeHandler.stop();
        this.currentSection = 0;
        resetHandlers();
        // Set one below the target because advanceToNextSection increments before starting. With
        // nothing upcoming, -1 becomes -2, the increment gives -1, and the advance returns false.
        this.currentSection = findNextSection() - 1;
        return advanceToNextSection();
    }

    /**
     * Resumes the previous handler, then relocates the cursor. An upcoming section is started, and
     * the trip start is rescheduled unless the trip has already arrived. Otherwise a runnable is
     * posted to the main thread to report that no section is upcoming.
     */
    @Override
    public final void onResumeNavigation() {
        this.activeHandler.resume();
        int findNextSection = findNextSection();
        if (findNextSection != -1) {
            this.currentSection = findNextSection;
            startSection();
            if (!super.isArrived()) {
                scheduleTripStart();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new NoUpcomingSectionRunnable(this));
        }
        // Set on both branches.
        this.resumeSuperCalled = true;
    }

    /**
     * Returns false when there is no connection, the connection has ended, no section is upcoming,
     * or the handler declines to start. The trip start, the update receiver and the repeating
     * alarm are set up only after a successful start.
     */
    @Override
    public final boolean onStartNavigation() {
        Connection connection2 = this.connection;
        if (connection2 == null || NavigationUtils.hasEnded(connection2)) {
            return false;
        }
        this.currentSection = findNextSection();
        boolean started = true;
        boolean sectionStarted = this.currentSection >= 0;
        if (sectionStarted) {
            this.startSuperCalled = true;
            sectionStarted = startSection();
        }
        if (sectionStarted) {
            if (!super.isArrived()) {
                scheduleTripStart();
            }
            this.logger.putString("udpatepushsid", "navigate_update_push");
            NavigationPushReceiver navigationPushReceiver = this.updateReceiver;
            Context context2 = this.context;
            // An existing update receiver is reused, but it is registered again below on every
            // successful start.
            if (navigationPushReceiver == null) {
                this.updateReceiver = new NavigationPushReceiver(context2, this);
            }
            NavigationPushReceiver navigationPushReceiver2 = this.updateReceiver;
            AppUtils.isDebug();
            IntentFilter intentFilter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_DATA");
            ContextCompatHelper.registerReceiver(context2, navigationPushReceiver2, intentFilter, ContextCompat.RECEIVER_EXPORTED);
            this.updatePushIntent = PendingIntent.getBroadcast(context2, 0, new Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA", null).putExtra(de.talnolor.data.PushAbo.INTENT_EXTRA_SID, "navigate_update_push"), 201326592);
            // The first update alarm fires 180000 ms (three minutes) from now on the
            // elapsed-realtime clock and then every three minutes until onStopNavigation cancels
            // it.
            long elapsedRealtime = SystemClock.elapsedRealtime() + 180000L;
            PendingIntent pendingIntent = this.updatePushIntent;
            this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime, 180000L, pendingIntent);
        } else {
            started = false;
        }
        return started;
    }

    /**
     * Each teardown step checks for null and clears its field, so a second call finds nothing left
     * to unregister.
     */
    @Override
    public final void onStopNavigation() {
        unregisterNextSectionReceiver();
        SectionHandler sectionHandler = this.activeHandler;
        if (sectionHandler != null) {
            sectionHandler.stop();
        }
        NavigationPushReceiver navigationPushReceiver = this.updateReceiver;
        if (navigationPushReceiver != null) {
            AppUtils.isDebug();
            this.context.unregisterReceiver(navigationPushReceiver);
        }
        this.updateReceiver = null;
        PendingIntent pendingIntent = this.updatePushIntent;
        if (pendingIntent != null) {
            this.alarmManager.cancel(pendingIntent);
        }
        this.updatePushIntent = null;
        unregisterTripStartReceiver();
        // Reset to 0 rather than -1, so the next findNextSection scans from the first section.
        this.currentSection = 0;
        this.stopSuperCalled = true;
    }

    /**
     * Adds this class's cursor, offset and marker to the base reset. A marker of -1 lets through
     * any next-section alarm whose index is 0 or higher.
     */
    @Override
    public final void resetState() {
        super.resetState();
        this.currentSection = 0;
        this.sectionOffset = 0;
        this.lastNotifiedSection = -1;
    }

    /**
     * Repositions the cursor after the base class has taken the new connection. The scan starts
     * from the existing cursor value, not from 0.
     */
    @Override
    public final void beginNavigation(Connection connection2, ConnectionRequest2 connectionRequest2) {
        super.beginNavigation(connection2, connectionRequest2);
        this.currentSection = findNextSection();
    }

    /**
     * Cancels the next-section alarm only while its receiver is registered, because startSection
     * sets the two together.
     */
    public final void unregisterNextSectionReceiver() {
        NextSectionReceiver nextSectionReceiver2 = this.nextSectionReceiver;
        if (nextSectionReceiver2 != null) {
            this.context.unregisterReceiver(nextSectionReceiver2);
            this.alarmManager.cancel(this.sectionIntent);
            this.nextSectionReceiver = null;
            this.sectionIntent = null;
        }
    }

    /**
     * Unlike the next-section variant, clears the receiver and the alarm independently of each
     * other.
     */
    public final void unregisterTripStartReceiver() {
        TripStartReceiver tripStartReceiver2 = this.tripStartReceiver;
        if (tripStartReceiver2 != null) {
            this.context.unregisterReceiver(tripStartReceiver2);
        }
        this.tripStartReceiver = null;
        PendingIntent pendingIntent = this.tripStartIntent;
        if (pendingIntent != null) {
            this.alarmManager.cancel(pendingIntent);
        }
        this.tripStartIntent = null;
    }

    /**
     * Marks the current section as handled so that its pending alarm is ignored, then advances.
     * When no further section starts, the finished runnable runs on the UI thread.
     */
    public final void restartFromCurrent() {
        this.lastNotifiedSection = this.currentSection;
        if (!advanceToNextSection()) {
            AppUtils.runOnUiThread(new NavigationFinishedRunnable(this));
        }
    }

    /**
     * Schedules an exact one-shot broadcast at the first section's departure time, replacing any
     * earlier trip-start receiver and alarm. Does nothing when that time is unknown.
     */
    public final void scheduleTripStart() {
        Instant findSectionTime = findSectionTime(this.connection, 0, true);
        if (findSectionTime != null) {
            unregisterTripStartReceiver();
            this.tripStartReceiver = new TripStartReceiver();
            IntentFilter intentFilter = new IntentFilter("de.talnolor.android.actions.TRIP_START");
            ContextCompatHelper.registerReceiver(this.context, this.tripStartReceiver, intentFilter, 2);
            this.tripStartIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("de.talnolor.android.actions.TRIP_START"), 201326592);
            AndroidCompat.trySetExactAndAllowWhileIdle(this.alarmManager, 0, findSectionTime.toEpochMilliseconds(), this.tripStartIntent);
        }
    }

    /**
     * Picks the handler for the current section, notifies listeners and starts the handler. If the
     * start succeeds, it sets an alarm that triggers the advance one second after the next
     * section's departure. Throws IllegalStateException when there is no connection or the cursor
     * is past the last section.
     */
    public final boolean startSection() {
        int i = this.currentSection;
        Connection connection2 = this.connection;
        if (connection2 == null || i >= connection2.getSections().size()) {
            throw new IllegalStateException("Undefined connection section");
        }
        ConSection section = connection2.getSection(i);
        if (section instanceof GisConSection) {
            GisConSection gisConSection = (GisConSection) section;
            // A walk without GIS geometry has no guidance of its own.
            if (gisConSection.getGisData().getPolylines().isEmpty()) {
                this.activeHandler = this.fallbackHandler;
            } else if (gisConSection.isIndoor()) {
                this.activeHandler = this.highlightHandler;
            } else {
                this.activeHandler = this.alternateHandler;
            }
        } else {
            this.activeHandler = this.defaultHandler;
        }
        notifyListeners();
        boolean d = this.activeHandler.start(connection2.getSection(this.currentSection), this);
        if (d) {
            // Drops any previous next-section receiver and alarm before registering new ones, so
            // at most one is pending.
            unregisterNextSectionReceiver();
            // A null time means no alarm is set, and guidance stays on this section until
            // something else advances it.
            Instant findSectionTime = findSectionTime(connection2, this.currentSection + 1, true);
            if (findSectionTime != null) {
                this.nextSectionReceiver = new NextSectionReceiver();
                IntentFilter intentFilter = new IntentFilter("de.talnolor.android.actions.START_NEXT_SECTION");
                ContextCompatHelper.registerReceiver(this.context, this.nextSectionReceiver, intentFilter, 2);
                // The receiver is registered at runtime, so the alarm must carry the filtered action
                this.sectionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("de.talnolor.android.actions.START_NEXT_SECTION").putExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", this.currentSection), 201326592);
                // Fires one second after the next departure: a departure at 10:00:00 triggers the
                // advance at 10:00:01.
                AndroidCompat.trySetExactAndAllowWhileIdle(this.alarmManager, 0, findSectionTime.toEpochMilliseconds() + 1000L, this.sectionIntent);
            }
        }
        return d;
    }

    /**
     * Synchronized, so two concurrent calls cannot step the cursor at the same time. Stops the
     * active handler, moves forward past sections whose departure and arrival locations are equal,
     * and returns false once the cursor leaves the range. Otherwise it returns startSection's
     * result.
     */
    public final synchronized boolean advanceToNextSection() {
        this.activeHandler.stop();
        if (this.connection == null) {
            return false;
        }
        this.sectionOffset = 0;
        ConSection conSection = null;
        // Example: from section 1, if section 2 starts and ends at the same location, the loop
        // moves on and starts section 3.
        do {
            int i = this.currentSection + 1;
            this.currentSection = i;
            // A cursor that is still negative after the increment (for example -2 becoming -1)
            // ends the advance with false.
            if (i >= 0) {
                if (i >= this.connection.getSections().size()) {
                    return false;
                }
                conSection = this.connection.getSection(this.currentSection);
            } else {
                return false;
            }
        } while (conSection.getDepartureLocation().getLocation().equals(conSection.getArrivalLocation().getLocation()));
        return startSection();
    }
}
