/*
 * Backs the voucher details screen: init must run first, since label lookup, type lookup by id and
 * redeem use the helpers it sets. Voucher, type and sponsor distance come straight from intent
 * extras, the validity text and QR bitmap are computed on demand, and redeem reports through the
 * redeemResult event.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Voucher details: the voucher and its type from the starting intent, and redeeming it.
 */
class LoyaltyVoucherDetailsViewModel : ViewModel() {
    /**
     * Lateinit: using either before init throws UninitializedPropertyAccessException.
     */
    private lateinit var utils: Utils
    private lateinit var api: LoyaltyApi
    private val _redeemResult by lazy { SingleLiveEvent<LoyaltyVoucherResponse>() }
    val redeemResult: SingleLiveEvent<LoyaltyVoucherResponse>
        get() = _redeemResult

    fun init(context: Context, activity: Activity?) {
        utils = Utils.getInstance().init(context)
        api = RetrofitClient.getInstance(context).loyaltyApi
    }

    /**
     * A null label becomes the empty string.
     */
    fun getLabel(data: String?): String = utils.getLabel(data) ?: ""

    /**
     * Null when the extra is missing.
     */
    fun getVoucherType(intent: Intent): LoyaltyVoucherType? =
        intent.getSerializableExtra("voucherType") as LoyaltyVoucherType?

    fun getCurrentVoucher(intent: Intent): LoyaltyVoucher? =
        intent.getSerializableExtra("voucher") as LoyaltyVoucher?

    fun getVoucherType(id: Int): LoyaltyVoucherType = utils.getLoyaltyVoucherTypesById(id)

    fun getSponsorDistance(intent: Intent): String = intent.getStringExtra("sponsorDistance") ?: ""

    /**
     * The last day the voucher can be used: its own end date, else its type's; empty without one.
     */
    fun processValidityDate(type: LoyaltyVoucherType, voucher: LoyaltyVoucher): String {
        // The voucher's own date wins and the type's is the fallback; with neither, the result is
        // empty and nothing is formatted.
        val validTill = voucher.validTill ?: type.validTill ?: return ""
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(validTill)
    }

    fun generateQRCode(code: String, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // A 200 by 200 request makes 40,000 setPixel calls: black where the matrix bit is set,
        // white elsewhere.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /**
     * Asks the server to redeem the voucher; the answer, also a refusal, arrives in redeemResult.
     */
    fun redeem(voucher: LoyaltyVoucher) {
        // Returns at once; one of the callbacks fills redeemResult later, so every call yields
        // exactly one result.
        api.redeemMyVoucher(voucher).enqueue(object : Callback<LoyaltyVoucherResponse> {
            override fun onResponse(call: Call<LoyaltyVoucherResponse>, response: Response<LoyaltyVoucherResponse>) {
                // Unsuccessful HTTP answers have no body, so a 500 becomes a response with the
                // voucher, code 500 and the technical-error code.
                _redeemResult.value = response.body()
                    ?: LoyaltyVoucherResponse(voucher, response.code(), RedeemResponse.VR_CODE_TECHNICAL_ERROR)
            }

            override fun onFailure(call: Call<LoyaltyVoucherResponse>, t: Throwable) {
                // Network or parsing failures have no HTTP status, so code 0 marks them.
                _redeemResult.value = LoyaltyVoucherResponse(voucher, 0, RedeemResponse.VR_CODE_TECHNICAL_ERROR)
            }
        })
    }
}
