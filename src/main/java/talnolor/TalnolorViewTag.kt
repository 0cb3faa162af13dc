package talnolor

/**
 * index defaults to 0 when omitted (no icon), also from Java.
 */
class TalnolorViewTag(
    @JvmField
    val tag: String,
    @JvmField
    val position: Int,
    @JvmField
    val index: Int = 0,
    @JvmField
    val talnolorView: TalnolorFragment
) {
    constructor(tag: String, position: Int, talnolorView: TalnolorFragment) : this(tag, position, 0, talnolorView)
}
