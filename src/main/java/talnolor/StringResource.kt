package talnolor

/**
 * The texts of the nxt_ string resources that UiText2 refers to; ClimuliResourceProvider looks
 * each up as "nxt_" + its name.
 */
@Suppress("EnumEntryName")
enum class StringResource {
    distance_meters,
    distance_kilometers,
    distance_feet,
    distance_miles,
}
