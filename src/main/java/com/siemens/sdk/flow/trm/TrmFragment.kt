/*
 * Base fragment that, once its view exists, requests three Trm banners for this screen: top and
 * bottom banners shown in layout placeholders, and a pop banner with no placeholder. The Trm
 * instance is fetched in onCreate, before onViewCreated reads it. All three requests share one set
 * of external parameters, so those must be added before the view is created.
 */
package com.siemens.sdk.flow.trm

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.TrmExtParams
import java.util.Locale

/**
 * Inherit from this class when using Trm Banners in your screen.
 *
 * @param screenName This should match a screen name configured in Trm.
 */
open class TrmFragment(private val screenName: String) : Fragment() {
    private lateinit var trm : Trm
    private var extParams = TrmExtParams()

    /**
     * Adds to the parameters sent with all three banner requests; anything added after
     * onViewCreated misses those requests.
     */
    fun addExternalTemporaryParams(key: String, value: String) {
        extParams.externalTemporaryParameters[key] = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        trm = Trm.getInstance()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val campaignBannerHelper = trm.getCampaignBannerHelper()
            // For screenName "home" the slot key is "home:top"; the layout must contain
            // banner_placeholder_top.
            campaignBannerHelper.getBanner(screenName + ":top", Locale.getDefault().language, requireView().findViewById(R.id.banner_placeholder_top), -1, extParams, true, requireActivity())
            campaignBannerHelper.getBanner(screenName + ":bottom", Locale.getDefault().language, requireView().findViewById(R.id.banner_placeholder_bottom), -1, extParams, true, requireActivity())
            // for "pop" banners we need to pass null for bannerPlaceHolder
            campaignBannerHelper.getBanner(screenName + ":pop", Locale.getDefault().language, null, -1, extParams, true, requireActivity())
        } catch (e: Exception) {
            // An exception stops the remaining requests, so a failed top request skips bottom and
            // pop.
            Log.e("TrmFragment", "Something went wrong when trying to get TRM banners for the fragment $screenName.")
        }
    }

}
