package de.talnolor.utils.options

import android.content.Context
import android.util.SparseArray
import androidx.annotation.RawRes
import de.talnolor.app.MainConfig
import de.talnolor.utils.TalnolorTextUtils
import talnolor.GroupOption
import talnolor.IntRequestOption
import talnolor.ItemList
import kotlinx.serialization.json.Json
import talnolor.OptionDefinitionFilter
import talnolor.OptionUiDefinition
import talnolor.ValueStore2
import talnolor.getOptionsConfig
import kotlinx.serialization.json.decodeFromStream
import java.io.IOException

/**
 * Utility method for display request options.
 */
object RequestOptionsUtils {

    /**
     * Parsed definitions keyed by raw resource id; each file is read and filtered once per
     * process.
     */
    private val uiDefinitionsCache = SparseArray<GroupOption>()

    /**
     * Finds the enum option for the given key.
     */
    @JvmStatic
    fun getEnumOption(options: ValueStore2?, key: String): ItemList? {

        if (options == null) return null

        val option = options.options.getOption(key)

        // isEnum is checked before the cast, so a non-enum option yields null instead of a
        // ClassCastException.
        if (option != null && option.isEnum) {
            return option as ItemList
        }

        return null
    }

    /**
     * Finds the integer option for the given key. Only valid instances are returned, i.e. instances
     * with both a minimum and a maximum value.
     */
    @JvmStatic
    fun getLimitedIntOption(options: ValueStore2?, key: String): IntRequestOption? {

        if (options == null) return null

        val option = options.options.getOption(key)

        if (option is IntRequestOption) {
            // Options with an open range are treated as absent.
            if (option.minValue != null && option.maxValue != null) {
                // Only return valid options, i.e. options which have a enabled range.
                return option
            }
        }

        return null
    }

    /**
     * Returns a text describing the given option.
     */
    @JvmStatic
    fun getOptionDescription(
        context: Context,
        option: OptionUiDefinition
    ): String {

        val defaultDescription = getOptionName(context, option)

        return TalnolorTextUtils.getResourceStringByName(context, option.descriptionKey, defaultDescription) ?: defaultDescription
    }

    /**
     * Returns a text describing the given option, prepared to be used as label in an
     * option description. In contrast to [getOptionDescription] this method returns
     * the option name if no description label is defined.
     */
    @JvmStatic
    fun getOptionDescriptionLabel(
        context: Context,
        option: OptionUiDefinition
    ): String {

        // Without a description label the plain option name is used.
        if (option.descriptionLabel == null) {
            return getOptionName(context, option)
        }

        // Note that the lookup uses descriptionLabel, falling back to the option name.
        return TalnolorTextUtils.getResourceStringByName(context, option.descriptionLabel!!, getOptionName(context, option))
            ?: getOptionName(context, option)
    }

    @JvmStatic
    fun getOptionName(context: Context, option: OptionUiDefinition): String {
        return TalnolorTextUtils.getResourceStringByName(context, option.nameKey, -1) ?: ""
    }

    @JvmStatic
    fun getUiDefinitions(context: Context, @RawRes jsonFile: Int): GroupOption {
        var definitions = uiDefinitionsCache[jsonFile]
        if (definitions != null) {
            return definitions
        }

        try {
            // The parsed tree is filtered to options present in the main config; if nothing
            // remains, an empty group is cached.
            definitions = context.resources.openRawResource(jsonFile).use { inputStream ->
                OptionDefinitionFilter.filterAvailable(
                    Json.decodeFromStream(
                        GroupOption.serializer(),
                        inputStream
                    ),
                    MainConfig.instance.getOptionsConfig().options.keys
                ) ?: GroupOption()
            }
        } catch (e: IllegalArgumentException) {
            // Parse and read failures both surface as IllegalArgumentException with the cause
            // kept.
            throw IllegalArgumentException("Could not parse option UI definitions", e)
        } catch (e: IOException) {
            throw IllegalArgumentException("Could not parse option UI definitions", e)
        }

        // Only successful results are cached, so a failing file is retried on every call.
        uiDefinitionsCache.put(jsonFile, definitions)
        return definitions
    }
}
