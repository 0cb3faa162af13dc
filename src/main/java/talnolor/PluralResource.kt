package talnolor

/**
 * The quantity texts of the nxt_ plurals resources; ClimuliResourceProvider looks each up as
 * "nxt_" + its name.
 */
enum class PluralResource
