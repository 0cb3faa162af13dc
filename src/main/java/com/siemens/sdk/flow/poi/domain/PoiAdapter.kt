/*
 * Shows a list of TrmPoi items as rows and passes the row and favorite-button taps back through
 * the callbacks given to the constructor. ListAdapter holds the current list and diffs it with
 * PoiDiffCallback. onCreateViewHolder inflates one row, and onBindViewHolder takes the item at a
 * position and hands it to bind, which fills every view. All holders share the adapter's context,
 * userLocation, Glide RequestManager and getFavorites. getFavorites is read on every bind and
 * again after each favorite tap, so it has to return the updated list once onFavorite has
 * returned.
 */
package com.siemens.sdk.flow.poi.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.data.TrmPoiType

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * With userLocation left null, no row shows a distance. The list from getFavorites is matched
 * against poi.id converted to a String.
 */
class PoiAdapter(
    val context: Context,
    val userLocation: Location? = null,
    val getFavorites: () -> ArrayList<String>?,
    private val onFavorite: (TrmPoi) -> Unit,
    private val onClick: (TrmPoi) -> Unit
) : ListAdapter<TrmPoi, PoiAdapter.PoiViewHolder>(PoiDiffCallback) {

    /**
     * A single RequestManager tied to the context loads images for every row.
     */
    var glide: RequestManager = Glide.with(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.poi_item, parent, false)

        // The holder is an inner class, so it reaches the adapter's context, glide, getFavorites
        // and onFavorite, while the row tap callback is passed in explicitly.
        return PoiViewHolder(view, onClick)
    }

    inner class PoiViewHolder(
        itemView: View,
        val onClick: (TrmPoi) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val poiLayout: ConstraintLayout = itemView.findViewById(R.id.poi_cl)
        private val poiImage: ImageView = itemView.findViewById(R.id.poi_image)
        private val poiNameTv: TextView = itemView.findViewById(R.id.poi_name)
        private val poiCategoryTv: TextView = itemView.findViewById(R.id.poi_category)
        private val poiDescriptionTv: TextView = itemView.findViewById(R.id.poi_description)
        private val poiDistance: TextView = itemView.findViewById(R.id.poi_distance)
        private val poiDateTv: TextView = itemView.findViewById(R.id.poi_date)
        private val poiLocation: TextView = itemView.findViewById(R.id.poi_location)
        private val poiFavoriteBtn: Button = itemView.findViewById(R.id.poi_favorite_btn)

        private fun onPoiClicked(holder: PoiViewHolder, poi: TrmPoi, view: View) {
            holder.onClick(poi)
        }

        /**
         * Dates in the current year leave out the year, and once the start needs the year the end
         * shows it too. For example, with both dates this year the result is "05.03. 18:00 -
         * 06.03. 02:00". With a start last year both sides are written as "dd.MM.yyyy HH:mm". A
         * null side becomes empty, as in " - 06.03. 02:00". Date.year is offset by 1900 on both
         * sides, so the comparisons still hold.
         */
        private fun getActiveDate(from: Date?, to: Date?): String {
            val year = Date().year
            val sf = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
            val lf = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            var stringDate1 = ""
            var longFormat = false
            if (from != null) {
                if (year == from.year) {
                    stringDate1 = sf.format(from)
                } else {
                    stringDate1 = lf.format(from)
                    longFormat = true
                }
            }
            var stringDate2 = ""
            if (to != null) {
                if (year == to.year && !longFormat) {
                    stringDate2 = sf.format(to)
                } else {
                    stringDate2 = lf.format(to)
                }
            }
            val join = stringDate1 + " - " + stringDate2

            return join
        }

        @SuppressLint("SetTextI18n")
        fun bind(poi: TrmPoi) {
            // name
            poiNameTv.text = poi.name
            // category
            poiCategoryTv.text = poi.poiCategory?.name
            // description
            poiDescriptionTv.text = try {
                // HTML markup is reduced to plain text. If that throws, the error is logged and
                // the description is left blank.
                Html.fromHtml(poi.description, Html.FROM_HTML_MODE_LEGACY).toString()
            } catch (e: Exception) {
                Log.e("PoiAdapter", "POI ${poi.name} description error $e")
                ""
            }
            // location
            poiLocation.text = poi.locationLabel?:""

            //distance
            if (poi.latlng != null && poi.latlng!!.isNotEmpty() && userLocation != null) {
                poiDistance.visibility = View.VISIBLE
                // The distance is shown only when the POI has a non-empty latlng and a user
                // location is known.
                poiDistance.text = poi.getDistanceString(userLocation)
            } else {
                // The view is recycled, so this branch hides it and the other sets it VISIBLE
                // again for later items.
                poiDistance.visibility = View.GONE
            }

            // favorite
            val favorites = getFavorites()
            // When getFavorites returns null, the button background is not set, so it keeps
            // whatever the view had before.
            if (favorites != null) {
                if (favorites.contains(poi.id.toString())) {
                    poiFavoriteBtn.background =
                        context.getDrawable(R.drawable.baseline_star_24)
                } else {
                    poiFavoriteBtn.background =
                        context.getDrawable(R.drawable.baseline_star_border_24)
                }
            }

            // onFavorite runs first and the list is read again afterwards, so the star reflects
            // the state after the toggle. A null list counts as not favorite here.
            poiFavoriteBtn.setOnClickListener { view ->
                onFavorite(poi)
                val favorites = getFavorites()
                if (favorites != null && favorites.contains(poi.id.toString())) {
                    view.background = context.getDrawable(R.drawable.baseline_star_24)
                } else {
                    view.background = context.getDrawable(R.drawable.baseline_star_border_24)
                }
            }

            //active date
            val typeString = poi.poiType?.typeCode ?: ""
            // The date line appears only for POIs whose type code equals POI_EVENT and that have
            // both an active start and end.
            if (typeString == TrmPoiType.TypeCode.POI_EVENT.name &&
                poi.activeFrom != null &&
                poi.activeTill != null
            ) {
                poiDateTv.visibility = View.VISIBLE
                poiDateTv.text = getActiveDate(poi.activeFrom, poi.activeTill)
            } else {
                poiDateTv.visibility = View.GONE
            }
            // image
            if (!poi.imagesRef.isNullOrBlank()) {
                poiImage.visibility = View.VISIBLE
                // check if it's a gif
                val photoRef = poi.imagesRef ?: ""
                // The check is case-sensitive, so ".GIF" goes through the normal load path. In
                // both paths the cache key is the image reference itself, with full disk caching
                // and a loading placeholder.
                if (photoRef.endsWith(".gif")) {
                    val request = glide.asGif().load(photoRef)
                    val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading)
                    request.apply(options.signature(ObjectKey(photoRef)).lock()).into(poiImage)

                } else {
                    glide.load(photoRef).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading)
                        .signature(ObjectKey(photoRef)).lock()
                    ).into(poiImage)
                }
            } else {
                // A null or blank image reference hides the image entirely.
                poiImage.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a tap always reports the item currently
            // bound to the row.
            poiLayout.setOnClickListener {
                onPoiClicked(this, poi, it)
            }

        }
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = getItem(position)
        holder.bind(poi)
    }
}
