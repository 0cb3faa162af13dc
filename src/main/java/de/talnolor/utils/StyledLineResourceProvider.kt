package de.talnolor.utils

import android.content.Context
import android.graphics.Color
import de.talnolor.common.R
import talnolor.ConSection
import talnolor.Journey
import talnolor.LineStyle
import talnolor.StyledLine
import talnolor.detailStyle
import talnolor.overviewStyle

/**
 * Provides resources needed for drawing journey lines.
 */
open class StyledLineResourceProvider : ProductResourceProvider {

    /**
     * Set by every constructor; the useFallback flag decides whether it or the inherited product
     * colors are used.
     */
    private val lineConfig: StyledLine

    constructor(context: Context, journeyProduct: Journey, lineConfig: StyledLine) :
        super(context, journeyProduct) {
        this.lineConfig = lineConfig
    }

    constructor(context: Context, con: ConSection, lineConfig: StyledLine) : super(context, con) {
        this.lineConfig = lineConfig
    }

    /**
     * The line style to indicate a change.
     */
    constructor(context: Context) : super(context, context.resources.getString(R.string.haf_prodkey_walk)) {
        // A change line has no product, so an empty, dotted fallback style is built on the walk
        // product key.
        lineConfig = StyledLine(lineType = LineStyle.DOTTED, isFallbackNeeded = true)
    }

    /**
     * Returns the color to use as line color. If the [StyledLine] for this provider has
     * [StyledLine.useFallback] set to true, this function falls back to the background color
     * of the underlying [ProductResourceProvider].
     * If that is set to 'white', it instead uses the underlying provider's foreground color.
     *
     * @return a color int that represents the line color.
     */
    fun getLineBackgroundColor(): Int {
        return when {
            lineConfig.useFallback -> when {
                // A white fallback background is replaced with the foreground color, probably so
                // the line stays visible on light screens.
                backgroundColor == Color.WHITE -> foregroundColor
                else -> backgroundColor
            }
            else -> lineConfig.backgroundColor.getColorIntOrTransparent()
        }
    }

    /**
     * Returns the color to use as border color. If the [StyledLine] for this provider has
     * [StyledLine.useFallback] set to true, this function falls back to the border color
     * of the underlying [ProductResourceProvider].
     *
     * @return a color int that represents the border color.
     */
    fun getLineBorderColor(): Int {
        return when {
            lineConfig.useFallback -> borderColor
            else -> lineConfig.borderColor.getColorIntOrTransparent()
        }
    }

    /**
     * Returns the style with which the line is supposed to be drawn.
     *
     * @return the style with which the line is supposed to be drawn.
     */
    fun getLineStyle(): LineStyle? {
        return lineConfig.lineType
    }

    /**
     * Returns an [ProductResourceProvider] instance to access the [StyledLine.startIcon]
     * from the [lineConfig].<br></br>
     * If `lineConfig` has [StyledLine.useFallback] set to true,
     * this methods returns the underlying [ProductResourceProvider] instance on `this`
     * and discards the rest.
     * Otherwise a new [ProductResourceProvider] is generated with the
     * `startIcon`-Icon from `lineConfig`.
     *
     * @return an instance of [ProductResourceProvider]
     */
    fun getStartIconResources(): ProductResourceProvider {
        return when {
            // Returns this provider itself, so the icon comes from the product the provider was
            // built for.
            lineConfig.useFallback -> this
            else -> ProductResourceProvider(context, lineConfig.startIcon)
        }
    }


    /**
     * Returns an [ProductResourceProvider] instance to access the [StyledLine.endIcon]
     * from the [lineConfig].<br></br>
     * If `lineConfig` has [StyledLine.useFallback] set to true,
     * this methods returns the underlying [ProductResourceProvider] instance on `this`
     * and discards the rest.
     * Otherwise a new [ProductResourceProvider] is generated with the
     * `endIcon`-Icon from `lineConfig`.
     *
     * @return an instance of [ProductResourceProvider]
     */
    fun getEndIconResources(): ProductResourceProvider {
        return when {
            // Same rule as getStartIconResources, but using the end icon.
            lineConfig.useFallback -> this
            else -> ProductResourceProvider(context, lineConfig.endIcon)
        }
    }

    companion object {

        /**
         * Produces an instance of `StyledLineResourceProvider` specifically for journey details.
         *
         * @param context the [Context] instance in which the components are created.
         * @param journeyProduct the [ConSection] from which everything should be set up.
         * @return an instance of `StyledLineResourceProvider` with an icon to be used within a details view.
         */
        @JvmStatic
        fun forDetails(context: Context, journeyProduct: ConSection): StyledLineResourceProvider {
            // The detail style is chosen here; forOverview differs only in using overviewStyle.
            return StyledLineResourceProvider(context, journeyProduct, journeyProduct.detailStyle)
        }

        /**
         * Produces an instance of `StyledLineResourceProvider` specifically for journey details.
         *
         * @param context the [Context] instance in which the components are created.
         * @param journeyProduct the [Journey] from which everything should be set up.
         * @return an instance of StyledLineResourceProvider.
         */
        @JvmStatic
        fun forDetails(context: Context, journeyProduct: Journey): StyledLineResourceProvider {
            return StyledLineResourceProvider(context, journeyProduct, journeyProduct.detailStyle)
        }

        /**
         * Produces an instance of `StyledLineResourceProvider` specifically for journey overview.
         *
         * @param context the [Context] instance in which the components are created.
         * @param journeyProduct the [ConSection] from which everything should be set up.
         * @return an instance of StyledLineResourceProvider with an icon to be used for an overview.
         */
        @JvmStatic
        fun forOverview(context: Context, journeyProduct: ConSection): StyledLineResourceProvider {
            return StyledLineResourceProvider(context, journeyProduct, journeyProduct.overviewStyle)
        }

        /**
         * Produces an instance of StyledLineResourceProvider specifically for drawing change lines in a journey's details view.
         *
         * @param context the [Context] to be used when creating the underlying components.
         * @return an instance of `StyledLineResourceProvider` for a change line.
         */
        @JvmStatic
        fun forChange(context: Context): StyledLineResourceProvider {
            // Change lines use the fixed dotted fallback from the context-only constructor.
            return StyledLineResourceProvider(context)
        }
    }
}
