package talnolor

/** Text style of a shown time. */
enum class TimeVariantType { BODY3 }
