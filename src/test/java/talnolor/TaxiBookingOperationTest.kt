package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.stubs.SalesPlatformServer
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A taxi booking's operations, sent to the sales platform by the app's SPF client. */
@RunWith(RobolectricTestRunner::class)
class TaxiBookingOperationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = SalesPlatformServer().start()
    private lateinit var config: Map<String, *>
    private lateinit var service: SpfService

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        RequestLogger.init(RequestFileLogger(app))
        config = MainConfig.store.values
        MainConfig.store.values = MainConfig.store.values + ("SALES_PLATFORM_URL" to server.url())
        service = createSpfService(app)
    }

    @After
    fun tearDown() {
        MainConfig.store.values = config
        server.stop()
    }

    /** Cancels taxi-1 through its confirmation step, which the host accepts or declines. */
    private fun cancel(accept: Boolean) = runBlocking {
        val host = object : RequirementHost {
            override suspend fun confirmStep(context: Context, step: String, config: OperationData?) = accept
        }
        OperationRunner.runOperations(app, service, "taxi-1", host, OperationSpec("CANCEL", listOf("confirmCancellation"), null))
    }

    @Test
    fun cancellingATaxiBookingIsAcceptedByThePlatform() {
        cancel(accept = true)
        assertEquals("CANCELLED", server.usageState("taxi-1"))
    }

    private fun refusal(usage: String, operation: String) = try {
        runBlocking { OperationRunner.submitUsage(service, usage, OperationDto(operation)) }
        throw AssertionError("refused operation passed")
    } catch (e: OperationRunner.OperationException) {
        e
    }

    @Test
    fun refusedOperationsLeaveTheBookingAsItWas() {
        // the platform refuses an operation the booking's state does not offer: sending it again won't help
        val refused = refusal("taxi-2", "CANCEL")
        assertEquals("CANCEL is not possible for a booking that is STARTED", refused.message)
        assertFalse(refused.retryable)
        // the provider fails an operation the platform took: it may be tried again
        val failed = refusal("taxi-2", "END_USAGE")
        assertEquals("The driver has not ended the ride yet", failed.message)
        assertTrue(failed.retryable)
        assertEquals("STARTED", server.usageState("taxi-2"))
    }

    @Test
    fun aStepTheUserDeclinesSendsNothing() {
        cancel(accept = false)
        assertEquals("BOOKED", server.usageState("taxi-1"))
    }
}
