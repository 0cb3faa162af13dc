/*
 * Renders a section in a fixed order: optional header, the required body, then optional action,
 * footer and trailing text, each drawn inside the scope's background wrapper, with dividers placed
 * only next to parts that are present.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

class SectionLayoutContent(
    private val headerContent: SectionText?,
    private val actionContent: SectionAction?,
    private val footerContent: SectionFooter?,
    private val trailingContent: SectionText?,
    private val bodyContent: SectionBody,
) {
    @Composable
    operator fun invoke(scope: LayoutScope) {
        // The header's divider goes below it, while the footer and trailing parts put their
        // divider above themselves.
        headerContent?.let {
            scope.wrapWithBackground(0L) { SectionTextContent(it) }
            SectionDivider()
        }

        scope.wrapWithBackground(0L) { SectionBodyContent(bodyContent) }

        actionContent?.let {
            // The action alone gets a button-style divider, placed inside a Box, instead of the
            // plain divider.
            Box {
                SectionDivider(SectionDividerType.BUTTON)
            }
            scope.wrapWithBackground(0L) { SectionActionContent(it) }
        }

        footerContent?.let {
            SectionDivider()
            scope.wrapWithBackground(0L) { SectionFooterContent(it) }
        }

        trailingContent?.let {
            SectionDivider()
            scope.wrapWithBackground(0L) { SectionTextContent(it) }
        }
    }
}
