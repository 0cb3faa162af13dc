/*
 * Shows one loyalty voucher read from the host activity's intent: its title, validity,
 * description, terms, sponsor card and image, plus a redeem button and a feedback button. onCreate
 * loads the voucher, type and sponsor, and closes the activity if either of the first two is
 * missing. onCreateView fills the views and decides whether redeeming is offered. onResume starts
 * a countdown for the redeem window and registers one observer for redeem results. A confirmed
 * redemption goes through the view model. Its result reopens the full-screen code dialog, and the
 * countdown keeps that dialog's remaining-time text and the button label updated until it finishes
 * and closes the activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackActivity
import com.siemens.sdk.flow.loyalty.presentation.sponsor.LoyaltySponsorActivity
import com.siemens.sdk.flow.trm.TrmFragment
import com.siemens.sdk.flow.utils.SimpleCountDownTimer
import com.siemens.sdk.flow.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoyaltyVoucherDetailsFragment : TrmFragment(screenName = "loy_vouchers_details") {

    private val TAG = LoyaltyVoucherDetailsFragment::class.simpleName

    private val viewModel: LoyaltyVoucherDetailsViewModel by viewModels()
    private lateinit var fusedLocationClient : FusedLocationProviderClient

    /**
     * Created in onCreate from the fragment's context, and used by both image loaders in the
     * details view.
     */
    lateinit var glide: RequestManager

    /**
     * These three are assigned together in getSponsorAndVoucher and stay uninitialized when the
     * intent lacks a voucher or type, which is why onCreateView and onResume check isInitialized
     * before using them.
     */
    private lateinit var currentType : LoyaltyVoucherType
    private lateinit var currentVoucher: LoyaltyVoucher
    private lateinit var currentSponsor: LoyaltySponsor

    /**
     * Filled asynchronously in onResume when a location permission is granted. It stays null until
     * the fused provider reports a location, and it is forwarded as is to the sponsor screen.
     */
    private var lastLocation: Location? = null

    /**
     * Holds the code dialog from openVoucherDetails so the countdown listener can update or
     * dismiss it while it is showing.
     */
    private var dialog: Dialog? = null
    /**
     * Replaced on each resume and after a successful redeem; setupTimer pauses the previous
     * instance first.
     */
    private var redeemTimer: SimpleCountDownTimer? = null

    private lateinit var status: TextView
    private lateinit var status2: TextView
    private lateinit var titleTextView: TextView
    private lateinit var validity: TextView
    private lateinit var description: TextView
    private lateinit var redeemConditionsLabel: TextView
    private lateinit var redeemConditions: TextView
    private lateinit var redeemButton: Button
    private lateinit var feedbackButton: Button
    private lateinit var voucherImage: ImageView
    private lateinit var sponsorCard: CardView
    private lateinit var sponsorImage: ImageView
    private lateinit var sponsorName: TextView
    private lateinit var sponsorSubtitle: TextView


    /**
     * Last text reported by the countdown. It is empty before the first tick and is copied into
     * the code dialog when that dialog opens.
     */
    private var missingTime : String = ""

    /*START INIT VIEW DATA PREPARATION
    ========================================================**/

    private fun getSponsorAndVoucher() {
        // Both values come from the activity intent, so this fragment depends on the activity
        // having been started with them.
        val type = viewModel.getVoucherType(requireActivity().intent)
        val voucher = viewModel.getCurrentVoucher(requireActivity().intent)

        if (voucher == null || type == null) {
            // Finishing does not stop this fragment's own lifecycle calls, so the method returns
            // and leaves the fields unset for the later guards to detect.
            requireActivity().finish()
            return
        }

        val sponsor = type.sponsorRef
        // The type id is attached as a temporary tracking parameter for this screen.
        addExternalTemporaryParams("loy_voucher_type_id", type.id.toString())

        currentType = type
        currentVoucher = voucher
        // A missing sponsor becomes a default-constructed one so later reads need no null checks;
        // onCreateView shows the sponsor card only when its id is non-null.
        currentSponsor = sponsor ?: LoyaltySponsor()
    }

    private fun setupTimer() : SimpleCountDownTimer{
        // Stops the timer being replaced so it does not keep ticking next to the new one. At this
        // point redeemTimer still refers to the previous timer, because the caller assigns the
        // result only after this returns.
        redeemTimer?.pause()
        val timerListener = createOnCountdownListener()

        if(currentVoucher.lastRedeemAt != null) {
            val passedSec = getPassedTimerSeconds(currentVoucher)
            // Seconds left in the redeem window. For example, with a threshold of 15 minutes and a
            // redemption 300 s ago, the window is 900 s and 600 s remain.
            val timeRemains = resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes) * 60L - passedSec

            // Inside the window, a timer for the remaining seconds is started at once and
            // returned. Outside it, the window has expired: if the previous countdown had been
            // running, the activity closes.
            if (passedSec < resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes) * 60L) {
                Log.i(TAG, "setupSecondTimer: ${passedSec} sec")

                // counts down the seconds left until the threshold is reached
                val timer = SimpleCountDownTimer(
                    0,
                    timeRemains,
                    1,
                    timerListener
                )

                timer.start(true)
                return timer

            }
            else{
                if(redeemTimer?.started == true)
                    // Execution still falls through to build the fallback timer below.
                    requireActivity().finish()
            }
        }

        // counts down the full threshold in minutes
        val newTimer = SimpleCountDownTimer(
            resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes).toLong(),
            0,
            1,
            timerListener
        )

        // This fallback timer is returned without being started, so outside the window nothing
        // counts down.
        return newTimer
    }

    private fun createOnCountdownListener(): SimpleCountDownTimer.OnCountDownListener {

        val timerListener = object : SimpleCountDownTimer.OnCountDownListener {
            // Each tick stores the text for dialogs opened later, puts it into the redeem button
            // label and, if the code dialog is open, into its remaining-time field.
            override fun onCountDownActive(time: String?) {
                Log.i(TAG, "onCountDownActive: $time")
                time?.let { missingTime = it }
                redeemButton.text = context?.getString(R.string.trm_loy_vouchers_show_button, time)
                if(dialog != null && (dialog as Dialog).isShowing)
                    dialog?.findViewById<TextView>(R.id.loy_missing_time_tv)?.text = time
            }

            // When the window ends, the code dialog is closed and the hosting activity is
            // finished.
            override fun onCountDownFinished() {
                Log.i(TAG, "onCountDownFinished")
                if(dialog != null && (dialog as Dialog).isShowing)
                    dialog?.dismiss()
                requireActivity().finish()
            }

        }
        return timerListener
    }

    private fun getPassedTimerSeconds(voucher: LoyaltyVoucher): Long {
        val passedMillis = if(voucher.lastRedeemAt != null) {
            // Milliseconds since the last redemption by the device clock. Integer division below
            // truncates, so 90500 ms becomes 90 s.
            Date().time - voucher.lastRedeemAt!!.time
        }
        else{
            // With no redemption the result is Long.MAX_VALUE / 1000, which exceeds any window
            // length, so callers treat the voucher as outside the window and ask for confirmation.
            Long.MAX_VALUE
        }
        return passedMillis/1000
    }

    @SuppressLint("SimpleDateFormat")
    private fun getVoucherStatus(voucher: LoyaltyVoucher): String {
        // Only the ACTIVE status has its string filled with the activation end time as HH:mm;
        // every other status uses its string resource without arguments.
        val status = voucher.getStatus(requireContext())

        if(status == VoucherStatus.ACTIVE) {
            val activationEnd = voucher.getActivationEndTime(requireContext()).toDate()
            val earliestDate = activationEnd?.let { SimpleDateFormat("HH:mm").format(it) }
            return requireContext().getString(status.resource, earliestDate)
        }
        else {
            return requireContext().getString(status.resource)
        }
    }

    /**
     * Parses text shaped as year-month-day, a literal T, then hours:minutes:seconds, using the
     * default locale. SimpleDateFormat.parse throws ParseException on text that does not match.
     */
    private fun String.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
        return SimpleDateFormat(format, Locale.getDefault()).parse(this)
    }

    private fun loadSponsorImage() {
        val imageUrl = currentSponsor.iconRef
        // A blank or missing icon hides the logo view instead of showing a placeholder.
        if (imageUrl.isNullOrBlank()) {
            sponsorImage.visibility = View.GONE
        } else {
            sponsorImage.visibility = View.VISIBLE

            // The URL is the cache signature, so a different URL never reuses another image's
            // cached copy.
            val defaultOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.icon_loading)
                .signature(ObjectKey(imageUrl))
                .clone()

            // URLs ending in .gif are requested as GIFs so they animate; every other URL loads as
            // a static image.
            if (imageUrl.endsWith(".gif")) {
                glide.asGif().load(imageUrl).apply(defaultOptions).into(sponsorImage)
            } else {
                glide.load(imageUrl).apply(defaultOptions).into(sponsorImage)
            }
        }
    }

    private fun loadVoucherImage() {
        val imageUrl = currentType.imageRef
        // Two status views exist. status2 is used when there is no image, and status, shown with
        // the image, otherwise, so exactly one of them gets the text.
        if (imageUrl.isNullOrBlank()) {
            status2.text = getVoucherStatus(currentVoucher)
            status2.visibility = View.VISIBLE
            voucherImage.visibility = View.GONE
        } else {
            status.text = getVoucherStatus(currentVoucher)
            status.visibility = View.VISIBLE
            voucherImage.visibility = View.VISIBLE

            val defaultOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.icon_loading)
                .signature(ObjectKey(imageUrl))
                .centerCrop()

            if (imageUrl.endsWith(".gif")) {
                glide.asGif().load(imageUrl).apply(defaultOptions).into(voucherImage)
            } else {
                glide.load(imageUrl).apply(defaultOptions).into(voucherImage)
            }
        }
    }

    /*END INIT VIEW DATA PREPARATION
    ========================================================**/


    /*START DIALOGS
    ========================================================**/

    private fun openRedeemConfirmation() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val minutes = requireContext().resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
        // The minute count is passed twice: once to pick the plural form and once as the format
        // argument.
        val message = resources.getQuantityString(R.plurals.trm_loy_vouchers_redeem_confirmation_description, minutes, minutes)

        dialogBuilder.setTitle(R.string.trm_loy_vouchers_redeem_confirmation_title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(R.string.trm_loy_vouchers_redeem_now_button) { dialog, which ->
            dialog.dismiss()
            // The redemption result is not returned here. It arrives through
            // viewModel.redeemResult, which onResume observes.
            viewModel.redeem(currentVoucher)
        }

        dialogBuilder.setNegativeButton(R.string.trm_loy_vouchers_back_button) { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        // Button colors are set only after show(), because AlertDialog creates its buttons when it
        // is shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(requireContext().getColor(R.color.colorPrimary))
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(requireContext().getColor(R.color.colorPrimary))
    }

    private fun openVoucherDetails(voucher:LoyaltyVoucher, voucherType : LoyaltyVoucherType) {
        // Full-screen and not cancelable, so only the close button or the end of the countdown
        // dismisses it. It is kept in the field so the timer listener can reach it.
        dialog = Dialog(requireActivity(), R.style.MyFullscreenDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.fragment_loyalty_redeem)

        val dialogGlide = Glide.with(requireActivity())

        val image = dialog?.findViewById<ImageView>(R.id.loy_vredeem_code_iv)
        val code = dialog?.findViewById<TextView>(R.id.loy_vredeem_code_tv)
        val name= dialog?.findViewById<TextView>(R.id.loy_vredeem_name_tv)
        val desc = dialog?.findViewById<TextView>(R.id.loy_vredeem_description_tv)
        val timeLeft = dialog?.findViewById<TextView>(R.id.loy_missing_time_tv)
        val closeBtn = dialog?.findViewById<Button>(R.id.loy_close_button)
        closeBtn?.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorPrimary))

        // A missing layout value defaults to 1. Layout 1 shows a 200x200 QR code generated from
        // the voucher code, and layout 2 shows the type image and hides the text code. Any other
        // value shows neither.
        when (voucherType.redeemLayout ?: 1) {
            1 -> {
                if (voucher.voucherCode != null) {
                    val gen = viewModel.generateQRCode(code = voucher.voucherCode ?: "", width = 200, height = 200)
                    if(image != null) {
                        // The generated code is never written to disk cache.
                        dialogGlide.asBitmap()
                            .load(gen)
                            .apply(
                                RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                            )
                            .into(image)
                        image.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                if(image != null) {
                    image.visibility = View.VISIBLE
                    if (voucherType.imageRef?.endsWith(".gif") == true) {
                        dialogGlide.asGif().load(voucherType.imageRef).into(image)
                    } else {
                        dialogGlide.load(voucherType.imageRef).into(image)
                    }
                }
                code?.visibility = View.GONE // hide short voucher code
            }
        }
        // The dialog is built for every voucher but shown only when the id is non-negative.
        if (voucher.id >= 0) {
            // Name and description come from the type looked up by the voucher's own type
            // reference, not from the voucherType argument.
            val type = viewModel.getVoucherType(voucher.voucherTypeRef)
            val description = viewModel.getLabel(type.description)

            name?.text = Utils.getInstance().getLabel(type.name)
            desc?.text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
            code?.text = voucher.voucherCode
            // Seeds the remaining time with the last tick so the field is not blank until the next
            // tick.
            timeLeft?.text = missingTime
            closeBtn?.setOnClickListener {
                dialog?.dismiss()
            }
            dialog?.show()
        }
    }

    /*END DIALOGS
    ========================================================**/



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // The location client and view model are set up before getSponsorAndVoucher because that
        // method reads the intent through the view model.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        viewModel.init(requireContext(), activity)
        glide = Glide.with(requireContext())

        getSponsorAndVoucher()
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = FragmentLoyaltyVoucherDetailsBinding.inflate(inflater, container, false)
        status = binding.loyVoucherStatus
        status2 = binding.loyVoucherStatus2
        titleTextView = binding.loyaltyVoucherTitleTv
        validity = binding.loyDetailValidityTv
        description = binding.loyDetailDescriptionTv
        redeemConditionsLabel = binding.loyDetailPreconditionsLabelTv
        redeemConditions = binding.loyDetailPreconditionsTv
        redeemButton = binding.loyaltyRedeemButton
        feedbackButton = binding.loyaltyFeedbackButton
        feedbackButton.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorPrimary))
        voucherImage = binding.loyaltyVoucherImage
        sponsorCard = binding.loyaltyVoucherSponsorCard
        sponsorImage = binding.loyaltySponsorLogoImage
        sponsorName = binding.loyaltySponsorName
        sponsorSubtitle = binding.loyaltySponsorSubtitle
        binding.loyaltyVoucherCard1Ll2.clipToOutline = true

        // The activity is already finishing because the voucher or type was missing, so the bound
        // but unfilled view is returned.
        if (!::currentType.isInitialized) return binding.root

        titleTextView.text = viewModel.getLabel( currentType.name?:"Voucher Name")
        validity.text = viewModel.processValidityDate(currentType, currentVoucher)
        sponsorName.text = currentSponsor.name

        // The distance shown in the sponsor subtitle is read from the activity intent by the view
        // model.
        sponsorSubtitle.text = requireContext().getString(R.string.trm_loy_sponsor_subtitle, viewModel.getSponsorDistance(requireActivity().intent))

        // VOUCHER DESCRIPTION
        val desc = currentType.description
        if (desc.isNullOrEmpty()) {
            binding.loyDetailDescriptionLl.visibility = View.GONE
        } else {
            binding.loyDetailDescriptionLl.visibility = View.VISIBLE
            description.text = Html.fromHtml(viewModel.getLabel(currentType.description), Html.FROM_HTML_MODE_LEGACY)
        }

        // VOUCHER TERMS
        val redeemCond = viewModel.getLabel(currentType.redeemConditions)
        // Terms are hidden together with their label when the resolved text is empty.
        if (redeemCond.isNotEmpty()) {
            redeemConditions.text = Html.fromHtml(redeemCond, Html.FROM_HTML_MODE_LEGACY)
        } else {
            redeemConditionsLabel.visibility = View.GONE
            redeemConditions.visibility = View.GONE
        }

        loadVoucherImage()
        if (currentSponsor.id != null) {
            loadSponsorImage()
            sponsorCard.setOnClickListener {
                val sponsorIntent = Intent (requireContext(), LoyaltySponsorActivity::class.java)
                // The activity is started with FLAG_ACTIVITY_NEW_TASK. The location extra can be
                // null if no location has arrived yet.
                sponsorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                sponsorIntent.putExtra("sponsor", currentSponsor)
                sponsorIntent.putExtra("location", lastLocation)
                startActivity(sponsorIntent)
            }
        } else {
            sponsorCard.visibility = View.GONE
        }

        var shouldRedeem = false
        val voucherType = currentVoucher.type
        if(voucherType != null) {
            // The !! throws if the type exists but its redeem count is null. A null maximum means
            // unlimited redemptions.
            val redeemCount = voucherType.redeemCount!!
            val maxRedeems = voucherType.maxRedeems ?: Int.MAX_VALUE
            // For example, a count of 2 with a maximum of 3 and status READY allows redeeming,
            // while a count of 3 does not.
            shouldRedeem = redeemCount < maxRedeems
                           && currentVoucher.getStatus(requireContext()) == VoucherStatus.READY
        }

        // The button is hidden only when the voucher can neither be redeemed nor is active.
        if(!shouldRedeem && !currentVoucher.isActive(requireContext())){
            redeemButton.visibility = View.GONE
        }
        else{
            redeemButton.setOnClickListener{
                val secGone = getPassedTimerSeconds(currentVoucher)
                val totalTime = (resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)).toLong() * 60
                // Within the window after a redemption, the code is shown again without redeeming
                // again. Otherwise, including when the voucher was never redeemed, confirmation is
                // asked first.
                if (secGone < totalTime) {
                    openVoucherDetails(currentVoucher, currentType)
                } else {
                    openRedeemConfirmation()
                }
            }
        }

        // The feedback button is made visible only when the type has a form and the voucher has
        // been redeemed before.
        if(currentType.feedbackForm != null){
            if (currentVoucher.lastRedeemAt != null)
                feedbackButton.visibility = View.VISIBLE
        }

        // The click handler is attached whatever the button's visibility, and it passes both ids
        // to the feedback screen.
        feedbackButton.setOnClickListener {
            val feedbackIntent = Intent (requireContext(), LoyaltyFeedbackActivity::class.java)
            feedbackIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            feedbackIntent.putExtra("voucherTypeId", currentType.id)
            feedbackIntent.putExtra("voucherId", currentVoucher.id)
            startActivity(feedbackIntent)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the fragment is not visible. onResume builds a fresh timer from
        // lastRedeemAt, so time spent away is counted.
        redeemTimer?.pause()
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // The location is requested if either location permission is granted, which is why the
        // missing-permission lint warning is suppressed here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
            }
        }

        // Guards the case where getSponsorAndVoucher finished the activity without setting the
        // voucher.
        if (!::currentVoucher.isInitialized) return

        // Recomputes the countdown from the voucher's last redemption time on every resume.
        redeemTimer = setupTimer()

        // setup redeem result listener:
        val redeemResultLiveData = viewModel.redeemResult
        // The observer is added on the first resume only; with the fragment as the lifecycle
        // owner it stays registered across later resumes.
        if (redeemResultLiveData.hasObservers()) return
        // The returned voucher replaces the current one, so later window checks use its updated
        // redemption time.
        redeemResultLiveData.observe(this) { response ->
            currentVoucher = response.lv

            when (response.responseMessage) {
                RedeemResponse.VR_CODE_REDEEM_OK -> {
                    openVoucherDetails(currentVoucher, currentType)

                    // Rebuilt from the updated voucher so the window countdown starts right after
                    // redeeming.
                    redeemTimer = setupTimer()

                    if(currentType.feedbackForm != null){
                        feedbackButton.visibility = View.VISIBLE
                    }

                    Toast.makeText(
                            requireContext(),
                            response.responseMessage.resource,
                            Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    // For a failed redemption, the message is shown both as a toast and in a
                    // dialog titled "redeem not possible".
                    Toast.makeText(
                        requireContext(),
                        response.responseMessage.resource,
                        Toast.LENGTH_SHORT
                    ).show()
                    Utils.getInstance().createDialog(
                        resources.getString(R.string.trm_loy_vouchers_redeem_not_possible),
                        resources.getString(response.responseMessage.resource),
                        requireContext()
                    ).show()
                }
            }
        }
    }
}
