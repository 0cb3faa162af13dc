/*
 * Background task that brings a stored installation entry up to date. It reads the entry under a
 * process-wide lock and a cross-process file lock. Then, depending on its status, it either
 * registers the ID with the server, refreshes an expired auth token, or stops. The new entry is
 * written back under the same locks, listeners are told if the ID changed, the cached ID is
 * updated, and either success or an error is reported.
 */
package talnolor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationIdRegistrationTask implements Runnable {
    public final FirebaseInstallations registrationManager;

    public InstallationIdRegistrationTask(FirebaseInstallations installations) {
        this.registrationManager = installations;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PersistedInstallationEntry entry;
        FirebaseInstallations installations = this.registrationManager;
        // The static lock covers threads in this process, and CrossProcessLock covers other
        // processes sharing the stored file. acquire may return null, so release is guarded.
        synchronized (FirebaseInstallations.lockGenerateFid) {
            FirebaseApp app = installations.firebaseApp;
            app.checkNotDeleted();
            CrossProcessLock lock = CrossProcessLock.acquire(app.applicationContext);
            try {
                entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
            } finally {
                if (lock != null) {
                    lock.releaseAndClose();
                }
            }
        }
        PersistedInstallationEntry updatedEntry;
        try {
            // Unregistered or failed entries are registered again. A registered entry whose token
            // is still valid needs no network call, so the task ends here without writing or
            // notifying.
            if ((entry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) || (entry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED)) {
                updatedEntry = installations.registerFidWithServer(entry);
            } else if (!installations.utils.isAuthTokenExpired(entry)) {
                return;
            } else {
                updatedEntry = installations.fetchAuthTokenFromServer(entry);
            }
        } catch (FirebaseInstallationsException e) {
            installations.triggerOnException(e);
            return;
        }
        // The write-back takes the same two locks as the read, so no other writer can interleave
        // with it.
        synchronized (FirebaseInstallations.lockGenerateFid) {
            FirebaseApp app = installations.firebaseApp;
            app.checkNotDeleted();
            CrossProcessLock lock = CrossProcessLock.acquire(app.applicationContext);
            try {
                installations.persistedInstallation.insertOrUpdatePersistedInstallationEntry(updatedEntry);
            } finally {
                if (lock != null) {
                    lock.releaseAndClose();
                }
            }
        }
        synchronized (installations) {
            // Listeners are only called when the installation ID text actually changed.
            // TextUtils.equals treats two nulls as equal.
            if (installations.fidListeners.size() != 0 && !TextUtils.equals(entry.firebaseInstallationId, updatedEntry.firebaseInstallationId)) {
                for (FidListener listener : (HashSet<FidListener>) installations.fidListeners) {
                    listener.a();
                }
            }
        }
        // Only a REGISTERED entry updates the cached ID. It is set under the instance lock that
        // also guards fidListeners.
        if (updatedEntry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            String str = updatedEntry.firebaseInstallationId;
            synchronized (installations) {
                installations.cachedFid = str;
            }
        }
        if (updatedEntry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            installations.triggerOnException(new FirebaseInstallationsException());
        } else {
            PersistedInstallation.RegistrationStatus status = updatedEntry.registrationStatus;
            // An entry back in NOT_GENERATED or ATTEMPT_MIGRATION means the server no longer
            // accepts the ID. That is reported as an IOException instead of a success.
            if (status != PersistedInstallation.RegistrationStatus.NOT_GENERATED && status != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                installations.triggerOnStateReached(updatedEntry);
            } else {
                installations.triggerOnException(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            }
        }
    }
}
