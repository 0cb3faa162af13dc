/*
 * Builds the settings list of permission rows and shows each one as a ShowPermissionButton. The
 * init block turns each permission group into at most one PermissionItem, using the first
 * permission in the group that this Android version offers. It seeds that item's state with the
 * current grant state, then drops rows whose title repeats and flags the last row.
 * onBindViewHolder fills the button from the item and keeps one PermissionStateObserver per holder
 * attached to that item's state, tied to the settings fragment's lifecycle. Clicks go to a
 * PermissionClickListener built from this adapter and the item.
 */
package talnolor

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.ShowPermissionButton
import de.talnolor.utils.PermissionUtils

class PermissionListAdapter(
    permissionGroup: List<Array<String>>,
    val context: Context,
    private val lifecycleOwner: SettingsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Remembers the item and observer from its latest bind, so a rebind can unhook the old
     * observer from the old item's state before attaching a new one.
     */
    class ButtonViewHolder(val button: ShowPermissionButton) : RecyclerView.ViewHolder(button) {
        var boundItem: PermissionItem? = null
        var observer: PermissionStateObserver? = null
    }

    /**
     * Rows in display order, built in init; getItemCount and onBindViewHolder index straight into
     * this list.
     */
    val items = ArrayList<PermissionItem>()

    init {
        // firstNotNullOfOrNull takes the first permission in the group that the when maps to a
        // non-null item, and return@forEach skips a group that has none. For example, a group
        // holding READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE gives a storage row from the
        // read entry on API 30, while on API 33 both map to null and the group adds nothing.
        permissionGroup.forEach { permission ->
            var item = permission.firstNotNullOfOrNull { permission ->
                when (permission) {
                    android.Manifest.permission.ACCESS_FINE_LOCATION -> {
                        // From Android Q on, the location row offers always, foreground and never;
                        // below Q it offers on, foreground and off.
                        val allowAlways = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        if (allowAlways) {
                            PermissionItem(
                                context.getString(R.string.haf_settings_permissions_name_location),
                                ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_location),
                                context.getString(R.string.haf_settings_permissions_location_descr),
                                R.string.haf_settings_permissions_always,
                                R.string.haf_settings_permissions_foreground,
                                R.string.haf_settings_permissions_never
                            )
                        } else {
                            PermissionItem(
                                context.getString(R.string.haf_settings_permissions_name_location),
                                ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_location),
                                context.getString(R.string.haf_settings_permissions_location_descr),
                                R.string.haf_settings_permissions_on,
                                R.string.haf_settings_permissions_foreground,
                                R.string.haf_settings_permissions_off
                            )
                        }
                    }

                    android.Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        // Storage read is offered only below API 33 and storage write only below
                        // API 30. Both produce the same title, so the title dedup below keeps a
                        // single storage row when separate groups yield both.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            PermissionItem(
                                context.getString(R.string.haf_settings_permissions_name_storage),
                                ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_storage),
                                context.getString(R.string.haf_settings_permissions_storage_descr),
                                "permission-storage"
                            )
                        } else null
                    }

                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            PermissionItem(
                                context.getString(R.string.haf_settings_permissions_name_storage),
                                ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_storage),
                                context.getString(R.string.haf_settings_permissions_storage_descr),
                                "permission-storage"
                            )
                        } else null
                    }

                    android.Manifest.permission.READ_CONTACTS -> {
                        PermissionItem(
                            context.getString(R.string.haf_settings_permissions_name_contacts),
                            ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_contacts),
                            context.getString(R.string.haf_settings_permissions_contacts_descr),
                            "permission-contacts"
                        )
                    }

                    android.Manifest.permission.ACTIVITY_RECOGNITION -> {
                        PermissionItem(
                            context.getString(R.string.haf_settings_permissions_name_physical_activity),
                            ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_activity),
                            context.getString(R.string.haf_settings_permissions_physical_activity_descr),
                            "permission-physical-activity"
                        )
                    }

                    android.Manifest.permission.CAMERA -> {
                        PermissionItem(
                            context.getString(R.string.haf_settings_permissions_name_camera),
                            ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_camera),
                            context.getString(R.string.haf_settings_permissions_camera_descr),
                            "permission-camera"
                        )
                    }

                    android.Manifest.permission.POST_NOTIFICATIONS -> {
                        // The push row is built only from API 33 on; on older versions this group
                        // maps to null and yields no row.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionItem(
                                context.getString(R.string.haf_settings_push),
                                ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_settings_push),
                                context.getString(R.string.haf_settings_push_description),
                                "permission-push"
                            )
                        } else null
                    }

                    android.Manifest.permission.READ_PHONE_STATE -> {
                        PermissionItem(
                            context.getString(R.string.haf_settings_permissions_name_phone_state),
                            ContextCompatHelper.drawableLoader.getDrawable(context, R.drawable.haf_ic_phone),
                            context.getString(R.string.haf_settings_permissions_phone_state_descr),
                            "permission-phonestate"
                        )
                    }

                    else -> null
                }
            } ?: return@forEach
            // The item keeps the whole group, not just the permission that matched, so the state
            // read below covers every permission in the group.
            item.permissions = permission

            // Seeds the observable state once here; bound buttons learn of later changes only
            // through the observer attached in onBindViewHolder.
            item.state.value = PermissionUtils.getPermissionsState(context, permission)
            items.add(item)
        }

        val seen = HashSet<String>()
        // seen.add returns false for a title already met, so the filter keeps the first item with
        // each title and preserves the original order.
        val unique = items.filter { seen.add(it.title) }
        // the last entry is drawn without a divider
        unique.lastOrNull()?.granted = true

        // items is a val, so its contents are replaced in place rather than the list being
        // reassigned.
        items.clear()
        items.addAll(unique)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // All rows share one view type, so every holder is the same button, sized to fill the
        // list's width and wrap its content.
        val button = ShowPermissionButton(parent.context, null, ShowPermissionButton.DEFAULT_FLAGS3)
        button.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ButtonViewHolder(button)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only ButtonViewHolder instances.
        val buttonViewHolder = holder as ButtonViewHolder
        // RecyclerView passes a position from 0 up to getItemCount() - 1, so this index stays
        // within items.
        val item = items[position]
        val button = buttonViewHolder.button
        button.setIcon(item.icon)
        button.setTitle(item.title)
        button.setDescription(item.description)
        // Detaches the observer left by a previous bind before registering one for this item.
        buttonViewHolder.observer?.let { buttonViewHolder.boundItem?.state?.removeObserver(it) }
        val observer = PermissionStateObserver(button, item)
        buttonViewHolder.boundItem = item
        buttonViewHolder.observer = observer
        // Registering with the settings fragment as lifecycle owner ties the observer to that
        // fragment, while the holder fields above let the next bind detach it sooner.
        item.state.observe(lifecycleOwner, observer)
        // Here granted acts as the no-divider flag that init sets on the last unique row.
        button.setDividerVisible(!item.granted)
        // A fresh listener on each bind captures this adapter and the current item, so a recycled
        // view acts on the row it now shows.
        buttonViewHolder.itemView.setOnClickListener(PermissionClickListener(this, item))
    }

    var callback: PermissionActionListener? = null

    override fun getItemCount(): Int = items.size
}
