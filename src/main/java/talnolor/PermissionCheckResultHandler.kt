package talnolor

/**
 * The start's permission request answered without the system dialog (all granted already): the
 * permission check task goes on.
 */
class PermissionCheckResultHandler(private val task: PermissionCheckTask) : ResultCallback5 {
    override fun onResult(result: PermissionResult) {
        task.resultGate.release()
    }
}
