/*
 * A fragment that draws a "more" menu screen with Compose: a full-width column holding a header
 * and a scrollable body. The body shows sign-up text whose image and string resource names come
 * from the view model's config state, with a built-in string as the fallback. Menu groups are
 * drawn by helpers that skip empty groups and pick a layout by group type. In both layouts a title
 * section is followed by a list of items, with dividers between them.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils

class NextGenMenuSection : NavigationBarFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * recompositions.
     */
    private val viewModel by viewModels<MoreMenuViewModel>()

    @Composable
    override fun layoutContent(padHorz: Float, padVert: Float) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = NxtTheme.colors.surface.background, shape = RectangleShape)
                .applySurfaceStyle(LocalDensity.current, NxtTheme.colors, 0)
                .padding(top = padHorz.dp, bottom = padVert.dp)
        ) {
            MoreHeader(
                variant = HeaderVariant.DEFAULT,
                text = stringResource(id = R.string.nxt_menu_more_header_more),
                showDivider = false
            )
            Content(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Body(backgroundColor = Color.Transparent) {
                    showSignUpText()
                }
            }
        }
    }

    @Composable
    fun LayoutScope.showSignUpText() {
        // Reading the collected state makes this composable recompose whenever configState
        // changes; a null config leaves both imageName and textName null.
        val headerConfig = viewModel.configState.collectAsState().value

        val imageName = headerConfig?.imageName
        val context = LocalContext.current
        val textName = headerConfig?.resourceName
        val defaultText = stringResource(id = R.string.nxt_menu_more_text_sign_up_for_nextgen)
        // If the lookup by name yields null, the elvis falls back to defaultText, so text is never
        // null.
        val text = TalnolorTextUtils.getResourceStringByName(context, textName, defaultText)
            ?: defaultText

        ContentSection {
            ColumnContent {
                showHeaderConfig(context, imageName, text)
            }
        }
    }

    @Composable
    fun CanvasScope.showSection(title: String) {
        ColumnContent {
            wrapWithBackground(backgroundColor = Color.Transparent) {
                Title1Emphasized(
                    text = title,
                    modifier = Modifier.padding(all = 16.dp)
                )
            }
        }
    }

    @Composable
    fun SectionScope.showItems(items: List<MenuItem>) {
        val context = LocalContext.current
        // The index is needed only to decide where dividers go.
        items.forEachIndexed { index, item: MenuItem ->
            wrapWithBackground(backgroundColor = Color.Transparent) {
                // A title that cannot be resolved is shown as an empty string rather than being
                // omitted.
                val menuTitle =
                    TalnolorTextUtils.getResourceStringByName(context, item.titleResName, "") ?: ""
                val icon =
                    item.iconName?.let {
                        rememberResourcePainter(
                            GraphicUtils.getDrawableResByName(
                                context,
                                it
                            )
                        )
                    }
                val subtitleText =
                    TalnolorTextUtils.getResourceStringByName(
                        context,
                        item.subtitleResName,
                        ""
                    )
                // Items without a subtitle resource get no subtitle; unresolved ones show an empty one
                val subTitle = if (item.subtitleResName != null) subtitleText ?: "" else null
                // Keyed on the fragment and the item, so the same lambda instance is reused across
                // recompositions until the item changes.
                val onClick = remember(this@NextGenMenuSection, item) {
                    {
                        showItemsClick(item)
                    }
                }

                ListItemInteractMenu(
                    ListItemInteractMenuData(
                        variant = ListItemVariant.BIG_TITLE,
                        icon = icon,
                        title = menuTitle,
                        subtitle = subTitle,
                        menuVariant = ListItemInteractMenuConfig(
                            variant = MenuVariant.MENU,
                        ),
                        onClick = onClick,
                    )
                )
            }

            // Dividers go only between items: with 3 items, lastIndex is 2, so dividers follow
            // indices 0 and 1 but not 2.
            if (index != items.lastIndex) {
                Divider()
            }
        }
    }

    private fun showItemsClick(item: MenuItem) {
    }


    @Composable
    fun LayoutScope.showGroups(group: MenuGroup) {

        val items = group.items
        // An empty group draws nothing, not even its title.
        if (items.isEmpty()) return
        // The group type picks the layout; both branches receive the same item list.
        when (group.type) {
            GroupType.CANVAS -> {
                showCanvasGroup(group, items)
            }

            GroupType.SURFACE -> {
                showSurfaceGroup(group, items)
            }
        }
    }

    @Composable
    fun LayoutScope.showCanvasGroup(group: MenuGroup, items: List<MenuItem>) {
        // The title and the items share a single ContentSection.
        ContentSection {
            showSection(title = group.title)
            ColumnContent {
                showItems(items = items)
            }
        }
    }

    @Composable
    fun LayoutScope.showSurfaceGroup(group: MenuGroup, items: List<MenuItem>) {
        // Here the title gets its own ContentSection inside GroupSection, and the items go in a
        // separate GroupItems block.
        GroupSection {
            ContentSection {
                showSection(title = group.title)
            }

            GroupItems {
                showItems(items = items)
            }
        }
    }
}
