/*
 * Holds prebuilt composable lambdas for the search overview: two headline cards, a variant
 * surface, a search section, and a scaffold body that shows an error banner. Each lambda is
 * wrapped once in a ComposableContent2 with a fixed key, so the same instances are reused across
 * compositions. contentLambda hands errorBodyContent to Body as its content.
 */
package talnolor

import androidx.compose.runtime.Composer
import de.talnolor.android.R

object SearchOverviewComposables {
    val suggestedHeadlineContent: ComposableContent2 = ComposableContent2(1034709026, { _: WrapperScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trailing 253 is the default mask: every bit is set except bit 1, so only the
            // title argument counts as supplied.
            TitledCard(null, StringResources.getString(R.string.nxt_connection_overview_headline_suggested, composer),
                null, null, null, null, null, null, composer, 0, 253)
        }
    }, false)

    val previousSearchesHeadlineContent: ComposableContent2 = ComposableContent2(-1352265319, { _: WrapperScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TitledCard(null, StringResources.getString(R.string.nxt_connection_overview_headline_previous_searches, composer),
                null, null, null, null, null, null, composer, 0, 253)
        }
    }, false)

    val wrapperLvl4Content: ComposableContent2 = ComposableContent2(-1748594969, { _: WrapperScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            VariantComponents.drawVariantSurface(null, false, composer, 0, 3)
        }
    }, false)
    val sectionContent: ComposableContent2 = ComposableContent2(-1225259640, { _: WrapperScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SearchSection(null, null, null, composer, 0, 7)
        }
    }, false)

    val errorBodyContent: ComposableContent2 = ComposableContent2(-1136549328, { scaffoldPadding: BodyScope, composer: Composer, changed: Int ->
        var dirty = changed
        // If the caller has not classified the padding argument (bits 1 and 2 are zero), the
        // composer compares it itself: 4 marks it changed, 2 unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scaffoldPadding)) 4 else 2
        }
        // With mask 0x13, a result of 18 means unchanged padding and no forced recomposition. For
        // example, dirty 0x12 skips, while 0x14 redraws.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The padding's change bits are forwarded, and 0x30 marks the literal message as
            // static.
            ErrorBanner(scaffoldPadding, "Error message", composer, (dirty and 0xe) or 0x30)
        }
    }, false)


    val contentLambda: ComposableContent2 = ComposableContent2(671104453, { scaffoldPadding: ContentScope, composer: Composer, changed: Int ->
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scaffoldPadding)) 4 else 2
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // 0x180 marks the third argument, errorBodyContent, as static because it is a fixed
            // object field.
            Body(scaffoldPadding, 0L, errorBodyContent, composer, (dirty and 0xe) or 0x180)
        }
    }, false)
}
