/*
 * Shows sponsor shops in a RecyclerView list. Each LoyaltySponsorShop is bound to its item view
 * with street and house number, city, an optional distance and an HTML description. Every row uses
 * the userLocation given at construction. A tap on a row passes the shop's latlng string to
 * onClick.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop

class LoyaltyShopsAdapter(
    val context: Context,
    val userLocation: Location? = null,
    private val onClick: (shopLocationString: String) -> Unit
) :
    ListAdapter<LoyaltySponsorShop, LoyaltyShopsAdapter.ShopViewHolder>(ShopDiffCallback) {

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shop = getItem(position)
        holder.bind(shop)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.loyalty_sponsor_shop_item, parent, false)
        return ShopViewHolder(view, onClick)
    }

    inner class ShopViewHolder(
        itemView: View,
        val onClick: (shopLocationString: String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val shopCl: ConstraintLayout = itemView.findViewById(R.id.loy_voucher_shop_cl)
        /**
         * These views are looked up as nullable, and every use below goes through a safe call, so
         * a layout without one of these ids simply skips that field.
         */
        private val shopStreetTv: TextView? = itemView.findViewById(R.id.shop_street_tv)
        private val shopCityTv: TextView? = itemView.findViewById(R.id.shop_city_tv)
        private val shopDistance: TextView? = itemView.findViewById(R.id.shop_distance_tv)
        private val shopDescription: TextView? = itemView.findViewById(R.id.shop_description_tv)
        private val directionsIv: ImageView? = itemView.findViewById(R.id.directions_icon)

        @SuppressLint("SetTextI18n")
        fun bind(shop: LoyaltySponsorShop) {
            shopStreetTv?.text = "${shop.street} ${shop.houseNumber}"
            shopCityTv?.text = shop.city
            // With no userLocation, both the distance text and the directions icon are hidden
            // instead of showing a distance.
            userLocation?.let { shopDistance?.text = shop.getDistanceString(userLocation) }
                ?: run {
                    shopDistance?.visibility = View.GONE
                    directionsIv?.visibility = View.GONE
                }
            if (!shop.description.isNullOrEmpty()) {
                // The description is parsed as HTML in legacy mode and trimmed of leading and
                // trailing whitespace. A null or empty description clears and hides the view, so a
                // recycled row shows no earlier text.
                shopDescription?.text = Html.fromHtml(
                    shop.description,
                    Html.FROM_HTML_MODE_LEGACY
                ).trim()
                shopDescription?.visibility = View.VISIBLE
            } else {
                shopDescription?.text = ""
                shopDescription?.visibility = View.GONE
            }

            shopCl.setOnClickListener { onClick(shop.latlng) }
        }
    }
}
