/*
 * Shows one loyalty sponsor's details, built from extras on the hosting activity's intent.
 * onCreate reads the sponsor and an optional location first, and finishes the activity when no
 * sponsor is present; onCreateView then returns no view rather than reading the unset sponsor.
 * Otherwise the view fills in the logo, name, description, web link and a list of the sponsor's
 * shops, parsed from JSON and ordered by distance from the saved location. Tapping a shop calls
 * startNavigation, which opens a geo URI labelled with the sponsor's name and closes the activity
 * when some app can handle it.
 */
package com.siemens.sdk.flow.loyalty.presentation.sponsor

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltySponsorBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.domain.LoyaltyShopsAdapter
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersViewModel
import com.siemens.sdk.flow.trm.TrmFragment

internal class LoyaltySponsorFragment : TrmFragment(
    "loy_vouchers_sponsor"
) {
    /**
     * Created in onCreate, so it is set before loadSponsorImage uses it from onCreateView.
     */
    lateinit var glide: RequestManager
    private lateinit var sponsorTitle: TextView
    private lateinit var sponsorImage: ImageView
    private lateinit var sponsorDescription: TextView
    private lateinit var sponsorShops: RecyclerView
    private lateinit var sponsorUrl: TextView
    /**
     * Stays a Location built with no fix data when the intent carries no usable "location" extra,
     * and shop distances are then measured from it.
     */
    private var lastLocation: Location = Location("")
    private lateinit var currentSponsor: LoyaltySponsor
    /**
     * Read from a boolean resource in onCreate; it picks the package that startNavigation targets.
     */
    private var isGoogleMapsEnabled: Boolean = false

    private val viewModel: LoyaltyVouchersViewModel by viewModels()

    private fun loadCurrentSponsor() {
        val intent = requireActivity().intent

        // The location extra is optional, and a null value leaves lastLocation unchanged.
        if (intent.hasExtra("location")) {
            intent.getParcelableExtra<Location>("location")?.let {
                lastLocation = it
            }
        }
        if (intent.hasExtra("sponsor")) {
            // The cast throws if the extra is missing its value or is not a LoyaltySponsor.
            currentSponsor =
                intent.getSerializableExtra("sponsor") as LoyaltySponsor
            addExternalTemporaryParams("loy_sponsor_id", currentSponsor.id.toString())
        } else {
            requireActivity().finish()
        }
    }

    private fun loadSponsorImage() {
        if (!currentSponsor.logoRef.isNullOrBlank()) {
            sponsorImage.visibility = View.VISIBLE
            currentSponsor.logoRef?.let {
                // This is a substring match anywhere in the reference, so "a.gif?v=2" also takes
                // the GIF path. In both branches the signature is keyed on the reference string,
                // so cached images are tied to that exact string.
                if (it.contains(".gif")) {
                    glide.asGif().load(it).apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.icon_loading).signature(ObjectKey(it)).lock()
                    ).into(sponsorImage)
                } else {
                    glide.load(it).apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(it)).lock()
                    ).into(sponsorImage)
                }
            }
        } else {
            // A null or blank logo reference hides the image instead of showing the placeholder.
            sponsorImage.visibility = View.GONE
        }
    }

    internal fun startNavigation(geoLoc: String) {
        val baseUrl = "geo:$geoLoc"
        // Example: for geoLoc "48.1,11.5" and name "Café Nord", the name encodes to
        // "Caf%C3%A9%20Nord", "%20" becomes "+", and the URI is "geo:48.1,11.5?q=Caf%C3%A9+Nord".
        val getUrl =
            "?q=${Uri.encode(currentSponsor.name).replace("%20", "+")}"
        val uri = Uri.parse(baseUrl + getUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // When the setting is off, the intent is limited to this app's own package, so only an
            // activity of this app that handles geo URIs can receive it.
            val packageName = if (isGoogleMapsEnabled) "com.google.android.apps.maps"
            else requireContext().packageName
            setPackage(packageName)
        }
        // If no activity resolves, nothing is started and the activity stays open.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glide = Glide.with(requireContext())
        loadCurrentSponsor()
        viewModel.init(requireContext(), requireActivity())
        isGoogleMapsEnabled =
            requireContext().resources.getBoolean(R.bool.setting_trm_use_gmap)
        // currentSponsor stays unset if loadCurrentSponsor found no "sponsor" extra,
        // because finish() only schedules the activity's end and leaves the lateinit unset.
        if (::currentSponsor.isInitialized) requireActivity().title = currentSponsor.name
    }

    @Suppress("MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning null leaves the fragment without a view while the activity, already told to
        // finish in onCreate, closes.
        if (!::currentSponsor.isInitialized) return null
        val binding = FragmentLoyaltySponsorBinding.inflate(inflater, container, false)

        sponsorTitle = binding.loyaltySponsorTitleTv
        sponsorImage = binding.loyaltySponsorImage
        sponsorDescription = binding.loyDetailDescriptionTv
        sponsorShops = binding.loySponsorShopsList
        sponsorUrl = binding.loyDetailWebUrlTv

        loadSponsorImage()
        sponsorTitle.text = currentSponsor.name
        // A null description becomes an empty string before getLabel, and the label is then parsed
        // as HTML in legacy mode.
        sponsorDescription.text = Html.fromHtml(
            viewModel.getLabel(currentSponsor.description ?: ""),
            Html.FROM_HTML_MODE_LEGACY
        )

        val gson = Gson()
        // Gson returns null for a null or empty branchInfo string, and the non-null Kotlin type
        // does not stop that, so no shops are listed then.
        val branchInfo =
            gson.fromJson(currentSponsor.branchInfo, LoyaltySponsorBranchInfo::class.java)
        // Nearest shops first, measured from the last known location
        val shopsListSorted = branchInfo?.shops.orEmpty().sortedWith { o1, o2 ->
            compareValues(
                o1.calculateDistance(lastLocation),
                o2.calculateDistance(lastLocation)
            )
        }

        // The adapter gets the same lastLocation used for sorting, and its callback passes a
        // shop's geo string to startNavigation.
        val listAdapter = LoyaltyShopsAdapter(requireContext(),lastLocation) {
            startNavigation(it)
        }
        listAdapter.submitList(shopsListSorted)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        sponsorShops.layoutManager = linearLayoutManager
        sponsorShops.adapter = listAdapter

        val myDivider = DividerItemDecoration(
            requireContext(),
            linearLayoutManager.orientation
        )
        sponsorShops.addItemDecoration(myDivider)

        // Only a null or empty URL hides the link; a whitespace-only URL is still shown.
        if (currentSponsor.webUrl.isNullOrEmpty()) {
            sponsorUrl.text = ""
            sponsorUrl.visibility = View.GONE
        } else {
            sponsorUrl.text = currentSponsor.webUrl
            sponsorUrl.visibility = View.VISIBLE
        }
        return binding.root
    }
}
