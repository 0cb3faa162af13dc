/*
 * Shows a station as a content template, with its own text modules above a list of the station's
 * child locations. The constructor inflates the layout first. The property initializers then look
 * up the modules, divider and external button in that layout. bindLocation lets the base class
 * bind the station itself, then puts a LocationListAdapter on the list for
 * location.childLocations. The adapter inflates one row per child, and its LocationViewHolder
 * binds the name, link icon, content modules and click handling.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.utils.ViewUtils
import talnolor.ContentModule
import talnolor.ListDividerDecoration
import talnolor.Location
import talnolor.LocationClickListener
import talnolor.TariffHandler

class ContentTemplateStationView(context: FragmentActivity) : ContentTemplateView(context, null) {

    /**
     * Nullable because the list may be missing from the inflated layout, so every use goes through
     * a safe call.
     */
    private val recyclerView: RecyclerView?

    init {
        // This init block must stay above the property declarations below. Kotlin runs
        // initializers in source order, so the lookups for modules, divider and externalButton
        // would find nothing before this inflate.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_content_template_station, this, true)
        recyclerView = findViewById<RecyclerView>(R.id.list_content_template_views)?.apply {
            i(ListDividerDecoration(this@ContentTemplateStationView.context))
        }
    }

    override val modules = listOf<TextIconContentModuleView>(
            findViewById(R.id.content_module_address),
            findViewById(R.id.content_module_spaces),
            findViewById(R.id.content_module_free_spaces),
            findViewById(R.id.content_module_charging_spaces),
            findViewById(R.id.content_module_free_charging_spaces))
    override val divider: View? = findViewById(R.id.divider_bottom)
    override val externalButton: Button? = findViewById(R.id.button_external_content)

    /**
     * Returns true whatever the base binding reports, so this template counts as having content
     * even with no children. Each call replaces the previous adapter.
     */
    override fun bindLocation(location: Location, tariffHandler: TariffHandler): Boolean {
        super.bindLocation(location, tariffHandler)
        recyclerView?.apply {
            adapter = LocationListAdapter(location.childLocations, tariffHandler)
        }
        return true
    }

    class LocationListAdapter(val locations: List<Location>, val tariffHandler: TariffHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = locations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.haf_content_template_station_list_item, parent, false)
            return LocationViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? LocationViewHolder)?.also {
                val location = locations[position]
                val name = location.name
                it.headerText.text = name
                // The link icon shows only for children that carry external content.
                val externalLink = location.extCont != null
                ViewUtils.setVisible(it.mspLinkIcon, externalLink)
                // bind content modules
                it.modules.forEach { module ->
                    module.bindLocation(location)
                }
                it.rootView.setOnClickListener(LocationClickListener(this@LocationListAdapter, location))
            }
        }

        inner class LocationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val rootView: View
            val headerText: TextView
            val mspLinkIcon: ImageView
            val modules: List<ContentModule>

            init {
                rootView = v
                headerText = v.findViewById(R.id.text_header_vehicle_number)
                mspLinkIcon = v.findViewById(R.id.image_msp_link)
                modules = listOf(
                        v.findViewById(R.id.content_module_charge_level),
                        v.findViewById(R.id.content_module_pricing),
                        v.findViewById(R.id.content_module_image))
            }
        }
    }
}
