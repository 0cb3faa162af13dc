/*
 * Maps each notice type the search screen supports to a Notice built from an image and text
 * resources. create and the NoticeFactory alias lead to the same mapping.
 */
package talnolor

import de.talnolor.android.R

/** The notice factory, under the name the search screen gives it. */
typealias NoticeFactory = SearchNoticeFactory

object SearchNoticeFactory {

    fun createNotice(type: NoticeType): Notice {
        // Any other type throws IllegalStateException, so a new notice type needs its own branch
        // here before the search screen can show it.
        return when (type) {
            NoticeType.CONTACT_PERMISSION -> {
                Notice(
                    NoticeType.CONTACT_PERMISSION,
                    R.drawable.haf_permission_contact_placeholder,
                    R.string.haf_contact_permission_question,
                    R.string.haf_contact_permission_learn_more,
                    true
                )
            }
            NoticeType.LOCATION_START_SET -> {
                // Only this notice passes just an image and one text, without the second text and
                // the true flag the other two pass.
                Notice(
                    NoticeType.LOCATION_START_SET,
                    R.drawable.haf_location_search_notice_select_location,
                    R.string.haf_map_planner_location_hint_start_no_target
                )
            }
            NoticeType.LOCATION_TARGET_SET -> {
                Notice(
                    NoticeType.LOCATION_TARGET_SET,
                    R.drawable.haf_location_search_notice_select_location,
                    R.string.haf_map_planner_location_hint_target_no_start,
                    R.string.haf_map_planner_location_hint_allow_location,
                    true
                )
            }

            else -> throw IllegalStateException("unknown notice type $type added to search screen")
        }
    }

    /** [createNotice] under the name the search screen calls. */
    fun create(type: NoticeType): Notice = createNotice(type)
}
