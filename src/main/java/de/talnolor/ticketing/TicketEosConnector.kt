/*
 * Declares the contract that a ticketing connector implementation must fulfil, with declarations
 * only and no state or behaviour of its own. Setup goes through initTracking and initialize, and
 * the backend choice goes through the selection methods. Screens are launched from an Activity or
 * Context. User and customer-storage data come back through callbacks, and login and purchase
 * events reach registered listeners.
 */
package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import de.talnolor.data.TariffProductData
import talnolor.AccessTokenCallback
import talnolor.CustomerDataCallback
import talnolor.DeleteCallback
import talnolor.ExternalProductReceiver
import talnolor.GetCallback
import talnolor.SaveCallback
import talnolor.TrackingHandler

abstract class TicketEosConnector {
    /**
     * Distinct Int codes from 0 to 5; showTicketsScreen takes an Int type, which these values can
     * fill.
     */
    companion object {
        const val TICKETS_ALL: Int = 0
        const val TICKETS_PURCHASED: Int = 1
        const val TICKETS_SUGGESTIONS: Int = 2
        const val TICKETS_FAVORITES: Int = 3
        const val TICKETS_BUY: Int = 4
        const val TICKETS_DASHBOARD: Int = 5
    }

    abstract val requestCode: Int

    abstract val backPressResultCode: Int

    abstract fun isBackendSelectionRequired(context: Context): Boolean

    abstract fun initTracking(context: Context, trackingHandler: TrackingHandler, trackId: String?)

    /**
     * Kotlin overrides inherit this default of "ticket_shop" for source and cannot declare a
     * different default, so every implementation sees the same value when a caller omits it.
     */
    abstract fun initialize(
        context: Context,
        clientId: String?,
        clientSecret: String?,
        scope: String?,
        noBeta: Boolean,
        noDebug: Boolean,
        hasFeatureBackendSelectableByUser: Boolean,
        source: String = "ticket_shop",
    )

    abstract fun hasFeatureBackendSelectableByUser(): Boolean

    abstract fun getSelectedBackend(context: Context): String?

    abstract fun showBackendSelectionDialog(
        activity: Context,
        firstRun: Boolean,
        callback: DialogInterface.OnDismissListener,
    ): Boolean

    /**
     * The default source depends on forResult: showLoginScreen(activity, true) passes null, while
     * showLoginScreen(activity, false) passes "ticket_shop". The other show*Screen methods and
     * showProduct repeat this default, and overrides inherit it.
     */
    abstract fun showLoginScreen(
        activity: Activity,
        forResult: Boolean,
        source: String? = if (forResult) null else "ticket_shop",
    )

    abstract fun showTicketListScreen(
        activity: Activity,
        forResult: Boolean,
        source: String? = if (forResult) null else "ticket_shop",
    )

    abstract fun showSettingsScreen(
        activity: Activity,
        forResult: Boolean,
        source: String? = if (forResult) null else "ticket_shop",
    )

    abstract fun showProductListScreenByCategoryId(
        activity: Activity,
        forResult: Boolean,
        categoryId: String,
        title: String,
        source: String? = if (forResult) null else "ticket_shop",
    )

    abstract fun showProduct(
        activity: Activity,
        tariffProductData: TariffProductData,
        forResult: Boolean,
        source: String? = if (forResult) null else "ticket_shop",
    )

    abstract fun showPersonalDataScreen(
        activity: Activity,
        forResult: Boolean,
        source: String? = if (forResult) null else "ticket_shop",
    )

    abstract fun showTicketsScreen(activity: Activity, type: Int, source: String = "ticket_shop")

    abstract fun showPurchasedTicket(context: Context, ticket: String?, source: String = "ticket_shop")

    abstract fun getCurrentUser(context: Context): String?

    abstract fun isUserLoggedIn(context: Context): Boolean

    abstract fun getCustomerData(context: Context, callback: CustomerDataCallback)

    /**
     * The parameter order differs between these storage calls: save and delete take partition
     * before customerId, while get takes customerId first. Positional callers must follow each
     * signature. The SaveCallback parameter is named expiration.
     */
    abstract fun saveIntoCustomerStorage(
        context: Context,
        data: String,
        partition: String,
        customerId: String,
        expiration: SaveCallback,
    )

    abstract fun getFromCustomerStorage(
        context: Context,
        customerId: String?,
        partition: String?,
        callback: GetCallback,
    )

    abstract fun deleteFromCustomerStorage(
        context: Context,
        partition: String?,
        customerId: String?,
        callback: DeleteCallback,
    )

    /**
     * Every parameter is nullable, so implementations must handle a null context, code or
     * callback.
     */
    abstract fun requestAccessToken(context: Context?, code: String?, callback: AccessTokenCallback?)

    abstract fun addExternalProductReceiver(externalProductReceiver: ExternalProductReceiver)

    abstract fun removeExternalProductReceiver(externalProductReceiver: ExternalProductReceiver)

    abstract fun isTicketAvailable(context: Context, tariffProductData: TariffProductData?): Boolean

    abstract fun getValidTicketsList(context: Context): List<String>

    /**
     * This default source of "cibo_ticket" differs from the "ticket_shop" default used by the
     * other screen methods.
     */
    abstract fun showXiXoDashboard(context: Context, source: String? = "cibo_ticket")

    /**
     * Login listeners have both add and remove here.
     */
    abstract fun addLoginEventListener(listener: EosLoginEventListener)
    abstract fun removeLoginEventListener(listener: EosLoginEventListener)

    /**
     * Purchase listeners have only an add method in this contract.
     */
    abstract fun addPurchaseEventListener(listener: EosPurchaseEventListener)
}
