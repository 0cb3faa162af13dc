package talnolor

/** Text style of a shown realtime time. */
enum class RealTimeVariantType { BODY3 }
