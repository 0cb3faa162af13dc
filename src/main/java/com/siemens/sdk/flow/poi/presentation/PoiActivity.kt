package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts the POI list (PoiFragment). Its back arrow goes through the back dispatcher, so any
 * registered back callbacks run the same as for the system back button.
 */
internal class PoiActivity : FlowHostActivity(R.layout.activity_poi)
