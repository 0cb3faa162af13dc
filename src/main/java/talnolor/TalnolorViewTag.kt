package talnolor

/**
 * index defaults to 0 when omitted; JvmOverloads makes that default usable from Java.
 */
class TalnolorViewTag @JvmOverloads constructor(
    @JvmField
    val tag: String,
    @JvmField
    val position: Int,
    @JvmField
    val index: Int = 0,
    @JvmField
    val talnolorView: TalnolorFragment
)
