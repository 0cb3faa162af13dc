/*
 * Adapts a wrapped caller contract to a Unit-input contract: intents are built with the launcher's
 * stored permission as input, and results are parsed by that same wrapped contract.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

public class ContractLauncher(public val launcher: ContactsPermissionLauncher<Any, Any>) :
    ActivityResultContract<Unit, Any?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        launcher.callerContract.parseResult(resultCode, intent)

    override fun createIntent(context: Context, input: Unit): Intent {
        val permission: Any = this.launcher.permission
        val obj: Context = context
        return this.launcher.callerContract.createIntent(obj, permission)
    }
}
