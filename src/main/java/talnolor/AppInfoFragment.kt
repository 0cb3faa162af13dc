package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.AppInfoFormatter

class AppInfoFragment : TalnolorFragment() {
    init {
        defaultMenuActionsEnabled = true
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedBundle: Bundle?,
    ): View? {

        setTitle(requireContext().resources.getString(R.string.haf_settings_about))

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.haf_screen_app_info, container, false) as ViewGroup

        // requireActivity throws if the fragment is not attached; the activity serves as the
        // Context for the model and the strings.
        val context = requireActivity()
        val entries = AppInfoModel(context)

        presentTitle(view, context)
        presentCopyright(view, context)
        presentLegal(view, entries)
        presentEntries(view, inflater, entries)

        return view
    }

    /**
     * The helpers take every input as a parameter and touch no fragment state.
     */
    private companion object {

        private fun presentCopyright(view: View, context: Context) {
            val copyrightText = view.findViewById<TextView>(R.id.text_app_info_copyright)
            if (copyrightText != null) {
                val copyrightString = AppInfoFormatter.getCopyrightString(context)
                copyrightText.text = copyrightString
            }
        }

        private fun presentEntries(view: View, inflater: LayoutInflater, entries: AppInfoModel) {
            val tableLayout = view.findViewById<TableLayout>(R.id.table_app_info)
            if (tableLayout != null) {
                entries.entries.forEach { entry ->
                    val tableRow = inflater.inflate(R.layout.haf_row_app_info, tableLayout, false) as TableRow
                    val labelView = tableRow.findViewById<TextView>(R.id.text_app_info_label)
                    val valueView = tableRow.findViewById<TextView>(R.id.text_app_info_value)
                    labelView?.text = entry.label
                    valueView?.text = entry.value
                    // Only entries with a prompt make their value clickable, and the listener
                    // receives that prompt.
                    entry.prompt?.let { action ->
                        valueView.setOnClickListener(LogPasswordPromptClickListener(action))
                    }
                    tableLayout.addView(tableRow)
                }
            }
        }

        private fun presentLegal(view: View, entries: AppInfoModel) {
            view.findViewById<View>(R.id.text_app_info_legal)?.apply {
                // The click on the legal text gets an ActionClickListener built from the same
                // model that supplies the rows.
                this.setOnClickListener(ActionClickListener(entries))
            }
        }

        private fun presentTitle(view: View, context: Context) {
            val titleText = view.findViewById<TextView>(R.id.text_title)
            if (titleText != null) {
                val appName = context.getString(R.string.haf_app_name)
                titleText.text = appName
            }
        }
    }
}

/** The app info menu entry opens this screen under that name. */
typealias AppInfoScreen = AppInfoFragment
