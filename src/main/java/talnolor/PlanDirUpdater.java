/*
 * Prepares offline plan data for the native talnolor library and rotates plan data updates.
 * initKernel loads the library and, when no OFFLINE_PLAN_DIR is configured, copies bundled assets
 * into the included-plan directory. It then selects the plan directory and initializes the kernel
 * only when one qualifies. runUpdateFirstPart rolls back or installs updates across three
 * configured directories (current, new, old) using the marker files finish and starttest, and
 * checkRestartNeeded reports on the same starttest marker. The static planDir holds the directory
 * that initKernel chose.
 */
package talnolor;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.jni.HLibTalnolorKernel;
import de.talnolor.utils.ReflectionUtilsKt;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public final class PlanDirUpdater {

    /**
     * Set by each initKernel call inside the class lock: the chosen plan directory, or null when
     * no candidate holds plan data.
     */
    public static File planDir;

    /**
     * Resolves a MainConfig value as a path relative to the external files directory and returns
     * null only when the key has no value. If getExternalFilesDir returns null, the File
     * constructor treats the parent as absent and yields the bare relative path.
     */
    @Nullable
    public static File resolvePlanDir(@NonNull Activity context, String configKey) {
        String dirRelative = MainConfig.instance.getString(configKey);
        if (dirRelative == null) return null;
        return new File(context.getExternalFilesDir(null), dirRelative);
    }

    /**
     * Leaves planDir null and skips HLibTalnolorKernel.initialize when no candidate directory
     * qualifies.
     */
    public static void initKernel(Activity activity) {
        new WeakReference<>(activity);

        // The class lock keeps two callers from copying assets into the same directory, or setting
        // planDir, at the same time.
        synchronized (PlanDirUpdater.class) {
            File planDirCandidate;

            System.loadLibrary("talnolor");
            // The copy runs first because the fallback candidate below is the directory it fills.
            PlanDirUpdater.copyPlansFromAssets(activity);

            if (!TextUtils.isEmpty(MainConfig.instance.getString("OFFLINE_PLAN_DIR"))) {
                planDirCandidate = resolvePlanDir(activity, "OFFLINE_PLAN_DIR");
            } else {
                planDirCandidate = new File(activity.getFilesDir(), "included-plan");
            }

            // A candidate must be a directory that contains a planb or pooldir entry. Any other
            // outcome clears planDir, which also replaces a value left by an earlier call.
            if (planDirCandidate != null
                    && planDirCandidate.isDirectory()
                    && (new File(planDirCandidate, "planb").exists()
                    || new File(planDirCandidate, "pooldir").exists())) {
                planDir = planDirCandidate;
            } else {
                planDir = null;
            }

            if (planDir == null || !planDir.exists()) {
                return;
            }
            planDir.getAbsolutePath();
            HLibTalnolorKernel.initialize();
        }
    }

    public static void copyPlansFromAssets(Activity context) {
        // Plan data is only copied from the assets if no OFFLINE_PLAN_DIR is configured
        if (!TextUtils.isEmpty(MainConfig.instance.getString("OFFLINE_PLAN_DIR"))) {
            return;
        }

        boolean planDirExists;
        File planDir;
        planDir = new File(context.getFilesDir(), "included-plan");
        // An existing directory, even an empty one, counts as already copied, so its contents are
        // not refreshed here.
        planDirExists = planDir.exists();

        if (planDirExists) {
            return;
        }

        try {
            boolean success;

            // A copy that fails with an I/O error removes the directory again (see below), so a
            // later start copies anew.
            success = planDir.mkdirs();
            if (!success) {
                throw new IllegalStateException("Could not create plan data directory");
            }

            // If an IllegalStateException escapes from here, the directory stays in place, and on
            // the next start the exists check above skips copying.
            copyAssetsDir(context, "included-plan", planDir);
        } catch (IOException e) {
            // I/O failures are logged and the partial directory is removed so a later start copies
            // again; the IllegalStateExceptions thrown for failed mkdirs or createNewFile propagate
            // to the caller.
            Log.e("TalnolorKernel", "copyPlansFromAssets: " + Log.getStackTraceString(e));
            FilesKt.deleteRecursively(planDir);
        }
    }

    /**
     * Mirrors the asset folder path into target. An entry whose own listing is non-empty becomes a
     * directory and is copied recursively; any other entry is streamed into a newly created file.
     * For example, asset included-plan/a/b.bin becomes target/a/b.bin.
     */
    public static void copyAssetsDir(Activity context, String path, File target) throws IOException {
        AssetManager manager;
        String[] files;

        manager = context.getAssets();
        // A null listing throws IllegalStateException rather than IOException, so
        // copyPlansFromAssets does not catch it.
        files = manager.list(path);
        if (files == null) {
            throw new IllegalStateException("TALNOLOR files not found in assets.");
        }
        for (String filename : files) {
            String newFilename;
            InputStream _in;
            OutputStream _out;
            File targetFile;

            newFilename = path + File.separator + filename;
            targetFile = new File(target, filename);

            String[] subFiles = manager.list(newFilename);

            if (subFiles != null && subFiles.length > 0) {
                // mkdirs also returns false when the directory already exists, so copying over an
                // existing subdirectory throws.
                boolean isCreated = targetFile.mkdirs();
                if (!isCreated) {
                    throw new IllegalStateException("Could not create plan data directory " + filename);
                }

                copyAssetsDir(context, newFilename, targetFile);
            } else {
                // createNewFile returns false for an existing file, so an existing file is not
                // overwritten and the method throws instead.
                boolean isCreated = targetFile.createNewFile();
                if (!isCreated) {
                    throw new IllegalStateException("Could not create plan file " + filename);
                }

                _in = manager.open(newFilename);
                try {
                    _out = new FileOutputStream(targetFile);
                    try {
                        // Transfer bytes from in to out
                        byte[] buf = new byte[0xffff];
                        // Reads up to 65535 bytes (0xffff) at a time. read returns -1 at end of
                        // stream, which ends the loop.
                        int len;
                        // Streams are closed whether or not the copy succeeds.
                        while ((len = _in.read(buf)) > 0) {
                            _out.write(buf, 0, len);
                        }
                        _out.flush();
                    } finally {
                        _out.close();
                    }
                } finally {
                    _in.close();
                }
            }
        }
    }

    /**
     * Returns 0 when OFFLINE_PLAN_DIR or OFFLINE_PLAN_DIR_OLD is unset or when no updater activity
     * class exists, 2 when the current plan directory holds starttest, and 3 otherwise. The
     * starttest check comes first, so 2 is returned even without the updater class.
     */
    public static int checkRestartNeeded(Activity activity) {
        final File planDir = resolvePlanDir(activity, "OFFLINE_PLAN_DIR");
        final File planDirOld = resolvePlanDir(activity, "OFFLINE_PLAN_DIR_OLD");

        if (planDir == null || planDirOld == null) {
            // update feature not enabled
            return 0;
        }

        File starttestFile;

        Log.i("update", "---update second part begin");

        Log.i("update", "checking for starttest");
        // runUpdateFirstPart creates this file in the plan directory right after it installs an
        // update.
        starttestFile = new File(planDir, "starttest");
        if (starttestFile.exists()) {
            Log.i("update", "starttest found");
            Log.i("update", "talnolor not initialized, trigger restart");
            return 2;
        }
        Log.i("update", "talnolor not initialized");

        if (!ReflectionUtilsKt.classExists("de.talnolor.updater.MainActivity")) {
            // no updater activity available
            return 0;
        }

        return 3;
    }

    /**
     * Rolls back a failed plan data update or installs a downloaded one.
     *
     * @return 1 if a step failed, else 0
     */
    public static int runUpdateFirstPart(Activity activity) {
        File planDir, planDirNew, planDirOld;

        // All three directories must be configured; if any is missing, the method returns 0 before
        // touching a file.
        planDir = resolvePlanDir(activity, "OFFLINE_PLAN_DIR");
        planDirNew = resolvePlanDir(activity, "OFFLINE_PLAN_DIR_NEW");
        planDirOld = resolvePlanDir(activity, "OFFLINE_PLAN_DIR_OLD");

        // check configuration
        if (planDir == null) {
            // no plan dir configured, we can return without error
            return 0;
        }

        if (planDirNew == null) {
            // no update possible
            return 0;
        }

        if (planDirOld == null) {
            // no rollback possible
            return 0;
        }

        // ---- update first part ----

        Log.i("update", "---update first part begin");

        // ---- rollback ----

        Log.i("update", "checking for problem");

        // A starttest file still present in the current directory triggers a rollback of the last
        // installed update.
        if (new File(planDir, "starttest").exists()) {
            Log.i("update", "starttest found");
            Log.i("update", "rollback");

            // If planDirNew exists, the failed data is deleted so that planDirNew is kept.
            // Otherwise the failed data moves to planDirNew with its starttest file, which stops
            // the install step below from installing it again.
            if (planDirNew.exists()) {
                Log.i("update", planDirNew + " exists, delete plandata dir " + planDir);
                if (!FilesKt.deleteRecursively(planDir)) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            } else {
                Log.i("update", "move " + planDir + " to " + planDirNew);
                if (!planDir.renameTo(planDirNew)) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            }

            Log.i("update", "check for old plandata");
            // Without an old directory, the current directory stays absent after rollback, because
            // it was deleted or moved above.
            if (planDirOld.exists()) {
                Log.i("update", "move " + planDirOld + " to " + planDir);
                if (!planDirOld.renameTo(planDir)) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            }
        }

        // ---- install ----

        Log.i("update", "checking for updates");
        // A starttest file in planDirNew marks data that a rollback moved back, so only a new
        // directory with finish and without starttest is installed.
        if (new File(planDirNew, "finish").exists() && !new File(planDirNew, "starttest").exists()) {
            Log.i("update", "new update found");
            Log.i("update", "install update");

            // The steps run in order: delete old, move current to old, move new to current. Any
            // failure returns 1 at once, so if the last rename fails there is no current directory
            // and the previous data sits in planDirOld.
            if (planDirOld.exists()) {
                Log.i("update", "old dir found, delete");
                if (!FilesKt.deleteRecursively(planDirOld)) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            }

            if (planDir.exists()) {
                Log.i("update", "move " + planDir + " to " + planDirOld);
                if (!planDir.renameTo(planDirOld)) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            }

            Log.i("update", "move " + planDirNew + " to " + planDir);
            if (!planDirNew.renameTo(planDir)) {
                Log.i("update", "fail!!!!!");
                return 1;
            }

            try {
                Log.i("update", "createfile starttest");
                // While this marker exists, checkRestartNeeded returns 2, and a later
                // runUpdateFirstPart that still finds it rolls the install back.
                if (!new File(planDir, "starttest").createNewFile()) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            } catch (Exception e) {
                // An I/O error from createNewFile is logged and reported as 1, like the other
                // failures.
                Log.i("update", "Exception " + e.getMessage());
                return 1;
            }
        }

        Log.i("update", "---update first part end");

        return 0;
    }
}
