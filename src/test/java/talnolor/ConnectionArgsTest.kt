package talnolor

import android.os.Bundle
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A details screen's connection argument, as the push centre writes it: the connection goes into
 * the activity's object cache, and the arguments keep only its cache id once they are parceled.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionArgsTest {

    @Test
    fun connectionIsReadBackFromTheObjectCacheAfterParceling() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val args = Bundle()
        val connection = Connection(LocalDate(2026, 12, 15), emptyList(), transferCount = 0, reconstructionKey = "R|20261215|7")
        ConnectionArgs.putConnection(args, activity, "connection", connection)

        val parcel = Parcel.obtain()
        args.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel)
        restored.classLoader = ParcelableCachedBundle::class.java.classLoader
        parcel.recycle()

        // The cache write runs in the background; until it lands the id is not found.
        val repository = activityViewModels(activity)
        val loaded = withTimeout(30_000) {
            var result: Connection? = null
            while (result == null) {
                result = try {
                    BundleUtils.loadFromBundle(restored, "connection", repository, Connection.serializer())
                } catch (e: IllegalStateException) {
                    delay(20)
                    null
                }
            }
            result
        }
        assertEquals("R|20261215|7", loaded?.reconstructionKey)
    }
}
