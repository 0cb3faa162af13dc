package com.siemens.sdk.flow.utils

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentActivity
import talnolor.LogHelper as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * just check that product is a valid product, then call TrmTicketing.showProduct.
 */
fun isPurchaseableProductAsync(activity: Activity, product: String): Job? {
    // Only activities that are also a FragmentActivity get a job; for any other activity nothing
    // runs and null is returned.
    return (activity as? FragmentActivity)?.lifecycleScope?.launch {
        val trmTicketingBridge = Utils.getInstance().init(activity).ticketing
        if (trmTicketingBridge.isPurchaseableProduct(product)) {
            // The product check runs in the launched coroutine, while showProduct is switched to
            // the main dispatcher.
            withContext(Dispatchers.Main) {
                TrmTicketing.showProduct(activity, product)
            }
        } else {
            Logger.warn("handleCallTrmTicketingAsync: no such product: ", product, "")
        }
    }
}
