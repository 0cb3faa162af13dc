/*
 * Explains missing permissions before they are requested. It collects the permissions that are
 * neither granted in the check result nor held by the app. It then builds one message with a
 * bold-titled section for location, contacts and storage, separated by blank lines. If any section
 * was added, it shows a dialog whose OK button is wired to the request. Otherwise it answers the
 * request's callback with true at once.
 */
package talnolor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;
import de.talnolor.utils.PermissionUtils;
import de.talnolor.utils.TalnolorTextUtils;

import java.util.ArrayList;

public final class PermissionRationaleDialog {

    public final BaseActivity context;

    public PermissionRationaleDialog(BaseActivity context) {
        this.context = context;
    }

    public static Spanned formatTitle(CharSequence title) {
        // For example, the title "Location" becomes a bold "Location:" followed by a space, so the
        // rationale text runs on directly after it.
        return TalnolorTextUtils.fromHtml("<b>" + title + ":</b> ");
    }

    public final boolean hasMissingPermissions(PermissionCheckResult permissions) {
        // True when at least one permission passes both checks in getMissingPermissions.
        return !getMissingPermissions(permissions).isEmpty();
    }

    public final void showPermissionRationale(PermissionCheckResult permissions, RationaleAnswer request) {
        ArrayList arrayList = getMissingPermissions(permissions);
        Context context = this.context;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        PositiveClickListener listener = new PositiveClickListener(request);
        dialogBuilder.setPositiveButton(R.string.haf_ok, listener);
        dialogBuilder.setTitle(R.string.haf_permission_appstart_rationale_title);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only fine location is checked; other location permissions do not add this section.
        if (arrayList.contains("android.permission.ACCESS_FINE_LOCATION")) {
            spannableStringBuilder.append(formatTitle(context.getText(R.string.haf_permission_location_rationale_title)));
            spannableStringBuilder.append(context.getText(R.string.haf_permission_location_rationale));
        }
        if (arrayList.contains("android.permission.READ_CONTACTS")) {
            // The separator is added only when an earlier section exists, so the message never
            // starts with blank lines.
            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append(TalnolorTextUtils.fromHtml("<br><br>"));
            }
            spannableStringBuilder.append(formatTitle(context.getText(R.string.haf_permission_contacts_rationale_title)));
            spannableStringBuilder.append(context.getText(R.string.haf_permission_contacts_rationale));
        }
        // Either storage permission adds the same single section, so both missing still yield one
        // paragraph.
        if (arrayList.contains("android.permission.WRITE_EXTERNAL_STORAGE") || arrayList.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append(TalnolorTextUtils.fromHtml("<br><br>"));
            }
            spannableStringBuilder.append(formatTitle(context.getText(R.string.haf_permission_external_storage_rationale_title)));
            spannableStringBuilder.append(context.getText(R.string.haf_permission_external_storage_plandata_rationale));
        }
        // The builder stays empty when none of the covered permissions is missing, even if other
        // missing permissions exist; the request is then approved without a dialog.
        if (spannableStringBuilder.length() == 0) {
            request.callback.accept(Boolean.TRUE);
        } else {
            dialogBuilder.setMessage(spannableStringBuilder);
            dialogBuilder.create().show();
        }
    }

    public final ArrayList getMissingPermissions(PermissionCheckResult permissions) {
        ArrayList arrayList = new ArrayList<>();
        for (String str : permissions.keySet()) {
            // A permission is listed only when the check result says it is not granted and
            // PermissionUtils reports it missing for this activity. The list follows keySet
            // iteration order.
            if (!permissions.isGranted(str) && PermissionUtils.isPermissionMissing(this.context, str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }
}
