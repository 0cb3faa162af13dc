package com.siemens.sdk.flow.poi.presentation.details

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts one POI (PoiDetailsFragment); the fragment reads its input from this activity's intent.
 */
internal class PoiDetailsActivity : FlowHostActivity(R.layout.activity_poi_details)
