/*
 * Backs a POI details screen by loading one POI by id through the API client and publishing it,
 * plus a loading flag, as single events for the UI to observe. It also keeps a favorites list of
 * POI ids as a JSON string in the preferences that Utils exposes, which favoriteToggle reads,
 * changes and writes back. init must run before any other member, because the fields it sets are
 * lateinit and reading them earlier throws.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.siemens.sdk.flow.poi.PoiManager
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.PoiApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Preferences key under which the favorites list is saved as a JSON array of id strings.
 */
private const val FAVORITES = "poi_favorites"

class PoiDetailsViewModel : ViewModel() {
    val TAG: String = "PoiDetailsViewModel"
    private lateinit var utils: Utils
    private lateinit var poiManager: PoiManager
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context
    private lateinit var api: PoiApi

    /**
     * requestPoiById posts false on every outcome but never posts true, so a caller that wants a
     * loading state calls startLoading itself.
     */
    private val _isLoading: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    val isLoading: SingleLiveEvent<Boolean>
        get() = _isLoading

    private val _poiResult: SingleLiveEvent<TrmPoi> by lazy { SingleLiveEvent<TrmPoi>() }
    val poiResult: SingleLiveEvent<TrmPoi>
        get() = _poiResult

    /**
     * Returns null when nothing has been saved under the key yet, and otherwise the list parsed
     * from the stored JSON.
     */
    fun getFavorites(): ArrayList<String>? {
        val gson = Gson()
        return gson.fromJson(utils.getPrefs().getString(FAVORITES, null), object : TypeToken<ArrayList<String?>?>() {}.type) as ArrayList<String>?
    }

    private fun saveFavorites(favorites: ArrayList<String>?) {
        val editor = utils.getPrefs().edit()
        val gson = Gson()
        val json = gson.toJson(favorites)
        editor.putString(FAVORITES, json)
        editor.apply()
    }

    /**
     * Flips one POI's membership: with 3 and 7 stored, toggling 7 leaves just 3 and toggling 5
     * gives 3, 7, 5. With nothing stored, a new one-item list is made, and the contains check
     * keeps toggling from adding duplicates.
     */
    fun favoriteToggle(poi: TrmPoi) {
        var favorites = getFavorites()
        val favoriteId = poi.id.toString()
        if (favorites != null) {
            if (favorites.contains(favoriteId)) {
                favorites.remove(favoriteId)
            } else {
                favorites.add(favoriteId)
            }
        } else {
            favorites = arrayListOf(favoriteId)
        }
        saveFavorites(favorites)
    }

    /**
     * A null key gives an empty string without calling Utils.
     */
    fun getLabel(key: String?): String {
        if (key != null) {
            return utils.getLabel(key)
        }
        return ""
    }

    /**
     * Must be called before the other methods, because it fills the lateinit fields;
     * RetrofitClient keeps whichever context reaches it first.
     */
    fun init(ctx: Context, activity: Activity) {
        context = ctx
        utils = Utils.getInstance().init(activity)
        poiManager = PoiManager.getInstance(ctx)
        api = RetrofitClient.getInstance(ctx).poiApi

    }

    /**
     * enqueue runs the call asynchronously, so the returned Job finishes once the request is
     * queued, not when the POI arrives; the outcome is delivered only through poiResult.
     */
    fun requestPoiById(id: Int): Job {
        return viewModelScope.launch {
            api.getPoiById(id)
                .enqueue(object : Callback<List<TrmPoi>> {
                    override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
                        Log.e(TAG, "Something went wrong loading the POI with id $id")
                        // A null result tells observers the load failed; loading is stopped on
                        // this path too.
                        _poiResult.postValue(null)
                        stopLoading()
                    }

                    override fun onResponse(call: Call<List<TrmPoi>>, response: Response<List<TrmPoi>>) {
                        // A null body, as on an HTTP error, posts a null result, so observers see
                        // the load failed.
                        response.body()?.let {
                            if (it.isNotEmpty()) {
                                // Only the first element of the list is used; loading stops on
                                // every path.
                                _poiResult.postValue(it.first())
                                stopLoading()
                            } else {
                                _poiResult.postValue(null)
                                stopLoading()
                            }
                        } ?: run {
                            _poiResult.postValue(null)
                            stopLoading()
                        }
                    }
                })
        }
    }

    /**
     * postValue may be called from any thread and hands the value to observers on the main thread.
     */
    fun startLoading() {
        _isLoading.postValue(true)
    }

    fun stopLoading() {
        _isLoading.postValue(false)
    }
}
