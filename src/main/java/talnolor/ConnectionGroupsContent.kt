/*
 * Composes the connection overview's group area as an expandable section followed by a heading
 * part. The heading part receives the observed group request and the group configurations resolved
 * from the view model's group ids.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun LayoutScope.ConnectionGroupsContent(
    fragment: ConnectionOverviewFragment,
    valueProperty: IntValueProperty,
    sharedState: IdentifierStyleState,
    groupState: IdentifierStyleState,
    headingState: IdentifierStyleState,
) {

    val groupReq = observeState(fragment.overviewViewModel.groupRequest)
    // Ids without a configuration are dropped from the list.
    val groupConfigs = fragment.overviewViewModel.groupIds.mapNotNull {
        fragment.overviewViewModel.findGroupConfiguration(it)
    }
    ExpandableSection {
        SectionWrapperContent(fragment, valueProperty, sharedState)
    }
    Heading {
        SectionContentLambda3(fragment, groupConfigs, groupState, sharedState, headingState, groupReq)
    }
}
