package talnolor

class PermissionResultHandler(val grantedCallback: ActivityResultLauncher<Array<String>>, val deniedCallback: Function2<Any?, Any?, Any?>) :
    ActivityResultCallback<Any> {
    /**
     * Only an explicit true for the camera permission counts as granted; a missing entry is
     * treated as denied.
     */
    override fun onActivityResult(o: Any) {
        val result = (o as Map<*, *>)["android.permission.CAMERA"]
        if (result == true) {
            grantedCallback.launch(null, null)
        } else {
            deniedCallback(null, true)
        }
    }
}
