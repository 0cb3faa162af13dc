/*
 * Shows a three-column grid of avatars from the shared avatar store, with a confirm button below
 * it. onAttach sets the screen title, onCreateView inflates the layout, and onViewCreated wires
 * the grid. The adapter that fills the grid is the same one handed to the confirm click listener.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R

/**
 * Avatar choice for kids apps
 */
class AvatarSelectFragment : BaseFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        titleEnabled = true
        val title = requireContext().getString(R.string.haf_kids_heading_choose_avatar)
        setTitle(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.haf_kidsapp_avatar_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val avatarSelection: RecyclerView = view.findViewById(R.id.kidsapp_avatar_selection)
        val avatarStore = AvatarStore.getInstance(requireContext())
        val adapter = AvatarAdapter(avatarStore)
        avatarSelection.adapter = adapter
        // Three avatars per row.
        avatarSelection.layoutManager = GridLayoutManager(context, 3)

        val confirm: Button = view.findViewById(R.id.kidsapp_button_avatar_confirm)
        // The listener receives both this fragment and the adapter behind the grid.
        confirm.setOnClickListener(ConfirmClickListener(this, adapter))
    }

}
