/*
 * Tests SmartLocation and SmartLocationResourceProvider. It covers the take-me-there templates
 * read from the resources and the icon chosen from a key, from initials or from neither. It also
 * covers the title and description built from an alias and the location, and equality that
 * compares bitmaps by their content.
 */
package de.talnolor.data.history

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.Location
import talnolor.LocationType

@RunWith(RobolectricTestRunner::class)
class SmartLocationTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun readConfiguration() {
        // As the app's start does: the configuration that the location icons read.
        AppSettings(app, ConfigStore(app))
    }

    @Test
    fun takeMeThereTemplatesComeFromTheResourcesWithTheirIcons() {
        // The templates come in resource order, each with its icon key.
        val templates = SmartLocationResourceProvider(app).templateItems

        assertEquals(listOf("Home", "Work", "School"), templates.map { it.title })
        assertEquals(listOf("home", "work", "school"), templates.map { it.iconKey })
        // A template has no place yet, so it still has to be completed before use.
        templates.forEach {
            assertFalse(it.isComplete)
            assertNotNull(it.getIcon(app))
        }
        // An unknown key gives null rather than some default icon.
        assertNull(SmartLocationResourceProvider(app).getIconForKey("unknown"))
    }

    @Test
    fun iconFallsBackFromKeyToInitialsToTheLocationType() {
        val stop = Location("Central Station", LocationType.STATION, description = "Track 4")
        val plain = SmartLocation(stop)
        // With no key, initials or bitmap, getIcon is null, while getDrawable still returns a
        // drawable.
        assertNull(plain.getIcon(app))
        assertNotNull(plain.getDrawable(app))
        assertEquals("Central Station", plain.title)

        // With an alias, the alias becomes the title. The location's name moves into the
        // description, joined to the location's own description by " • ".
        val withInitials = SmartLocation(stop, alias = "Office", initials = "OF")
        assertNotNull(withInitials.getIcon(app))
        assertEquals("Office", withInitials.title)
        assertEquals("Central Station • Track 4", withInitials.description)
    }

    @Test
    fun smartLocationsWithEqualBitmapContentAreEqual() {
        fun bitmap() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val stop = Location("Central Station", LocationType.STATION)

        // Two bitmaps created apart but with the same size and colour make the locations equal
        // with equal hash codes. A location without a bitmap is not equal to them.
        val first = SmartLocation(stop, bitmap = bitmap())
        val second = SmartLocation(stop, bitmap = bitmap())

        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        assertFalse(first == SmartLocation(stop))
    }
}
