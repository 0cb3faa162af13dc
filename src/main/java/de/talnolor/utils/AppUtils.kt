@file:JvmName("AppUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Rect
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AnyRes
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IntegerRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.net.ConnectivityManagerCompat
import de.talnolor.android.utils.R
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Properties
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

const val ATTR_TAG_NEXT_GEN = "NXT"
const val ATTR_TAG_LEGACY = "LEGACY"
const val SERVICE_DESIGN_SYSTEM_ATTR = "SERVICE_DESIGN_SYSTEM_ATTR"

//  build config and related infos

/**
 * Holds the Application ID of the App built from this build config.
 */
val applicationId by lazy {
    // Read by reflection so this module compiles without the app's BuildConfig; any missing class,
    // field or type gives null.
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("APPLICATION_ID")?.tryGetValue(null) as? String
}

/**
 * Holds if this build config was compiled as library or app.
 */
val isLibrary by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("LIBRARY")?.tryGetValue(null) as? Boolean ?: false
}

/**
 * Holds the version label of the App, that it was compiled to.
 */
val versionLabel by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("VERSION_LABEL")?.tryGetValue(null) as? String
}

/**
 * Holds the flavor names used to compile this build of the App.
 */
val flavor by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("FLAVOR")?.tryGetValue(null) as? String
}

/**
 * @return the [versionCode] of the App.
 */
val versionCode by lazy {
    // Falls back to 0 when the field is missing or is not an Int.
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("VERSION_CODE")?.tryGetValue(null) as? Int ?: 0
}

/**
 * Extra version info.
 */
val versionDevelopInfo by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("VERSION_DEVELOP_INFO")?.tryGetValue(null) as? String
}

/**
 * Holds the build year of the app.
 */
val versionBuildYear by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_YEAR")?.tryGetValue(null) as? String
}

/**
 * Holds the build job variant of the app.
 */
val buildJobVariant by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_JOB_VARIANT")?.tryGetValue(null) as? String
}

/**
 * Holds if the app is a debug configuration.
 */
val isDebug = (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_TYPE")
    ?.tryGetValue(null) as? String)?.equals("DEBUG", ignoreCase = true) ?: false

/**
 * Holds the HCI version of the library, we support.
 */
val hciVersion by lazy {
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("HCI_VERSION")?.tryGetValue(null) as? String
}

/**
 * Holds the HCI version code of the library, we support.
 */
val hciVersionCode by lazy {
    // Falls back to 0.0 unless the field holds a Double.
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("HCI_VERSION_CODE")?.tryGetValue(null) as? Double ?: 0.0
}

fun getAppVersionName(displayFlavor: Boolean): String {
    // toString on a null value yields the text "null", so a missing field gives "null" rather than
    // null.
    val appVersionName = (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("TALNOLOR_VERSION_NAME")
        ?.tryGetValue(null) as? String).toString()
    // flavor may be null and is then printed as "null".
    return if (displayFlavor) "$appVersionName $flavor" else appVersionName
}

fun getFlavors(): Array<String> {
    // For example, a value of "a-b" yields ["a", "b"]; a missing field yields an empty array.
    return (tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_FLAVOR_NAME")?.tryGetValue(null) as? String)
        ?.split("-")?.toTypedArray() ?: arrayOf()
}

/**
 * Obtains the version name of the installed application package.
 *
 * @return Version name for the APK, otherwise null
 */
fun Context.getCoatVersionName(): String? {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (exception: PackageManager.NameNotFoundException) {
        null
    }
}

//  starter functions

fun Context.startActivityIfAvailable(intent: Intent?): Boolean = runCatching { startActivity(intent) }.isSuccess

@JvmOverloads
fun Context.viewUrl(url: String, flags: Int = 0) = startActivityIfAvailable(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(flags))

/**
 * Tries to open a SMS application with the given text.
 *
 * @param message the message to show or send
 * @param phoneNumber the number of the receiver
 * @return If the resolved intent runs successfully, false otherwise.
 */
@JvmOverloads
fun Context.sendSMS(message: String?, phoneNumber: String = ""): Boolean = startActivityIfAvailable(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")).apply {
    putExtra("sms_body", message)
})

@JvmOverloads
fun Context.sendMessage(title: String?, message: String?, email: String? = null) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        email?.let { putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, message)
    }
    startActivityIfAvailable(intent)
}

/**
 * Tries to resolve and initialize the speech recognizer environment by providing [RecognizerIntent.ACTION_RECOGNIZE_SPEECH].
 *
 * @param langModel One of the constants defined for the model: [RecognizerIntent.LANGUAGE_MODEL_FREE_FORM] or [RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH].
 * @return the resolved speech recognizer [Intent].
 */
@JvmOverloads
fun getSpeechIntent(langModel: String = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM) = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, langModel)

/**
 * Intent that opens the System settings for the current host application.
 */
val Context.systemSettingsIntent get() = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")).apply {
    addCategory(Intent.CATEGORY_DEFAULT)
    flags = Intent.FLAG_ACTIVITY_NEW_TASK
}

fun Context.openSystemPermissionSettingsForApp() = startActivity(systemSettingsIntent)

@SuppressLint("WrongConstant")
fun Context.isNextGen() = getSystemService(SERVICE_DESIGN_SYSTEM_ATTR) == ATTR_TAG_NEXT_GEN

@JvmOverloads
fun Context.openPlayStoreForApp(appId: String, fallback: Boolean = false, flags: Int = 0) = viewUrl("market://details?id=$appId", flags).let {
    // The web store URL is tried only if the market scheme could not be opened and fallback was
    // requested; otherwise the first result is returned.
    if(!it && fallback) viewUrl("https://play.google.com/store/apps/details?id=$appId", flags) else it
}

fun Context.getPlayServicesVersion() = try {
    val info = packageManager.getPackageInfo("com.google.android.gms", 0)
    "${info.versionName} (Code: ${info.versionCode})"
} catch (e: PackageManager.NameNotFoundException) {
    "missing"
}

private class SemaphoreRunnable(val mThreadAction: Runnable, val mSemaphore: Semaphore) : Runnable {
    override fun run() {
        try {
            // The release sits in finally so a throwing action still frees the waiting caller
            // instead of leaving it blocked until the timeout.
            mThreadAction.run()
        } finally {
            mSemaphore.release()
        }
    }
}

fun postOnHandlerAndWait(handler: Handler, action: Runnable) {
    // Running inline when already on the handler's looper avoids a deadlock: posting and then
    // blocking on the same thread would never let the action run.
    if (Looper.myLooper() == handler.looper) action.run() else {
        val semaphore = Semaphore(0)
        handler.post(SemaphoreRunnable(action, semaphore))
        try {
            // Waits at most 4000 ms; the return value of tryAcquire is ignored, so on timeout the
            // caller simply continues while the action may still run later on the handler thread.
            semaphore.tryAcquire(1000L * 4, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}

fun runOnUiThread(runnable: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        // Off the main thread the runnable is only queued, so this returns before it has run.
        Handler(Looper.getMainLooper()).post(runnable)
    }
}

fun runOnUiThreadAndWait(action: Runnable) {
    // On the main thread the action runs directly, because blocking the main thread while waiting
    // for Dispatchers.Main would never complete.
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        action.run()
        return
    }
    try {
        runBlocking {
            try {
                // After 4000 ms the wait is abandoned and the timeout is swallowed, so the caller
                // cannot tell whether the action finished; the async block is launched in
                // GlobalScope and is not cancelled by this timeout.
                withTimeout(4000) {
                    val deferred = GlobalScope.async(Dispatchers.Main) {
                        action.run()
                    }
                    deferred.await()
                }
            } catch (e: TimeoutCancellationException) {
            }
        }
    } catch (e: InterruptedException) {
        // Restores the interrupt flag so callers further up the stack can still see the
        // interruption.
        Thread.currentThread().interrupt()
    }
}

fun showKeyboard(view: View?) {
    view?.let {
        if (view.isAttachedToWindow) {
            showKeyboardWhenWindowIsFocused(it)
        } else {
            it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first so a later re-attach does not show the
                    // keyboard again.
                    it.removeOnAttachStateChangeListener(this)
                    showKeyboardWhenWindowIsFocused(v)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // ignore
                }
            })
        }
    }
}

fun Context.hideKeyboard(view: View?) {
    view?.let {
        getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

private fun showKeyboardNow(view: View) {
    // Deferred with post so the request runs after the current layout and focus handling on the
    // view's thread.
    view.post {
        view.context.getSystemService<InputMethodManager>()?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

private fun showKeyboardWhenWindowIsFocused(view: View) {
    if (view.hasWindowFocus()) {
        showKeyboardNow(view)
    } else {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver?.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboardNow(view)
                    // Removed only once focus is gained; focus-loss callbacks keep the listener
                    // registered.
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

fun isKeyboardVisible(view: View?): Boolean {
    if (view == null) return false
    val r = Rect()

    // r will be populated with the coordinates of your view that area still visible.
    view.getWindowVisibleDisplayFrame(r)
    // The difference between root height and the bottom of the visible frame is treated as the
    // keyboard; for example, a 2000 px root with a visible bottom at 1200 gives 800, which is
    // above 300 (15%), so it counts as visible.
    val heightDiff = view.rootView.height - r.bottom

    // if more than 15% of the screen, its probably a keyboard...
    return heightDiff > view.rootView.height * 0.15
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService<ConnectivityManager>()
    var available = false
    if (connectivityManager != null) {
        val networkInfo = connectivityManager.activeNetworkInfo
        available = networkInfo != null && networkInfo.isAvailable
    }
    return available
}

/**
 * Returns true when no ConnectivityManager is available, so a missing service never blocks the
 * user with the offline dialog.
 */
fun Context.isDeviceOnline() = getSystemService<ConnectivityManager>()?.let {
    @Suppress("DEPRECATION")
    it.allNetworks.find { network -> it.getNetworkInfo(network)?.state == NetworkInfo.State.CONNECTED } != null
} ?: true

fun Context.isDataSaverEnabled(): Boolean {
    val connectivityManager = getSystemService<ConnectivityManager>()
    return connectivityManager != null && ConnectivityManagerCompat.getRestrictBackgroundStatus(connectivityManager) == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
}

/**
 * Returns if a Play Store application is available on the device.
 *
 * @return true if a Play Store application is available on the device.
 */
fun Context.isPlayStoreAvailable(): Boolean {
    // An empty id is enough, since only the existence of a market-scheme handler is tested.
    return packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=")), PackageManager.MATCH_DEFAULT_ONLY) != null
}

@JvmOverloads
fun assertConnectivity(context: Context, onDismiss: () -> Unit = {}): Boolean {
    // The dialog is shown only when offline, and the caller still gets the result right away;
    // onDismiss fires only after that dialog closes.
    val online = context.isDeviceOnline()
    if (!online) {
        AlertDialog.Builder(context)
                .setTitle(context.obtainResourceIdFromAttribute(R.attr.offlineTitle))
                .setMessage(context.obtainResourceIdFromAttribute(R.attr.offlineMessage))
                .setOnDismissListener { onDismiss() }
                .setPositiveButton(context.obtainResourceIdFromAttribute(R.attr.offlineActionLabel)) { dialog, _ -> dialog.dismiss() }
                .show()
    }
    return online
}

/**
 * Check if current layout is right to left.
 *
 * @return true if current layout is right to left.
 */
fun Context.isRtl() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.dialPhoneNumber(phoneNumber: String) = startActivityIfAvailable(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phoneNumber") })

/**
 * Ask whether a voice input is possible on this device.
 *
 * @return whether a voice input is available on this device
 */
@SuppressLint("QueryPermissionsNeeded")
fun Context.isVoiceInputAvailable(): Boolean {
    val packageManager: PackageManager = packageManager
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    val listOfActivities = packageManager.queryIntentActivities(intent, 0)
    return listOfActivities.isNotEmpty()
}

/**
 * Get the user agent token by default.
 *
 * @return user agent token.
 */
fun getDefaultUserAgent(): String {
    val buffer = StringBuilder(64)
    buffer.append("Dalvik/")
    buffer.append(System.getProperty("java.vm.version"))
    buffer.append(" (Linux; U; Android ")
    val version: String? = Build.VERSION.RELEASE
    // Falls back to "1.0" when the release string is null or empty.
    buffer.append(if (version != null && version.isNotEmpty()) version else "1.0")
    // The model is added only for release builds of the OS, whose codename is "REL".
    if ("REL" == Build.VERSION.CODENAME) {
        val model = Build.MODEL
        if (model != null && model.isNotEmpty()) {
            buffer.append("; ")
            buffer.append(model)
        }
    }
    val id: String = Build.ID
    if (id != null && id.isNotEmpty()) {
        buffer.append(" Build/")
        buffer.append(id)
    }
    buffer.append(")")
    return buffer.toString()
}

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.getThemeAttrString(@AttrRes attrResId: Int): String? {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrResId, typedValue, true)
    // Returns null unless the attribute resolves to a string resource.
    return if (typedValue.type == TypedValue.TYPE_STRING) getString(typedValue.resourceId) else null
}

@ColorInt
fun Context.getThemeAttrColor(@AttrRes attrResId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrResId, typedValue, true)
    return if (typedValue.resourceId != 0) getColor(typedValue.resourceId) else typedValue.data
}

/**
 * Gets a resource Id referenced by a theme attribute.
 *
 * @param themeAttributeId id of a theme attribute (`android.R.attr`, etc.)
 * @return The referenced id.
 * @throws Resources.NotFoundException if no id can be resolved.
 */
@AnyRes
fun Context.obtainResourceIdFromAttribute(themeAttributeId: Int): Int {
    val attrs = theme.obtainStyledAttributes(intArrayOf(themeAttributeId))
    val resId = attrs.getResourceId(0, 0)
    // Recycled before the possible throw so the typed array is not leaked.
    attrs.recycle()
    // 0 is getResourceId's default, meaning the attribute is missing or not a reference, so this
    // throws instead of returning an invalid id.
    if (resId == 0) {
        throw Resources.NotFoundException("Could not find Resource referenced by Theme-Attribute \"${resources.getResourceName(themeAttributeId)}\"")
    }
    return resId
}

/**
 * Reads a raw resource file and returns the *.properties content as [Properties].
 *
 * @param resourceName the raw resource name without the trailing .properties extension.
 */
@SuppressLint("DiscouragedApi")
fun Context.readResourceTable(resourceName: String?): Properties? {
    // Returns null when no raw resource has this name; a missing or unreadable stream throws from
    // openRawResource or load.
    val id = resources.getIdentifier(resourceName, "raw", packageName)
    if (id == 0) return null
    val properties = Properties()
    InputStreamReader(resources.openRawResource(id), "UTF-8").use { properties.load(it) }
    return properties
}

/**
 * Gets resource ids of an array of resource ids provided as typed array resource.
 */
@JvmOverloads
fun getResourceArray(context: Context, @ArrayRes resArrayId: Int, @IntegerRes defaultValue: Int = 0): IntArray {
    val array = context.resources.obtainTypedArray(resArrayId)
    val result = ArrayList<Int>(array.length())
    // Entries that are not resource references are replaced by defaultValue.
    repeat(array.length()) {
        result.add(array.getResourceId(it, defaultValue))
    }
    array.recycle()
    return result.toIntArray()
}

/**
 * Method to convert pixels to device independent units.
 *
 * @param pixels The pixels.
 * @return The device independent amount.
 */
fun Context.pxToDp(pixels: Float): Float {
    val densityDpi = resources.displayMetrics.densityDpi.toFloat()
    // 160 dpi is the baseline density; for example, 300 px at 480 dpi gives 300 / 3 = 100 dp.
    return pixels / (densityDpi / 160)
}

/**
 * Method to convert device independent units to pixels.
 *
 * @param dp The device independent amount.
 * @return The rounded pixels.
 */
fun Context.dpToPx(dp: Float): Int {
    val density = resources.displayMetrics.density
    // For example, 10 dp at density 2.625 gives 26.25, rounded to 26 px.
    val pixels = density * dp
    return pixels.roundToInt()
}

fun Context.createImageFile(cacheDirectoryPath: String): File {
    // Second-level timestamps can repeat, and createTempFile's random suffix keeps names unique.
    val imageFileName = "img_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}_"
    val storageDir = File(cacheDir, cacheDirectoryPath)
    // The result of mkdir is ignored; if the directory cannot be created, createTempFile throws.
    storageDir.mkdir()
    return File.createTempFile(imageFileName, ".jpg", storageDir)
}

fun ShortcutManager.removeShortcuts(predict: (shortcutInfo: ShortcutInfo) -> Boolean) {
    // Only dynamic shortcuts whose info matches the predicate are removed, by their ids.
    removeDynamicShortcuts(dynamicShortcuts.filter(predict).map(ShortcutInfo::getId))
}

/**
 * Authority protecting the app `FileProvider`
 */
val Context.fileProviderAuthority get() = "${applicationContext.packageName}.haf_fileprovider"

fun Context.isSMSAvailable() = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)

fun Context.isGPSEnabled() = getSystemService<LocationManager>()?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

@SuppressLint("SourceLockedOrientationActivity")
fun Activity.configureRotation() {
    requestedOrientation = when {
        // Tablets follow the user's rotation setting; every other screen type is locked to
        // portrait.
        resources.getString(R.string.haf_screen_type) == "tablet" -> ActivityInfo.SCREEN_ORIENTATION_USER
        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * Kotlin callers reach the functions of this file as AppUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias AppUtils = AppUtilsObject

object AppUtilsObject {
    fun getAppVersionName(displayFlavor: Boolean): String = de.talnolor.utils.getAppVersionName(displayFlavor)
    fun getFlavors(): Array<String> = de.talnolor.utils.getFlavors()
    fun getCoatVersionName(receiver: Context): String? = receiver.getCoatVersionName()
    fun startActivityIfAvailable(receiver: Context, intent: Intent?): Boolean = receiver.startActivityIfAvailable(intent)
    fun viewUrl(receiver: Context, url: String, flags: Int = 0) = receiver.viewUrl(url, flags)
    fun getSpeechIntent(langModel: String = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM) = de.talnolor.utils.getSpeechIntent(langModel)
    fun openSystemPermissionSettingsForApp(receiver: Context) = receiver.openSystemPermissionSettingsForApp()
    fun isNextGen(receiver: Context) = receiver.isNextGen()
    fun openPlayStoreForApp(receiver: Context, appId: String, fallback: Boolean = false, flags: Int = 0) = receiver.openPlayStoreForApp(appId, fallback, flags)
    fun getPlayServicesVersion(receiver: Context) = receiver.getPlayServicesVersion()
    fun postOnHandlerAndWait(handler: Handler, action: Runnable) = de.talnolor.utils.postOnHandlerAndWait(handler, action)
    fun runOnUiThread(runnable: Runnable) = de.talnolor.utils.runOnUiThread(runnable)
    fun runOnUiThreadAndWait(action: Runnable) = de.talnolor.utils.runOnUiThreadAndWait(action)
    fun showKeyboard(view: View?) = de.talnolor.utils.showKeyboard(view)
    fun hideKeyboard(receiver: Context, view: View?) = receiver.hideKeyboard(view)
    fun isDeviceOnline(receiver: Context) = receiver.isDeviceOnline()
    fun isPlayStoreAvailable(receiver: Context): Boolean = receiver.isPlayStoreAvailable()
    fun assertConnectivity(context: Context, onDismiss: () -> Unit = {}): Boolean = de.talnolor.utils.assertConnectivity(context, onDismiss)
    fun isRtl(receiver: Context) = receiver.isRtl()
    fun isVoiceInputAvailable(receiver: Context): Boolean = receiver.isVoiceInputAvailable()
    fun hasPermission(receiver: Context, permission: String) = receiver.hasPermission(permission)
    fun obtainResourceIdFromAttribute(receiver: Context, themeAttributeId: Int): Int = receiver.obtainResourceIdFromAttribute(themeAttributeId)
    fun getResourceArray(context: Context, @ArrayRes resArrayId: Int, @IntegerRes defaultValue: Int = 0): IntArray = de.talnolor.utils.getResourceArray(context, resArrayId, defaultValue)
    fun dpToPx(receiver: Context, dp: Float): Int = receiver.dpToPx(dp)
    fun dpToPx(receiver: Context, dp: Int): Int = receiver.dpToPx(dp.toFloat())
    fun createImageFile(receiver: Context, cacheDirectoryPath: String): File = receiver.createImageFile(cacheDirectoryPath)
    fun removeShortcuts(receiver: ShortcutManager, predict: (shortcutInfo: ShortcutInfo) -> Boolean) = receiver.removeShortcuts(predict)
    fun isSMSAvailable(receiver: Context) = receiver.isSMSAvailable()
    fun isGPSEnabled(receiver: Context) = receiver.isGPSEnabled()
    fun configureRotation(receiver: Activity) = receiver.configureRotation()
    val isDebug get() = de.talnolor.utils.isDebug
    @JvmName("isDebugBuild") fun isDebug() = de.talnolor.utils.isDebug
    fun getVersionLabel() = versionLabel
    fun getVersionCode() = versionCode
    fun getVersionBuildYear() = versionBuildYear
    fun getHciVersion() = hciVersion
    fun getHciVersionCode() = hciVersionCode
    fun isLibrary() = de.talnolor.utils.isLibrary
    fun getSystemSettingsIntent(receiver: Context) = receiver.systemSettingsIntent
    fun getFileProviderAuthority(receiver: Context) = receiver.fileProviderAuthority
}
