package talnolor

/**
 * The option groups of the request screens that no options definition file describes: the
 * request's product choice, and the entries of the request's own fields that the flags ask for.
 */
object CommonOptionsFactory {

    /**
     * The products, then the board's direction filter when [stationTable] is set, then the vias,
     * the anti-vias and the line filter of a trip request as their flags ask.
     */
    @JvmStatic
    fun createGroup(stationTable: Boolean, vias: Boolean, antiVias: Boolean, lineFilter: Boolean): GroupOption {
        val entries = mutableListOf<OptionUiDefinition>(OptionUiDefinitionImpl(OptionUiDefinition.OptionKind.PRODUCTS))
        if (stationTable) entries += OptionUiDefinitionImpl(OptionUiDefinition.OptionKind.DIRECTION)
        if (vias) entries += OptionUiDefinitionImpl(OptionUiDefinition.OptionKind.VIA)
        if (antiVias) entries += OptionUiDefinitionImpl(OptionUiDefinition.OptionKind.ANTIVIA)
        if (lineFilter) entries += OptionUiDefinitionImpl(OptionUiDefinition.OptionKind.LINEFILTER)
        return GroupOption(children = entries, showDividers = true)
    }
}
