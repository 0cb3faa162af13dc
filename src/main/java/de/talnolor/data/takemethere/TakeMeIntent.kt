/*
 * Builds and reads the in-app intents that open the take-me-there feature: one intent kind per
 * entry mode, each limited to the app's own package. getTmtItem reverses that on the receiving
 * side, turning an intent's extras back into the item to edit or show.
 */
package de.talnolor.data.takemethere

import android.content.Context
import android.content.Intent
import de.talnolor.utils.TakeMeThereResourceProvider

const val ACTION_TAKE_ME = "de.talnolor.android.actions.TAKE_ME"

const val EXTRA_ITEM_ID = "de.talnolor.android.extras.TMT_ID"

const val EXTRA_EMPTY_ITEM = "de.talnolor.android.extras.TEMPLATE_INDEX"

const val EXTRA_TEMPLATE_INDEX = "de.talnolor.android.extras.TEMPLATE_INDEX"

const val EXTRA_ASK_FOR_DESTINATION = "de.talnolor.android.extras.OPEN_EDITOR"

/**
 * setPackage keeps each of these intents inside the calling app.
 */
fun createTakeMeIntent(context: Context, item: TakeMeThereItem): Intent {
    return Intent(ACTION_TAKE_ME)
        .setPackage(context.packageName)
        .putExtra(EXTRA_ITEM_ID, item.id)
}

fun createTakeMeAddIntent(context: Context): Intent {
    return Intent(ACTION_TAKE_ME)
        .setPackage(context.packageName)
        .putExtra(EXTRA_EMPTY_ITEM, true)
}

fun createTakeMeToIntent(context: Context): Intent {
    return Intent(ACTION_TAKE_ME)
        .setPackage(context.packageName)
        .putExtra(EXTRA_ASK_FOR_DESTINATION, true)
}

fun createTakeMeTeaserFillIntent(context: Context, index: Int): Intent {
    return Intent(ACTION_TAKE_ME)
        .setPackage(context.packageName)
        .putExtra(EXTRA_TEMPLATE_INDEX, index)
}

/**
 * Only the action is compared; extras are not checked.
 */
fun isTakeMeIntent(intent: Intent): Boolean {
    return ACTION_TAKE_ME == intent.action
}

fun isTakeMeToIntent(intent: Intent): Boolean {
    return intent.getBooleanExtra(EXTRA_ASK_FOR_DESTINATION, false)
}

/**
 * The checks run in a fixed order. The empty-item flag wins first, then a template index, then an
 * item id. Any other case yields a fresh TakeMeThereItem.
 */
fun getTmtItem(context: Context, intent: Intent): TakeMeThereItem {
    val emptyItem = intent.getBooleanExtra(EXTRA_EMPTY_ITEM, false)

    if (emptyItem) {
        return TakeMeThereItem()
    }

    val templateIndex = intent.getIntExtra(EXTRA_TEMPLATE_INDEX, -1)

    // hasExtra is checked rather than the -1 default, so an explicit index of -1 still goes to the
    // template lookup.
    if (intent.hasExtra(EXTRA_TEMPLATE_INDEX)) {
        return TakeMeThereResourceProvider(context).getTemplateItem(templateIndex)
    }

    val itemId = intent.getIntExtra(EXTRA_ITEM_ID, -1)

    // When no stored item has the id (including a missing id read as -1), a new empty item is
    // returned instead of null.
    return TakeMeThereStore.getInstance().all.firstOrNull { it.id == itemId } ?: TakeMeThereItem()
}
