package talnolor

class ParamsListener(val owner: Any) : ResultCallback<Map<String, Boolean>> {
    /**
     * Opens the gate whatever the permission results are; the owner must be a PermissionCheckTask.
     */
    override fun onResult(params: Map<String, Boolean>) {
        (owner as PermissionCheckTask).resultGate.open()
    }
}
