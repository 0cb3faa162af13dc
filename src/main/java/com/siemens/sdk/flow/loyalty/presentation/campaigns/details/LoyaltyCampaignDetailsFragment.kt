/*
 * Shows the details of one loyalty campaign and lets the user subscribe to it. onCreate
 * initialises the view model, registers the subscribe-result observer and reads the campaign from
 * the hosting activity's intent. onCreateView binds the views, loads the image, fills in the texts
 * and sends a tracking event. currentCampaign must be set in onCreate before onCreateView reads
 * it. The observer's callback uses titleTextView and subscribeButton, which only exist once
 * onCreateView has bound them.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyCampaignDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.utils.TrmTracker

import java.text.SimpleDateFormat

class LoyaltyCampaignDetailsFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val viewModel: LoyaltyCampaignDetailsViewModel by viewModels()
    lateinit var glide: RequestManager
    private lateinit var currentCampaign: LoyaltyCampaignInfo

    private lateinit var campaignImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var preconditionsTextView: TextView
    private lateinit var startTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var subscribeButton: Button
    private lateinit var subscribedTextView: TextView

    /**
     * Formats dates as the weekday abbreviation, then day, month and four-digit year separated by
     * dots. The weekday name follows the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat("EEE, dd.MM.yyyy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        glide = Glide.with(requireContext())

        // Runs before any other view model call in this fragment.
        viewModel.init(requireContext(), requireActivity())

        // Observed with the fragment as lifecycle owner. The `it!!` throws if the posted value is
        // null.
        viewModel.getSubscribeResult().observe(this) {
            if (it!!) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.trm_loy_campaign_subscribed, titleTextView.text),
                    Toast.LENGTH_SHORT
                ).show()
                // On success the whole hosting activity closes, not just this fragment.
                requireActivity().finish()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.trm_loy_campaign_subscription_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Runs in both branches, so the button disabled by the click listener always becomes
            // usable again once a result arrives.
            subscribeButton.isEnabled = true
        }

        // Throws when the intent yields no campaign, so the fragment is never created without
        // currentCampaign set.
        currentCampaign = viewModel.getCurrentCampaign(requireActivity().intent)
            ?: throw Exception("Can't get any campaign to be displayed.")
        requireActivity().title = currentCampaign.loyaltyCampaignRef.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentLoyaltyCampaignDetailsBinding.inflate(inflater, container, false)

        campaignImageView = binding.loyaltyCampaignImage
        titleTextView = binding.loyaltyCampaignTitleTv
        descriptionTextView = binding.loyDetailDescriptionTv
        preconditionsTextView = binding.loyDetailPreconditionsTv
        subscribedTextView = binding.loyaltySubscribedTv
        startTextView = binding.loyaltyCampaignStartDateTv
        endTextView = binding.loyaltyCampaignEndDateTv
        subscribeButton = binding.loyaltySubscribeButton

        loadCampaignImage(currentCampaign)
        displayCampaignInfo(currentCampaign)

        // Sends a tracking event with the fragment tag, the campaign name, two fixed numbers and
        // the campaign id converted to Int.
        TrmTracker.getInstance(requireActivity()).track(
            tag,
            currentCampaign.loyaltyCampaignRef.name,
            2,
            8,
            currentCampaign.loyaltyCampaignRef.id.toInt()
        )

        return binding.root
    }

    private fun displayCampaignInfo(campaignInfo: LoyaltyCampaignInfo) {
        titleTextView.text = viewModel.getDetailLabel(campaignInfo.loyaltyCampaignRef.campaignLabel)
        // The description label is parsed as HTML in legacy mode, so markup in it is rendered as
        // styled text rather than shown as raw tags.
        descriptionTextView.text = Html.fromHtml(
            viewModel.getDetailLabel(campaignInfo.loyaltyCampaignRef.description),
            Html.FROM_HTML_MODE_LEGACY
        )
        preconditionsTextView.text =
            viewModel.getDetailLabel(campaignInfo.loyaltyCampaignRef.preconditionsLabel)

        startTextView.text = formatter.format(campaignInfo.loyaltyCampaignRef.campaignStart)
        endTextView.text = formatter.format(campaignInfo.loyaltyCampaignRef.campaignEnd)

        // Exactly one of the subscribe button and the subscribed label is visible, depending on
        // whether the campaign is still unsubscribed.
        if (viewModel.isCampaignUnsubscribed(campaignInfo)) {
            subscribeButton.visibility = View.VISIBLE
            subscribedTextView.visibility = View.GONE
        } else {
            subscribeButton.visibility = View.GONE
            subscribedTextView.visibility = View.VISIBLE
        }
        // The listener captures this campaignInfo, so a click always subscribes to the campaign
        // that was displayed.
        subscribeButton.setOnClickListener { view: View ->
            // Disabled until the subscribe result arrives
            view.isEnabled = false
            val id = campaignInfo.loyaltyCampaignRef.id
            viewModel.subscribeCampaign(id!!)
        }
    }

    private fun loadCampaignImage(campaignInfo: LoyaltyCampaignInfo) {
        val imageRef = campaignInfo.loyaltyCampaignRef.imageRef

        // A null, empty or whitespace-only reference hides the image view and skips loading
        // entirely.
        if (imageRef.isNullOrBlank()) {
            campaignImageView.visibility = View.GONE
            return
        }
        campaignImageView.visibility = View.VISIBLE

        // The suffix check is case-sensitive, so a reference ending in ".GIF" goes to the
        // static-image branch. Only lowercase ".gif" references are decoded as animated GIFs.
        if (campaignInfo.loyaltyCampaignRef.imageRef!!.endsWith(".gif")) {
            // Caches both source and decoded data and shows the loading icon until the image
            // arrives. The cache key is the reference string itself. lock() makes the options
            // immutable.
            glide.asGif().load(campaignInfo.loyaltyCampaignRef.imageRef)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_loading)
                        .signature(ObjectKey(campaignInfo.loyaltyCampaignRef.imageRef!!))
                        .lock()
                )
                .into(campaignImageView)
        } else {
            // Non-GIF images use the same caching, placeholder and signature options, loaded as
            // static drawables.
            glide.load(campaignInfo.loyaltyCampaignRef.imageRef)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_loading)
                        .signature(ObjectKey(campaignInfo.loyaltyCampaignRef.imageRef!!))
                        .lock()
                )
                .into(campaignImageView)
        }
    }
}
