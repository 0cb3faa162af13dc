/*
 * Background job that keeps locally stored resource blobs in line with a backend's resource
 * manifest. handleIntent picks verify or update mode from the intent action and the stored version
 * hash. In update mode it may fetch the manifest, replaces the stored list and prunes unreferenced
 * files. Every resource in the chosen list is then checked by hash and downloaded again, with
 * retries, when needed. Per-file and finished local broadcasts report progress, while the static
 * sState flag lets other code ask isWorking during a run.
 */
package de.rendavia.mticket.services.resources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.RequestException2;
import de.rendavia.mticket.model.manifest.BaseManifest;
import de.rendavia.mticket.model.resource.Resource;
import de.rendavia.mticket.model.resource.ResourceManifest;
import de.rendavia.mticket.peer.resource.ResourcePeer;
import de.rendavia.mticket.request.resource.FileDownloadRequest;
import de.rendavia.mticket.request.resource.ResourceListRequest;
import de.rendavia.mticket.services.BaseHttpService;

import haf.ActionNameBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class ResourceService extends BaseHttpService {
    // BaseService ids ------------------------------------------------------------------------------------------------
    public static final int JOB_ID = 3333;

    // Service states
    private static final int STATE_IDLE = 0;
    private static final int STATE_WORKING = 1;

    private static final String TAG = "ResourceService";

    // Operation modes
    private static final int MODE_VERIFY = 0;
    private static final int MODE_UPDATE = 1;
    /**
     * Actions and extras read by handleIntent; EXTRA_HASH carries the manifest version, and
     * EXTRA_BACKEND carries the backend identifier, which falls back to the current backend when
     * absent.
     */
    public static final String ACTION_VERIFY = ActionNameBuilder.build(ResourceService.class, ".VERIFY");
    public static final String ACTION_UPDATE = ActionNameBuilder.build(ResourceService.class, ".UPDATE");
    public static final String EXTRA_HASH = ActionNameBuilder.build(ResourceService.class, ".HASH");
    public static final String EXTRA_BACKEND = ActionNameBuilder.build(ResourceService.class, ".BACKEND");
    // Broadcast messages
    public static final String ACTION_FILE_LOADED = ActionNameBuilder.build(ResourceService.class, ".FILE_LOADED");
    /**
     * ACTION_FINISHED is sent once for each run that passes the action check, with RESULT_SUCCESS;
     * ACTION_FILE_LOADED carries RESULT_RESOURCE and RESULT_PATH.
     */
    public static final String ACTION_FINISHED = ActionNameBuilder.build(ResourceService.class, ".FINISHED");
    public static final String RESULT_RESOURCE = ActionNameBuilder.build(ResourceService.class, ".RESOURCE");
    public static final String RESULT_PATH = ActionNameBuilder.build(ResourceService.class, ".PATH");
    public static final String RESULT_SUCCESS = ActionNameBuilder.build(ResourceService.class, ".SUCCESS");
    /**
     * Download attempts per resource before a hash mismatch counts as a failure.
     */
    private static final int DOWNLOAD_TRY_COUNT = 3;
    /**
     * Static, so shared across service instances; it is set to working for the whole run and reset
     * to idle on every exit after the action check, including exceptions.
     */
    private static int sState = STATE_IDLE;

    /**
     * The peer is bound to the backend named in the intent, or to the current backend when the
     * extra is missing.
     */
    private ResourcePeer createPeer(Intent intent) {
        String backend_id = intent.getStringExtra(EXTRA_BACKEND);
        if (backend_id == null) {
            backend_id = BackendManager.getCurrentBackend().getIdentifier();
        }
        return new ResourcePeer(this, DatabaseProvider.getInstance(this), backend_id);
    }

    /**
     * Lists every file under the resource directory and removes from that list the first path
     * ending in each resource's expected blob suffix, which is built with "tick" as its base;
     * whatever is left is deleted along with parent directories left empty.
     */
    private void deleteOldFiles(List<Resource> resources) {
        final List<File> old_files = new ArrayList<>();
        FileUtils.getFileList(new File(ResourcePeer.getResourceDirectory(this)), old_files);
        for (final Resource resource : resources) {
            int i;
            final int count = old_files.size();
            final String resource_path = FileUtils.getPathForSha1("tick", resource.getHash());
            for (i = 0; i < count; ++i) {
                if (old_files.get(i).getPath().endsWith(resource_path)) {
                    old_files.remove(i);
                    break;
                }
            }
        }

        for (final File file : old_files) {
            FileUtils.deleteWithParents(file);
        }
    }

    /**
     * Each attempt downloads into file and compares the request's SHA-1 with the expected hash,
     * ignoring case. On a mismatch the file and its emptied parents are deleted and the loop
     * retries, so a count of 3 gives at most three attempts and a count of 0 or less gives false
     * with no attempt. Request exceptions propagate immediately without further retries.
     */
    private boolean downloadFile(Resource resource, File file, int count) throws RequestException, BackendException, RequestException2, IOException {
        while (count > 0) {
            final FileDownloadRequest request = new FileDownloadRequest(this, new URL(resource.getUrl()), file);
            request.execute();

            final String hash = resource.getHash();
            final String downloaded_hash = request.getSha1();
            if (hash.equalsIgnoreCase(downloaded_hash)) {
                return true;
            }

            --count;

            FileUtils.deleteWithParents(file);
        }

        return false;
    }

    public static boolean isWorking() {
        return sState != STATE_IDLE;
    }

    /**
     * The path extra is null when no file is given, and the exception extra is added only when e
     * is non-null.
     */
    private void notifyChanged(Resource resource, File file, Exception e) {
        final Intent intent = new Intent(ACTION_FILE_LOADED);
        intent.putExtra(RESULT_RESOURCE, resource);
        intent.putExtra(RESULT_PATH, file == null ? null : file.getPath());
        if (e != null) {
            intent.putExtra("exception", e);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Enqueues an update run for the manifest's hash on the given backend; enqueueWork is always
     * called with the same JOB_ID for this class.
     */
    public static void start(Context context, Backend backend, BaseManifest manifest) {
        final Intent intent = new Intent(context, ResourceService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_HASH, manifest.getHash());
        intent.putExtra(EXTRA_BACKEND, backend.getIdentifier());
        JobIntentService.enqueueWork(context, ResourceService.class, JOB_ID, intent);
    }

    /**
     * A missing or unreadable file gives a null hash and so counts as not verified.
     */
    private static boolean verifyFile(Resource resource, File file) {
        final String file_hash = FileUtils.getSha1(file);
        return file_hash != null && file_hash.equalsIgnoreCase(resource.getHash());
    }

    /**
     * A file whose hash already matches gives true with no download and no broadcast. Otherwise a
     * download runs, and a file-loaded broadcast goes out even when all retries fail; if the
     * download throws, the broadcast carries the exception, which is then rethrown.
     */
    private boolean verifyResource(Resource resource) throws RequestException, BackendException, RequestException2, IOException {
        final File file = new File(FileUtils.getPathForSha1(ResourcePeer.getResourceDirectory(this), resource.getHash()));

        boolean result;
        if (verifyFile(resource, file)) {
            result = true;
        } else {
            try {
                result = downloadFile(resource, file, DOWNLOAD_TRY_COUNT);
            } catch (final Exception e) {
                notifyChanged(resource, file, e);
                throw e;
            }
            notifyChanged(resource, file, null);
        }

        return result;
    }

    @Override
    public void handleIntent(Intent intent) {
        final ResourcePeer peer = createPeer(intent);

        int operation_mode;
        String resource_version = null;
        if (ACTION_UPDATE.equals(intent.getAction())) {
            resource_version = intent.getStringExtra(EXTRA_HASH);
            final String curr_version = peer.getVersionHash();
            // Update mode runs when the requested hash differs from the stored one, ignoring case,
            // or when none is requested but one is stored; for example, a missing extra with
            // stored "ab" gives update, while both missing gives verify.
            if (resource_version == null ? curr_version != null : !resource_version.equalsIgnoreCase(curr_version)) {
                operation_mode = MODE_UPDATE;
            } else {
                operation_mode = MODE_VERIFY;
            }
        } else if (ACTION_VERIFY.equals(intent.getAction())) {
            operation_mode = MODE_VERIFY;
        } else {
            return;
        }

        // Set only after the action check, so an unknown action returns without touching the state
        // or sending broadcasts.
        sState = STATE_WORKING;
        final LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(this);
        boolean success = true;
        try {
            List<Resource> resources;
            if (operation_mode == MODE_VERIFY) {
                resources = peer.queryAll(null, true, null);
            } else if (operation_mode == MODE_UPDATE) {
                final List<Resource> resource_list, new_list;
                String new_hash = null;
                // With no requested version, the stored list is cleared and the version is stored
                // as null without contacting the backend.
                if (resource_version == null) {
                    resource_list = Collections.emptyList();
                } else {
                    final ResourceListRequest resource_request = new ResourceListRequest(this);
                    final ResourceManifest manifest = (ResourceManifest) resource_request.execute();
                    new_hash = manifest.getVersion();
                    resource_list = manifest.getResources();
                }
                peer.setVersionHash(new_hash);
                // queryAll runs on the new manifest entries before replaceList stores them, and
                // each entry it returns later gets a file-loaded broadcast with no path.
                new_list = peer.queryAll(resource_list, true, null);
                peer.replaceList(resource_list);
                // Pruning uses a second peer created with a null backend identifier and an
                // application-context database.
                deleteOldFiles(new ResourcePeer(this, DatabaseProvider.getInstance(getApplicationContext()), null).queryAll(null, true, null));

                for (final Resource resource : new_list) {
                    notifyChanged(resource, null, null);
                }
                resources = resource_list;
            } else {
                throw new IllegalStateException("mode == " + operation_mode);
            }

            for (final Resource resource : resources) {
                // verifyResource is called first, so every resource is still checked after an
                // earlier failure.
                success = verifyResource(resource) && success;
            }
        } catch (final Exception e) {
            // An Exception ends the run with failure, attaching it to both the result bundle and
            // the finished broadcast; it is not rethrown.
            sState = STATE_IDLE;
            final Bundle bundle = new Bundle();
            bundle.putSerializable("exception", e);
            sendResult(intent, -1, bundle);
            final Intent result_intent = new Intent(ACTION_FINISHED);
            result_intent.putExtra(RESULT_SUCCESS, false);
            result_intent.putExtra("exception", e);
            localBroadcast.sendBroadcast(result_intent);
            return;
        } catch (final Throwable e) {
            // Errors and other throwables get the same failure notifications without the throwable
            // attached, and are then rethrown.
            sState = STATE_IDLE;
            sendResult(intent, -1, new Bundle());
            final Intent result_intent = new Intent(ACTION_FINISHED);
            result_intent.putExtra(RESULT_SUCCESS, false);
            localBroadcast.sendBroadcast(result_intent);
            throw e;
        }

        sState = STATE_IDLE;
        // Only failure is reported through sendResult here; a successful run reports only through
        // the finished broadcast.
        if (!success) {
            sendResult(intent, -1, new Bundle());
        }

        final Intent result_intent = new Intent(ACTION_FINISHED);
        result_intent.putExtra(RESULT_SUCCESS, success);
        localBroadcast.sendBroadcast(result_intent);
    }

    @Override
    public void sendSuccessResult(Intent intent) {
        // Success uses result code 1, while every failure path in handleIntent uses -1.
        sendResult(getReceiver(intent), 1, getServiceResultBundle());
    }

    @Override
    public String getServiceName() {
        return TAG;
    }
}
