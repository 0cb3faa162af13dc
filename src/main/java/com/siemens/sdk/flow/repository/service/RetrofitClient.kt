/*
 * Builds three Retrofit service interfaces once per process, one each for the content, loyalty and
 * POI back ends, each on its own OkHttp client. getInstance creates the single instance on its
 * first call and returns it afterwards, so the context passed first is the one the interceptors
 * keep. The content client reads dates as epoch milliseconds and rewrites URLs with
 * ContentInterceptor. The loyalty and POI clients parse dates with a fixed pattern and add user
 * and key parameters through AuthInterceptor.
 */
package com.siemens.sdk.flow.repository.service

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.siemens.sdk.flow.repository.ContentApi
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.PoiApi
import com.siemens.sdk.flow.utils.LibConst
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * @brief Retrofit Client class
 */
class RetrofitClient private constructor(context: Context) {

    val loyaltyApi: LoyaltyApi
    val contentApi: ContentApi
    val poiApi: PoiApi

    /**
     * Create http client for retrofit
     * @param interceptors : list of interceptors
     * @return OkHttpClient instance
     */
    private fun createHttpClient(interceptors: List<Interceptor>): OkHttpClient {
        val client = OkHttpClient().newBuilder().apply {
            // Write and read each wait at most 10 seconds, and the connect timeout is left at
            // OkHttp's default.
            val timeout = 10L
            writeTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)

            // Add interceptors
            interceptors.forEach(this::addInterceptor)
        }
        return client.build()
    }

    /**
     * Create logging interceptor
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE logs nothing, so the interceptor stays in the chain without producing
            // output.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    companion object {
        private var instance: RetrofitClient? = null

        /**
         * Get RetrofitClient instance
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): RetrofitClient {
            // getInstance is synchronized, so two threads calling at once cannot each build an
            // instance.
            if (instance == null) instance = RetrofitClient(context)
            return instance!!
        }

        /**
         * Deserialize date given as a number or a numeric string of milliseconds
         */
        private fun deserializeDate(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?,
        ): Date {
            val primitive = json.asJsonPrimitive
            // A JSON number 1500 and a string "1500" both become the Date 1500 ms after the epoch,
            // while a non-numeric string makes toLong throw NumberFormatException.
            return if (primitive.isNumber) Date(primitive.asNumber.toLong()) else Date(primitive.asString.toLong())
        }
    }

    /**
     * Init instance
     */
    init {
        // Each base URL gets a trailing slash because Retrofit requires base URLs to end in one.
        var builder = Retrofit.Builder().addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(
                        Date::class.java,
                        JsonDeserializer<Date> { json, typeOfT, deserializationContext ->
                            deserializeDate(json, typeOfT, deserializationContext)
                        }
                    ).create()
            )
        ).client(
            createHttpClient(
                listOf(
                    createLoggingInterceptor(),
                    ContentInterceptor(context)
                )
            )
        ).baseUrl("${LibConst.getInstance().BASE_URL_CONTENT}/")
        contentApi = builder.build().create(ContentApi::class.java)


        // The loyalty and POI builders differ only in base URL, and their date pattern expects a
        // numeric zone offset such as +0100.
        builder = Retrofit.Builder().addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
            )
        ).client(
            createHttpClient(
                listOf(
                    createLoggingInterceptor(),
                    AuthInterceptor(context)
                )
            )
        ).baseUrl("${LibConst.getInstance().BASE_URL_LOY}/")
        loyaltyApi = builder.build().create(LoyaltyApi::class.java)


        builder = Retrofit.Builder().addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
            )
        ).client(
            createHttpClient(
                listOf(
                    createLoggingInterceptor(),
                    AuthInterceptor(context)
                )
            )
        ).baseUrl("${LibConst.getInstance().BASE_URL_POI}/")
        poiApi = builder.build().create(PoiApi::class.java)

    }
}
