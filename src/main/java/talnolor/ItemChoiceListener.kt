package talnolor

import android.app.Dialog
import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * An onClick listener that shows a single-choice dialog for an option of a [SingleOptionProvider].
 */
public class ItemChoiceListener(
  @JvmField public val provider: SingleOptionProvider,
  @JvmField public val option: SingleOption,
  @JvmField public val itemList: ItemList,
  @JvmField public val caption: String?,
  @JvmField public val items: Array<String>,
) : View.OnClickListener {
  /**
   * Called when the view is clicked; shows the dialog with the current value checked.
   *
   * @param view The view.
   */
  public override fun onClick(view: View?) {
    // Binds the option before the dialog is built so that the choice listener applies to this
    // option.
    provider.bind(option)
    val builder: AlertDialog.Builder = AlertDialog.Builder(provider.context)
    val key: String = itemList.getKey()
    // When the stored value is not in the list, indexOf gives -1 and the dialog opens with no item
    // checked.
    val defaultPosition: Int = itemList.indexOf(provider.preferences.get(key))
    builder.setTitle(caption)
    val onClickListener = ChoiceDialogClickListener3(itemList, provider)
    builder.setSingleChoiceItems(items, defaultPosition, onClickListener)
    val dialog: Dialog = builder.create()
    dialog.show()
  }

}
