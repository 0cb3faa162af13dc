/*
 * Keeps points of interest fetched over the network in a private shared-preferences store and in
 * an in-memory list. Both fetch methods run only when the flavor switch is on. They enqueue async
 * calls, and each non-null response body, minus POIs without a category, goes to saveAllPois.
 * saveAllPois writes JSON to prefs on a background coroutine and then replaces cachedPois. Reads
 * go through savedPois, which falls back to prefs while the memory list is empty.
 */
package com.siemens.sdk.flow.poi

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.ContentApi
import com.siemens.sdk.flow.repository.PoiApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingletonHolder
import java.util.Date
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PoiManager private constructor(val context: Context) {
    /* The service to fetch the POIs */
    private val api: PoiApi
    private val cdn: ContentApi


    /* The shared preferences to save the POIs */
    internal val prefs: SharedPreferences

    /* The setting if the current flavor supports the POi service */
    private var isPoiEnabled = false

    /**
     * Memory copy of the stored POIs; an empty list means not loaded, so savedPois reads prefs
     * again.
     */
    var cachedPois: List<TrmPoi>
    val TAG: String = "PoiManager"

    /**
     * The single instance is built from a Context through SingletonHolder.
     */
    companion object : SingletonHolder<PoiManager, Context>(::PoiManager) {
        private const val POI_DB = "poi_db"
        private const val CACHED_POIS = "pois"

    }

    init {
        api = RetrofitClient.getInstance(context).poiApi
        cdn = RetrofitClient.getInstance(context).contentApi
        prefs = this.context.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
        isPoiEnabled = context.resources.getBoolean(R.bool.setting_trm_poi_switch)
        cachedPois = emptyList()
    }

    /**
     * Runs h only when the POI switch resource is true; otherwise no request is made.
     */
    private fun execute(h: () -> Unit) {
        if (isPoiEnabled)
            h()
        else {
            val method = h.javaClass.enclosingMethod
            method?.name
        }
    }

    fun getAndSavePoisFromS3() {
        execute {
            cdn.getTrmPois().enqueue(object : Callback<List<TrmPoi>?> {
                override fun onResponse(
                    call: Call<List<TrmPoi>?>,
                    response: Response<List<TrmPoi>?>
                ) {
                    // Retrofit gives a null body for unsuccessful responses, so those leave the
                    // cache unchanged.
                    val pois = response.body() ?: return
                    // POIs without a category are dropped before anything is saved.
                    saveAllPois(pois.filter { poi -> poi.poiCategory != null })
                }

                override fun onFailure(call: Call<List<TrmPoi>?>, throwable: Throwable) {
                    // Failures are ignored; the cached POIs stay as they are.
                }
            })
        }
    }

    fun getAndSavePoisFromService() {
        execute {
            this.api.trmPois.enqueue(object : Callback<List<TrmPoi>?> {
                override fun onResponse(
                    call: Call<List<TrmPoi>?>,
                    response: Response<List<TrmPoi>?>
                ) {
                    val pois = response.body() ?: return
                    saveAllPois(pois.filter { poi -> poi.poiCategory != null })
                }

                override fun onFailure(call: Call<List<TrmPoi>?>, throwable: Throwable) {
                    // Failures are ignored; the cached POIs stay as they are.
                }
            })
        }
    }

    fun getPoiById(id: Int): TrmPoi {
        val pois: List<TrmPoi> = savedPois
        if (pois.isEmpty()) {
            getAndSavePoisFromS3()
            // The refresh is asynchronous, so this call still throws; a later call may find the
            // POIs.
            throw NoSuchElementException("getSavedPois: No POI with $id was found.")
        } else {
            // first throws NoSuchElementException when no POI has this id.
            return pois.first { poi -> poi.id == id }
        }
    }

    val savedPois: List<TrmPoi>
        get() {
            val startTime = Date().time
            // Prefs are parsed only while the memory list is empty, so an empty stored list is
            // re-read on every access.
            if (cachedPois.isEmpty()) {
                try {
                    val gson = Gson()
                    // The "[]" default yields an empty list when nothing was saved yet.
                    val json = prefs.getString(CACHED_POIS, "[]")
                    val type = object : TypeToken<List<TrmPoi?>?>() {}.type
                    cachedPois = gson.fromJson(json, type)
                } catch (jse: JsonParseException) {
                    Log.e(TAG, "getSavedPois: Something went wrong from POI cache.")
                }
            }
            val size = cachedPois.size
            val endTime = Date().time
            val time = endTime - startTime
            Log.i(TAG, "getSavedPois: Took $time ms")
            return cachedPois
        }

    fun saveAllPois(pois: List<TrmPoi>?): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            // A null or empty list is ignored, so a save never clears stored POIs.
            if (pois.isNullOrEmpty()) {
                return@launch
            }

            val gson = Gson()
            val json = gson.toJson(pois)
            // apply queues the write without blocking, and the memory list is replaced right
            // after.
            prefs.edit().putString(CACHED_POIS, json).apply()

            cachedPois = pois
        }
    }
}
