/*
 * Passes ids and label keys from the redeem fragment to the shared Utils instance. init binds that
 * instance to an activity, and each getter forwards its argument unchanged. Calling a getter
 * before init throws, because utils is lateinit.
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.Utils

class LoyaltyRedeemViewModel : ViewModel() {
    private lateinit var utils: Utils

    fun init(activity: Activity) {
        utils = Utils.getInstance().init(activity)
    }

    fun getLabel(data: String): String = utils.getLabel(data)

    fun getVoucherType(id: Int): LoyaltyVoucherType {
        return utils.getLoyaltyVoucherTypesById(id)
    }

    fun getVoucher(id: Int): LoyaltyVoucher {
        return utils.getLoyaltyVoucherById(id)
    }

    fun getInfotainment(id: Int): Infotainment {
        return utils.getInfotainmentById(id)
    }


}
