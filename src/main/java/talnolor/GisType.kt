package talnolor

/** Individual-transport kind of a connection (U: public transport or unknown). */
enum class GisType { U, WALKONLY, BIKEONLY, CARONLY }
