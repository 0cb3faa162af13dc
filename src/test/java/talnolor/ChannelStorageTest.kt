package talnolor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The push channel store: a save keeps exactly the given channels, each read back with its
 * subscription types and customer entries, and a user's channel is kept apart.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelStorageTest {
    @Test
    fun keepsTheGivenChannels() {
        val context = RuntimeEnvironment.getApplication()
        StorageUtils.init(context)
        val phone = Channel(
            userId = "ch1", name = "Phone", language = "de",
            types = listOf(Channel.Type.DETAILS_CONNECTION, Channel.Type.FEED_RSS),
            customers = listOf(Channel.Item(Channel.Item.Kind.CUSTOMER_TYPE, "a&b")),
        )
        ChannelStorage.saveChannels(context, listOf(phone, phone.copy(userId = "ch2")))
        ChannelStorage.saveChannels(context, listOf(phone))
        assertEquals(listOf(phone), ChannelStorage.getAllChannels(context))

        ChannelStorage.storeChannelForUser("u1", phone)
        assertEquals(phone, ChannelStorage.getChannelForUser("u1"))
        assertNull(ChannelStorage.getChannelForUser("u2"))
    }
}
