/*
 * Loads points of interest from the network or a local cache, drops entries without a category,
 * sorts them by distance when a location is known, and publishes the list through poiResult. It
 * also keeps favorite POI ids as a JSON array in shared preferences. init must run first, because
 * the API client, preferences helper and cache manager are lateinit and reading them earlier
 * throws.
 */
package com.siemens.sdk.flow.poi.presentation

import android.app.Activity
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.poi.PoiManager
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.ContentApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PoiViewModel : ViewModel() {
    val TAG = "PoiViewModel"
    private lateinit var api: ContentApi
    private lateinit var utils: Utils
    internal lateinit var poiManager: PoiManager

    private val _poiResult: SingleLiveEvent<List<TrmPoi>> by lazy {
        SingleLiveEvent()
    }

    val poiResult: SingleLiveEvent<List<TrmPoi>> get() =_poiResult

    private fun saveFavorites(poi_ids : ArrayList<String>) {
        val editor = utils.prefs.edit()
        val json = Gson().toJson(poi_ids)
        editor.putString("poi_favorites", json)
        editor.apply()
    }

    /**
     * Returns null until a first save, since Gson yields null for a null input string.
     */
    fun getFavorites() : ArrayList<String>? {
        val gson = Gson()
        val string = utils.prefs.getString("poi_favorites", null)
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return  gson.fromJson(string,type)
    }

    /**
     * Ids are compared in string form, so stored ["3","7"] toggled with POI 7 becomes ["3"], and
     * toggled with POI 9 becomes ["3","7","9"].
     */
    fun favoriteToggle(poi: TrmPoi){
        val favorites = getFavorites()
        val id = poi.id.toString()
        val newFavorites = if (favorites != null){
            if (favorites.contains(id)){
                favorites.remove(id)
            } else {
                favorites.add(id)
            }
            favorites
        } else {
           arrayListOf(id)
        }
        saveFavorites(newFavorites)
    }

    fun init(ctx : Context, activity: Activity){
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(ctx).contentApi
        poiManager = PoiManager.getInstance(ctx)
    }


    /**
     * The coroutine only enqueues the call and finishes at once; results arrive later through the
     * callback. A body-less response posts nothing and leaves the cache unchanged.
     */
    fun requestAllPois(userLocation: Location?) = viewModelScope.launch {
        api.trmPois.enqueue(object : Callback<List<TrmPoi>> {
            override fun onResponse(call: Call<List<TrmPoi>>, response: Response<List<TrmPoi>>) {
                response.body()?.let { poisNew ->
                    var poiList = poisNew.filter { it.poiCategory != null }

                    // Without a location the filtered list keeps server order. POIs lacking
                    // coordinates sort as Float.MAX_VALUE, so they go last in their original
                    // relative order.
                    userLocation?.let {locationNew ->
                        poiList = poiList.sortedBy { poi ->
                            if(!poi.latlng.isNullOrEmpty())
                                poi.identifyDistance(locationNew)
                            else
                                Float.MAX_VALUE
                        }
                    }
                    poiResult.postValue(poiList)
                    // The full response is cached, including entries with a null poiCategory that
                    // were filtered out of the posted list. A later getSavedPois filters those
                    // entries out again.
                    poiManager.saveAllPois(poisNew)
                }
            }

            override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
                Log.e(TAG, "Something went wrong loading the POIs")
                // Observers receive null on failure and must treat it as an error rather than an
                // empty list.
                poiResult.value = null
            }
        })
    }

    /**
     * Runs on the IO dispatcher because the cache is read here. An empty cache falls back to a
     * network request with the same location.
     */
    fun getSavedPois(userLocation: Location) = viewModelScope.launch (Dispatchers.IO){
        val allSavedPois = poiManager.savedPois
        if (allSavedPois.isEmpty()) {
            requestAllPois(userLocation)
        } else {
            val sortedByDistancePois =
                allSavedPois.filter { it.poiCategory != null }.sortedBy { poi ->
                    if (!poi.latlng.isNullOrEmpty())
                        poi.identifyDistance(userLocation)
                    else Float.MAX_VALUE
                }
            // postValue is used because this code runs off the main thread.
            _poiResult.postValue(sortedByDistancePois)
        }
    }
}
