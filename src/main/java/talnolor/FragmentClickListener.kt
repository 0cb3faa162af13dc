/*
 * Handles clicks for two fragment types, and the kind given at construction picks which one. For
 * kind 0, it builds a launcher shortcut from the shortcut dialog's inputs. It then adds the legacy
 * install-shortcut extras, name and icon, to the result intent and asks ShortcutManager to pin the
 * shortcut with a broadcast callback. For any other kind, it opens a departure date-time picker
 * for the taxi booking form.
 */
package talnolor

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.IconCompat
import de.talnolor.android.R
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class FragmentClickListener(target: TalnolorFragment, kind: Int) : View.OnClickListener {
    val kind = kind
    val target = target
    override fun onClick(v: View?) {
        // Kind 0 expects a ShortcutDialogFragment; every other kind expects a TaxiBookingFragment.
        // A mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as ShortcutDialogFragment
                // The checkbox states are copied onto the shortcut target before its intent is
                // built below.
                fragment.shortcutTarget.primaryOption = fragment.primaryOptionCheckBox.isChecked
                fragment.shortcutTarget.secondaryOption = fragment.secondaryOptionCheckBox.isChecked
                val context = fragment.requireContext()
                // The shortcut id is the string form of a new DateTime's timestamp.
                val shortcutId: String = DateTime().timestamp().toString()
                val shortcut = ShortcutInfoBuilder()
                shortcut.context = context
                shortcut.id = shortcutId
                shortcut.label = fragment.labelInput.text.toString()
                // The connection mipmap is used when the target type is 2; the station mipmap is
                // used for every other type.
                shortcut.icon = IconCompat.b(
                    if (fragment.shortcutTarget.type == 2) R.mipmap.haf_icon_connection else R.mipmap.haf_icon_station,
                    fragment.requireContext()
                )
                // The intents array holds exactly one intent, so the last intent used below is
                // this one.
                shortcut.intents = arrayOf(fragment.shortcutTarget.createIntent(fragment.requireContext()))
                // A blank label input throws IllegalArgumentException here, before anything is
                // requested from ShortcutManager.
                if (TextUtils.isEmpty(shortcut.label)) {
                    throw IllegalArgumentException("Shortcut must have a non-empty label")
                }
                if (shortcut.intents == null || shortcut.intents!!.isEmpty()) {
                    throw IllegalArgumentException("Shortcut must have an intent")
                }
                val sm = fragment.requireContext().getSystemService(ShortcutManager::class.java)
                // createShortcutResultIntent may return null, and in that case an empty Intent is
                // used in its place.
                var shortcutIntent = sm.createShortcutResultIntent(shortcut.toShortcutInfo())
                if (shortcutIntent == null) {
                    shortcutIntent = Intent()
                }
                // The shortcut's last intent and its label are added under the legacy
                // install-shortcut extra keys.
                shortcutIntent = shortcutIntent.putExtra(
                    "android.intent.extra.shortcut.INTENT",
                    shortcut.intents!![shortcut.intents!!.size - 1]
                ).putExtra("android.intent.extra.shortcut.NAME", shortcut.label.toString())
                if (shortcut.icon != null) {
                    val shortcutContext = shortcut.context
                    val icon: IconCompat = shortcut.icon!!
                    // For resource icons (type 2), mObj1 holds a "package:type/entry" string. For
                    // example, "pkg:mipmap/icon" gives resPackageName "pkg", resType "mipmap" and
                    // resEntry "icon".
                    if (icon.mType == 2 && icon.mObj1 != null) {
                        val resPackage = icon.mObj1 as String
                        if (resPackage.contains(":")) {
                            // A name without "/" after the colon makes get(1) throw
                            // IndexOutOfBoundsException.
                            val resName: String = resPackage.split(":").get(1)
                            val resType: String = resName.split("/").get(0)
                            val resEntry: String = resName.split("/").get(1)
                            val resPackageName: String = resPackage.split(":").get(0)
                            // resolve resource id from icon package
                            if ("0_resource_name_obfuscated" == resEntry) {
                                Log.i(
                                    "IconCompat",
                                    "Found obfuscated resource, not trying to update resource id for it"
                                )
                            } else {
                                val appPackage = icon.getResPackage()
                                // The "android" package resolves to the system resources; any
                                // other package resolves to that app's resources. When the package
                                // cannot be found, an error is logged and the result is null, and
                                // the !! on the next statement then throws NullPointerException.
                                var resources = if ("android" == appPackage) {
                                    Resources.getSystem()
                                } else {
                                    val packageManager = shortcutContext.packageManager
                                    try {
                                        val applicationInfo: ApplicationInfo? =
                                            packageManager.getApplicationInfo(appPackage, PackageManager.GET_UNINSTALLED_PACKAGES)
                                        if (applicationInfo != null) {
                                            packageManager.getResourcesForApplication(applicationInfo)
                                        } else {
                                            null
                                        }
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        Log.e("IconCompat", "Unable to find pkg=" + appPackage + " for icon", e)
                                        null
                                    }
                                }
                                // The id is looked up by entry, type and package name;
                                // getIdentifier returns 0 when no match is found.
                                val resId: Int = resources!!.getIdentifier(resEntry, resType, resPackageName)
                                // A changed id overwrites mInt1, so the ICON_RESOURCE extra below
                                // uses the looked-up id.
                                if (icon.mInt1 != resId) {
                                    Log.i("IconCompat", "Id has changed for " + appPackage + " " + resPackage)
                                    icon.mInt1 = resId
                                }
                            }
                        }
                    }
                    // Type 1 puts the bitmap directly. Type 2 puts a resource reference resolved
                    // through the package context. Type 5 puts the bitmap after passing it through
                    // IconCompat.a. Any other type throws IllegalArgumentException.
                    val T = icon.mType
                    if (T == 1) {
                        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon.mObj1 as Bitmap)
                    } else if ((T == 2)){
                        val packageName: String? = icon.getResPackage()
                        try {
                            // If the icon's package cannot be found, the lookup error is rethrown
                            // as IllegalArgumentException that names mObj1.
                            var packageContext = shortcutContext.createPackageContext(packageName,0)
                            shortcutIntent.putExtra(
                                "android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(
                                    packageContext, icon.mInt1
                                )
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            throw IllegalArgumentException(
                                "Can't find package " + icon.mObj1, e
                            )
                        }
                    } else if (T == 5){
                        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", IconCompat.a(icon.mObj1 as Bitmap))
                    } else {
                        throw IllegalArgumentException("Icon type not supported for intent shortcuts")
                    }
                }
                // The immutable broadcast PendingIntent wraps the result intent with request code
                // 0. Its IntentSender is passed to requestPinShortcut, which sends it once the
                // shortcut is pinned.
                val intent = PendingIntent.getBroadcast(fragment.getContext(), 0, shortcutIntent, PendingIntent.FLAG_IMMUTABLE);
                // toShortcutInfo is called again on the same builder, so the pinned info matches
                // the one given to createShortcutResultIntent.
                fragment.requireContext().getSystemService(ShortcutManager::class.java)
                    .requestPinShortcut(shortcut.toShortcutInfo(), intent.intentSender)

                // A back press is dispatched right after the pin request; the click does not wait
                // for the pin result.
                fragment.dispatchOnBackPressed()
            }
            else -> {
                val fr = target as TaxiBookingFragment
                val context = fr.requireContext()
                // The picker starts from the form's current day filter and reports back through a
                // LastLocationHandler2 bound to this fragment.
                val dayFilter = fr.formViewModel.currentState().dayFilter
                val dateTimePicker = DateTimePicker(context, dayFilter, true, LastLocationHandler2(fr))
                dateTimePicker.departureVisible = true
                dateTimePicker.arrivalVisible = false
                // The views are refreshed after the departure and arrival flags are set and before
                // the picker is shown.
                dateTimePicker.refreshViews()
                dateTimePicker.show()
            }
        }
    }
}
