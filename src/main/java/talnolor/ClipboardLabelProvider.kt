/*
 * Maps type codes 1 to 4 to the platform's cut, copy, paste and select-all strings and resolves
 * the chosen one through StringResourceHelper; any other code throws NullPointerException.
 */
package talnolor

class ClipboardLabelProvider(val type: Int) : Function2<Composer, Int, String> {

    override fun invoke(composer : Composer, changed : Int): String {
        composer.K(-1451087197)
        val text = when (type) {
            1 -> android.R.string.cut
            2 -> android.R.string.copy
            3 -> android.R.string.paste
            4 -> android.R.string.selectAll
            else -> throw NullPointerException()
        }
        val string = StringResourceHelper.getString(text, composer);
        composer.C()
        return string;
    }
}
