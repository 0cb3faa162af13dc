package talnolor

/**
 * index defaults to 0 when omitted (no icon), also from Java.
 */
class TalnolorViewTag(
    @JvmField
    val tag: String,
    titleResId: Int,
    icon: Int = 0,
    @JvmField
    val talnolorView: TalnolorFragment
) {
    @JvmField
    val position: Int = titleResId

    @JvmField
    val index: Int = icon

    constructor(tag: String, position: Int, talnolorView: TalnolorFragment) : this(tag, position, 0, talnolorView)

    companion object {
        /** The tab under the names the station picker's tabs give it. */
        operator fun invoke(tag: String, tab: Int, icon: Int, content: TalnolorFragment) =
            TalnolorViewTag(tag, tab, icon, content)
    }
}
