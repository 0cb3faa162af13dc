package talnolor

/** The badge of a journey: its line name and the direction it runs to. */
data class Signet(
    val labelText: String,
    val targetText: String? = null,
    val icon: Icon? = null,
)
