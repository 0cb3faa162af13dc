package de.talnolor.utils

import android.Manifest
import android.content.Context
import talnolor.StorageMap as MapStorage
import talnolor.StorageUtils as StorageManager

/**
 * Things for tracking app starts and when the user wants the contact permission.
 */
class ContactPermissionUtils {
    companion object {
        const val CONTACTS_PERMISSION_APP_START_COUNT = "contacts_permission_app_start_count"

        /**
         * Checks if the permission to read contacts is required and not yet granted.
         */
        fun needsContactPermission(context: Context): Boolean {
            return PermissionUtils.requiresPermission(context, Manifest.permission.READ_CONTACTS)
                && !AppUtils.hasPermission(
                    context,
                    Manifest.permission.READ_CONTACTS
                )
        }

        /**
         * Tracks that the user has closed the contact permission info.
         *
         * The first time the date is stored. If a date is already stored and [setUserRejectedInfo] is false, the info
         * is marked as closed for good; otherwise the stored date is renewed.
         */
        fun setUserClosedPermissionInfo(setUserRejectedInfo: Boolean) {
            // Keys in this map drive shouldCountAppStarts and shouldShowContactPermissionView.
            val firststart: MapStorage = StorageManager.getMap("firststart")
            // Passing true always renews the date instead, which restarts the 30 day waiting
            // period.
            if (firststart.get("contacts_permission_dialog_closed_by_user_date") != null && !setUserRejectedInfo) {
                firststart.put("contacts_permission_dialog_closed_by_user", "1")
            } else {
                firststart.put(
                    "contacts_permission_dialog_closed_by_user_date",
                    System.currentTimeMillis().toString()
                )
            }
        }

        /**
         * Gives true if the app should start tracking app starts.
         */
        fun shouldCountAppStarts(context: Context): Boolean {

            // Nothing is counted when the permission is already granted or not required.
            if (!ContactPermissionUtils.needsContactPermission(context)) {
                return false
            }

            val firststart: MapStorage = StorageManager.getMap("firststart")
            val closedByUser = "1" == firststart.get("contacts_permission_dialog_closed_by_user")
            val dateUserClosedInfo = firststart.get("contacts_permission_dialog_closed_by_user_date")

            // Only count app starts after the permission info was closed once, but not once it was closed for good.
            return !closedByUser && dateUserClosedInfo != null
        }

        /**
         * Checks if the user should be given a view where he can decide if he wants to give contact permission.
         */
        fun shouldShowContactPermissionView(): Boolean {
            val firststart: MapStorage = StorageManager.getMap("firststart")

            val closedByUser = "1" == firststart.get("contacts_permission_dialog_closed_by_user")
            if (closedByUser) {
                // The user has closed the permission dialog for good, don't bother him any more.
                return false
            }

            // A missing count or date becomes -1; a stored value that is not a number throws here.
            val startCount = firststart.get(CONTACTS_PERMISSION_APP_START_COUNT)?.toInt() ?: -1
            val timeUserClosedInfo = firststart.get("contacts_permission_dialog_closed_by_user_date")?.toLong() ?: -1L
            // 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000.
            val monthAgoMs = 30 * 24 * 60 * 60 * 1000L

            // Show it if the dialog was never closed, or again once more than 30 days have passed and the app was
            // started at least 10 times since.
            return (timeUserClosedInfo == -1L ||
                System.currentTimeMillis() - timeUserClosedInfo > monthAgoMs && startCount >= 10) && !closedByUser
        }
    }
}
