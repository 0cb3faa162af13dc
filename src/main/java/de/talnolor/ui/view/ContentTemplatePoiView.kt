/*
 * Fills a location content template with an optional description and five text-icon modules
 * (address, website, email, phone, hours). bindLocation lets the base class bind the modules
 * first, then adds the description from the location's style properties and reports whether
 * anything is shown.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import de.talnolor.common.R
import de.talnolor.utils.ViewUtils

import talnolor.ArrayListFactory2
import talnolor.ExternalLinkProvider
import talnolor.Location

class ContentTemplatePoiView(context: FragmentActivity) : ContentTemplateView(context, null) {

    val descriptionText: TextView
    val moduleViews: List<TextIconContentModuleView>

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_template_poi, this, true)
        descriptionText = findViewById(R.id.haf_content_module_description)
        moduleViews = ArrayListFactory2.listOf<TextIconContentModuleView>(
            findViewById<TextIconContentModuleView>(R.id.haf_content_module_address),
            findViewById<TextIconContentModuleView>(R.id.haf_content_module_website),
            findViewById<TextIconContentModuleView>(R.id.haf_content_module_email),
            findViewById<TextIconContentModuleView>(R.id.haf_content_module_phone),
            findViewById<TextIconContentModuleView>(R.id.haf_content_module_hours)
        )
    }

    override fun getModules(): List<TextIconContentModuleView> {
        return moduleViews
    }

    /**
     * Returns false only when the base binding reported no modules and the description view is not
     * visible after being set; for example, a style without the BT entry yields a null
     * description.
     */
    override fun bindLocation(location: Location, tariffHandler: ExternalLinkProvider): Boolean {
        val hasModules = super.bindLocation(location, tariffHandler)
        val style = location.contentStyle
        var description: String? = null
        val styleData: Map<String, String>? = style?.properties
        if (style != null && styleData != null) {
            // The description is read only when both the style and its properties exist; otherwise
            // it stays null.
            description = styleData["BT"]
        }
        ViewUtils.setTextAndVisibility(descriptionText, description)
        if (!hasModules && descriptionText.visibility != View.VISIBLE) return false
        return true
    }
}
