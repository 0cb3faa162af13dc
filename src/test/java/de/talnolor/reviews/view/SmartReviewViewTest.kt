package de.talnolor.reviews.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import de.talnolor.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.ReviewPrompt
import talnolor.ReviewWidgetStateListener

/**
 * The planner's review banner shows once the prompt's rules hold (ten starts on three days, a history
 * use and a search, with a store to rate in); closing it answers NEGATIVE and hides it for this app
 * version.
 */
@RunWith(RobolectricTestRunner::class)
class SmartReviewViewTest {

    @Test
    fun bannerShowsWhenRulesHoldAndStaysClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // AppSettings is built before any view is created.
        AppSettings(activity.application, ConfigStore(activity.application))
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=")), store)
        val db = ReviewPrompt.getInstance(activity).database!!
        // The timestamp is the day index times 86 400 000 ms, so consecutive day indices are
        // exactly one day apart.
        fun event(type: Int, day: Int) = db.execSQL(
            "INSERT INTO triggerevents (eventtype, timestamp, appversion) VALUES (?, ?, ?)",
            arrayOf<Any>(type, day * 86_400_000L, AppUtils.getVersionCode())
        )
        // Ten type-1 rows alternate between days 0 and 1. That is ten starts but only two distinct
        // days, so the check below is false even with the type 2 and 3 rows present.
        repeat(10) { event(1, it % 2) }
        event(2, 0)
        event(3, 0)
        assertFalse(SmartReviewView(activity, null).isAllowedToShow)

        // An eleventh type-1 row on day 2 makes three distinct days, and the rules now hold.
        event(1, 2)
        val view = SmartReviewView(activity, null)
        assertTrue(view.isAllowedToShow)
        val answers = mutableListOf<ReviewWidgetStateListener.Event>()
        view.setStateChangedListener { answer: ReviewWidgetStateListener.Event -> answers += answer }
        view.closeButton.performClick()
        assertEquals(listOf(ReviewWidgetStateListener.Event.NEGATIVE), answers)
        // A fresh view after the NEGATIVE answer still refuses to show.
        assertFalse(SmartReviewView(activity, null).isAllowedToShow)
    }
}
