/*
 * Maps product names, categories, section types and message texts to icon keys, using two JSON
 * mappings that are read from raw resources on first use. Each file lists names under an icon key,
 * and that is inverted into a name-to-key map. Product lookups try the name, then the category,
 * then the leading part of the name, and finally the icon of the filter option that matches the
 * class mask. A file that is missing or cannot be parsed yields an empty map.
 */
package de.talnolor.utils

import android.content.Context
import android.util.Log
import androidx.annotation.RawRes
import de.talnolor.common.R
import talnolor.ArrayKSerializer
import talnolor.ConSectionType
import talnolor.FilterOptionsStore
import talnolor.Json
import talnolor.LinkedHashMapSerializer
import talnolor.LocationProduct
import talnolor.ProductMask
import talnolor.Restriction
import talnolor.StringSerializer
import talnolor.Stop
import talnolor.decodeFrom
import talnolor.findOption
import java.io.IOException

class KernelResourceProvider(private val context: Context) {

    /**
     * The synchronized lazy delegate loads each mapping at most once per instance, on the first
     * lookup that needs it.
     */
    private val iconKeys = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { loadIconKeys(R.raw.haf_icon_keys) }
    private val messageIconKeys = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { loadIconKeys(R.raw.haf_paricon_keys) }

    companion object {

        private var defaultIconKeys: Map<String, String>? = null
        private var defaultMessageIconKeys: Map<String, String>? = null

        /**
         * Extracts the basic category (used for an icon key) from a specific product name
         */
        private fun extractCategory(catOut: String): String {
            // Scans while the lowercased character is a to z, '-' or above 'À'; for example "ICE
            // 123" stops at the space at index 3, giving "ICE".
            var i = 0
            while (i < catOut.length) {
                val c = catOut[i].lowercaseChar()
                // A string like "ICE 123" would result in "ICE" for example
                if ((c < 'a' || c >= '{') && c != '-' && c <= 'À') {
                    break
                }
                i++
            }
            return catOut.substring(0, i)
        }

        private fun readIconKeys(iconKeyJson: Map<String, List<String>>): Map<String, String> {
            val tmpKeys = ArrayList<Pair<String, String>>()

            // If a name is listed under several keys, toMap keeps the later pair, so the last key
            // in file order wins.
            for ((key, arr) in iconKeyJson) {
                tmpKeys.addAll(arr.map { Pair(it, key) })
            }

            return tmpKeys.toMap()
        }
    }

    private fun lookupIconKey(iconKey: String?): String? {
        // Input is trimmed and lowercased, so names in the file must be lowercase to match.
        return iconKey?.trim()?.lowercase()?.let { iconKeys.value[it] }
    }

    @Synchronized
    private fun loadIconKeys(@RawRes resId: Int): Map<String, String> {
        return try {
            context.resources.openRawResource(resId).use { rawStream ->
                readIconKeys(
                    Json.decodeFrom(
                        LinkedHashMapSerializer(StringSerializer, ArrayKSerializer(StringSerializer)),
                        rawStream
                    )
                )
            }
        } catch (e: IOException) {
            Log.e("IconKeyProvider", "could not parse icon key mapping", e)
            mapOf()
        } catch (e: IllegalArgumentException) {
            Log.e("IconKeyProvider", "could not parse icon key mapping", e)
            mapOf()
        }
    }

    fun getIconKeyFromClassMask(productClassMask: ProductMask): String? {
        // Loads the default product filter options on every call and returns the icon resource of
        // the option matching the mask, or null.
        return FilterOptionsStore.load(
            context,
            FilterOptionsStore.ProductFilterUseCaseType.DEFAULT,
            emptyList()
        ).findOption(productClassMask)?.icon?.iconResource
    }

    fun getIconKey(product: LocationProduct) = getIconKey(product.name, product.category, product.productClass)

    /**
     * For example, "ICE 123" with no direct entry tries the category, then "ice", then the class
     * mask; "" means nothing matched.
     */
    fun getIconKey(productName: String?, category: String?, productClass: ProductMask) =
        lookupIconKey(productName)
            ?: lookupIconKey(category)
            ?: lookupIconKey(productName?.let(Companion::extractCategory))
            ?: getIconKeyFromClassMask(productClass)
            ?: ""

    fun getIconKey(sectionType: ConSectionType): String {
        return lookupIconKey(sectionType.toString()) ?: ""
    }

    fun getMessageIconKey(text: String?): String? {
        if (text == null)
            return null
        // Message texts are only trimmed, not lowercased, and any non-null text without an entry
        // gets "attr_info".
        return messageIconKeys.value.getOrElse(text.trim()) { "attr_info" }
    }

    fun hasMessageIcon(text: String?) = messageIconKeys.value.containsKey(text?.trim())

    fun getRestrictionDescription(restriction: Restriction?,
                                  stopList: List<Stop>?,
                                  prefix: String = " (",
                                  separator: String = "; ",
                                  suffix: String = ")") : String {

        val text = ""
        val desc = ""

        if (text.isEmpty() && desc.isEmpty()) {
            return ""
        }

        val sb = StringBuilder(prefix).append(text)
        if (text.isNotEmpty() && desc.isNotEmpty()) {
            sb.append(separator)
        }
        return sb.append(desc)
            .append(suffix)
            .toString()

    }



}
