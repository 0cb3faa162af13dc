/*
 * Fetches loyalty voucher data through a Retrofit API and caches voucher ids in the app's private
 * SharedPreferences as comma-joined strings. Network calls run only while the loyalty boolean
 * resource is on. Each response callback filters or maps the returned list and passes it to a save
 * method. That method writes the joined ids, or removes the key when the list is empty. Instances
 * are made through the SingletonHolder companion, which calls the private constructor.
 */
package com.siemens.sdk.flow.loyalty

import android.content.Context
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingletonHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyManager private constructor(context: Context) {

    companion object : SingletonHolder<LoyaltyManager, Context>(::LoyaltyManager) {
        /**
         * SharedPreferences keys. The over-issued and over-redeemed keys are public so other code
         * can read those lists.
         */
        const val OVERISSUED_VOUCHER = "vouchersOverIssued"
        const val OVERREDEEMED_VOUCHER = "vouchersOverRedeemed"
        private const val VOUCHER_WALLET = "vouchersWallet"
    }

    private val api: LoyaltyApi = RetrofitClient.getInstance(context).loyaltyApi
    private val prefs = context.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
    /**
     * Read once at construction, so later runs use the same value for the life of this instance.
     */
    private val isLoyaltyEnabled: Boolean =
        context.resources.getBoolean(R.bool.setting_trm_loyalty_switch)
    private val TAG = LoyaltyManager::class.java.simpleName

    /**
     * Runs the block only while loyalty is enabled; otherwise the block is not invoked.
     */
    private fun execute(h: () -> Unit) {
        if (isLoyaltyEnabled) {
            h.invoke()
        } else {
            h.javaClass.enclosingMethod?.name?.let {
            }
        }
    }

    /**
     * Works asynchronously, saving in the callback. A failed call or a null body leaves the stored
     * values unchanged.
     */
    fun getAndSaveUnwantedVouchers() {
        execute {
            api.getLoyaltyVoucherTypes().enqueue(object :
                Callback<List<LoyaltyVoucherType>> {
                override fun onFailure(call: Call<List<LoyaltyVoucherType>>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<List<LoyaltyVoucherType>>,
                    response: Response<List<LoyaltyVoucherType>>
                ) {
                    response.body()?.let { vouchers ->
                        // Filter vouchers with 'maxVouchers' limit reached
                        val overIssuedVouchers =
                            vouchers.filter {
                                it.maxVouchers != null && it.issuedCount != null
                            }
                                .filter {
                                    // A type counts as over-issued when issuedCount is at least
                                    // maxVouchers. With a max of 10, 10 issued is included and 9
                                    // is not. The filter before this drops nulls, so the non-null
                                    // assertions cannot throw.
                                    it.issuedCount!!.toInt() >= it.maxVouchers!!.toInt()
                                }

                        // Filter vouchers with 'maxRedeems' limit reached
                        val overRedeemedVouchers =
                            vouchers.filter {
                                it.redeemCount != null && it.maxRedeems != null
                            }
                                .filter {
                                    // Same rule for redeems: with maxRedeems 5, a redeemCount of 5
                                    // or more is included.
                                    it.redeemCount!!.toInt() >= it.maxRedeems!!.toInt()
                                }

                        // Save the filtered types to SharedPreferences for later retrieval
                        saveUnwantedVouchers(overIssuedVouchers, OVERISSUED_VOUCHER)
                        // Both keys are rewritten on each response, so a type no longer at its
                        // limit drops out, and an empty result clears its key.
                        saveUnwantedVouchers(overRedeemedVouchers, OVERREDEEMED_VOUCHER)
                    }
                }
            })
        }
    }

    fun getAndSaveVouchersWallet() {
        execute {
            // Stores the voucherTypeRef of each owned voucher in the wallet key.
            api.getMyVouchers().enqueue(object : Callback<List<LoyaltyVoucher>> {
                override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<List<LoyaltyVoucher>>,
                    response: Response<List<LoyaltyVoucher>>
                ) {
                    response.body()?.let { myVouchers ->
                        saveVouchersWallet(myVouchers)
                    }
                }
            })
        }
    }


    /**
     * Saves the IDs of unwanted vouchers to SharedPreferences for future retrieval.
     * @param vouchers The list of unwanted voucher types to be saved.
     */
    fun saveUnwantedVouchers(vouchers: List<LoyaltyVoucherType>, id: String) {
        // Order and duplicates follow the input list; ids 3 and 7 are stored as "3,7".
        val ids = vouchers.map {
            it.id
        }

        val editor = prefs.edit()
        // Save ids to SharedPreferences, or clear the key if there are none
        if (ids.isNotEmpty()) {
            editor.putString(id, ids.joinToString(","))
            // apply() writes in the background without reporting errors to the caller.
            editor.apply()
        } else {
            editor.remove(id).apply()
        }
    }

    fun saveVouchersWallet(vouchers: List<LoyaltyVoucher>) {
        // One entry per voucher, so two vouchers of the same type put the type ref in twice.
        val ids = vouchers.map {
            it.voucherTypeRef
        }

        val editor = prefs.edit()
        // Save ids to SharedPreferences, or clear the key if there are none
        if (ids.isNotEmpty()) {
            editor.putString(VOUCHER_WALLET, ids.joinToString(","))
            editor.apply()
        } else {
            editor.remove(VOUCHER_WALLET).apply()
        }
    }
}
