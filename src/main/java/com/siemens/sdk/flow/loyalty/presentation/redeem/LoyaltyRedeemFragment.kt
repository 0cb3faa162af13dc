/*
 * Shows a loyalty redemption dialog, chosen from extras on the host activity's intent. onCreate
 * must run before onCreateView so that the view model can answer the lookups made while the view
 * is built. checkVoucherType takes one of three paths. Without an infoRef or a voucher id it
 * finishes the activity. A voucher id shows either a QR code of the voucher code or the voucher
 * type's image. An infoRef records a tracking event and shows a fixed reward icon. Every image
 * goes through Glide into the single voucherImage view.
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyRedeemBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.utils.TrmTracker
import com.bumptech.glide.load.resource.gif.GifOptions
import java.util.EnumMap

class LoyaltyRedeemFragment : DialogFragment() {
    /**
     * Scoped to this fragment; its getters read state set by init, so init in onCreate has to come
     * first.
     */
    private val viewModel: LoyaltyRedeemViewModel by viewModels()
    private lateinit var voucherImage: ImageView
    private lateinit var descriptionText: TextView
    private lateinit var voucherCodeText: TextView
    private lateinit var doneButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentLoyaltyRedeemBinding.inflate(inflater, container, false)
        voucherImage = binding.loyVredeemCodeIv
        doneButton = binding.loyCloseButton
        descriptionText = binding.loyVredeemDescriptionTv
        voucherCodeText = binding.loyVredeemCodeTv
        // The click only hides the description and the button itself; it does not dismiss the
        // dialog.
        doneButton.setOnClickListener {
            descriptionText.visibility = View.GONE
            doneButton.visibility = View.GONE
        }

        // Reads the extras from the host activity's intent, not from fragment arguments.
        checkVoucherType(requireActivity().intent)
        return binding.root
    }

    private fun checkVoucherType(intent: Intent) {
        // A missing extra comes back as -1, which the negative checks below treat as absent.
        val infoRef = intent.getIntExtra("infoRef", -1)
        val voucherId = intent.getIntExtra("voucher_id", -1)
        val voucherTypeId = intent.getIntExtra("voucher_type_id", -1)
        // a valid infoRef means loyalty with no vouchers
        if (infoRef < 0) {
            if (voucherId < 0) {
                // Neither extra is present (infoRef = -1, voucher_id = -1), so the host activity
                // is closed.
                requireActivity().finish()
            } else {
                displayVoucher(voucherId, voucherTypeId)
            }
        } else {
            val infotainment = viewModel.getInfotainment(infoRef)
            // Records the infotainment's reward label and group reference before the generic icon
            // is shown.
            TrmTracker.getInstance(requireActivity()).track(tag, infotainment.rewardLabel, 2, 5, infotainment.groupRef)
            displayNoVoucher()
        }
    }

    private fun displayNoVoucher() {
        // The same drawable serves as source and placeholder, and lock() freezes these options.
        Glide.with(requireActivity())
            .load(R.drawable.ic_con_reward_blue_xl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_con_reward_blue_xl)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .lock()
            )
            .into(voucherImage)
    }

    private fun displayVoucher(voucherId: Int, voucherTypeId: Int) {
        val voucher = viewModel.getVoucher(voucherId)
        val voucherType = viewModel.getVoucherType(voucherTypeId)
        // The description is a label key, resolved through the view model and then rendered as
        // HTML.
        descriptionText.text = Html.fromHtml(viewModel.getLabel(voucherType.description), Html.FROM_HTML_MODE_LEGACY)
        voucherCodeText.text = voucher.voucherCode
        val imageRef = voucherType.imageRef
        // Layout 1 or a missing layout shows a QR code of the voucher code; any other value shows
        // the type's image and hides the code text.
        when (voucherType.redeemLayout) {
            1, null -> {
                // If the code is null, nothing is loaded into the image view.
                voucher.voucherCode?.let {
                    // Returns null if encoding fails, and that null is then handed to Glide.
                    val myBitmap = generateQRCode(it, 150, 150)
                    Glide.with(requireActivity())
                        .asBitmap()
                        .load(myBitmap)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                        )
                        .into(voucherImage)
                    voucherCodeText.visibility = View.VISIBLE
                }

            }

            else -> {
                // If there is no imageRef in a non-QR layout, the image view and the code text are
                // left as they are.
                if (imageRef != null) {
                    val builder: RequestBuilder<out Drawable> =
                        if (isVoucherImageGif(voucherType)) {
                            Glide.with(requireActivity())
                                .asGif()
                                .load(voucherType.imageRef)
                        } else {
                            val imageRef = voucherType.imageRef
                            Glide.with(requireActivity())
                                .load(imageRef)
                        }
                    voucherCodeText.visibility = View.GONE
                    loadAnimation(builder)
                }

            }
        }
    }

    private fun generateQRCode(text: String, width: Int, height: Int): Bitmap? {
        val result: BitMatrix
        try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            result = QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, height, width, hints
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Uses the matrix's own size, since QRCodeWriter can return a larger matrix than requested
        // when the symbol needs more room.
        val w = result.width
        val h = result.height
        // Row-major layout, index = y * w + x; with w = 150, pixel (3, 2) is at index 303.
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // RGB_565 is enough because only black and white pixels are written.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    private fun isVoucherImageGif(voucherType: LoyaltyVoucherType): Boolean {
        // The check is case-sensitive, so ".GIF" gives false; a null imageRef also gives false.
        return voucherType.imageRef?.endsWith(".gif") == true
    }

    /**
     * Applies the same cache options to both the GIF and the static builder before loading into
     * voucherImage.
     */
    private fun loadAnimation(builder: RequestBuilder<out Drawable>): ViewTarget<ImageView, out Drawable> {
        return builder
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .lock()
            ).into(voucherImage)
    }
}
