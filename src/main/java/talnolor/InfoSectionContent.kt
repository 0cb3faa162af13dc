/*
 * Composes a fare card whose parts are all driven by values read from FareCardFeatures through the
 * composer. It first resolves change flags for the body scope and may skip the whole body.
 * Otherwise it builds, in order, the header, the top and bottom message boxes, a price block with
 * three buttons, and a link. Each section reads feature values, remembers an info or alarm
 * painter, remembers a click action keyed on the context, and swaps its config for null when its
 * visibility flag is false. Every setPosition call is closed by a later resume in properly nested
 * pairs, and the finished configs go to FareCardHeader.
 */
package talnolor

import android.content.Context

class InfoSectionContent(val context: Context) :
    ComposeFunction3<BodyScope, Composer, Int, Unit> {

    override fun invoke(bodyScope: BodyScope, composer: Composer, presentation: Int) {
        var flags: Int = presentation
        // Record whether the body scope changed when the caller left it undecided.
        if ((flags and 6) == 0) {
            // containsValue decides which bit is added: 4 when it returns true, 2 otherwise. For
            // example, presentation 16 with a scope the composer does not report becomes flags 18.
            val nextStart: Int = if (composer.containsValue(bodyScope)) 4 else 2
            flags = flags or nextStart
        }

        // Masking with 19 keeps bits 1, 2 and 16, so the skip needs bits 2 and 16 set and bit 1
        // clear. Flags 18 gives 18 and skips when hasPending() is true; flags 20 gives 16 and
        // always runs.
        val primaryData: Int = flags and 19
        if (primaryData == 18 && composer.hasPending()) {
            // Returning here skips every feature read, every remembered value and the
            // FareCardHeader call for this pass.
            composer.flush()
            return
        }

        // Each read is cast with as, so a feature holding a value of another type throws
        // ClassCastException at that line.
        val variantState: FareCardVariant = FareCardFeatures.variant.read(composer) as FareCardVariant
        val headlineState: String = FareCardFeatures.headline.read(composer) as String
        val startTextState: String = FareCardFeatures.startText.read(composer) as String
        val destinationState: String = FareCardFeatures.destinationText.read(composer) as String
        val descriptionState: String = FareCardFeatures.description.read(composer) as String
        composer.setPosition(325584454)
        // The painter is remembered unconditionally and only dropped afterwards when
        // hasMessageIcon is false. This way the calls made inside this group are the same
        // whichever way the flag is set.
        val infoIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_info,
            composer = composer
        )
        val iconVisible: Boolean = FareCardFeatures.hasMessageIcon.read(composer) as Boolean
        val conditionalInfo: IconPainter? = if (iconVisible) infoIcon else null
        composer.resume()
        val payload1: MessageIconVariant = FareCardFeatures.messageIconVariant.read(composer) as MessageIconVariant
        composer.setPosition(325590597)
        // The end icon uses the same painter resource but its own group and hasIconEnd, so it can
        // be shown or hidden independently of the message icon.
        val infoEndIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_info,
            composer = composer
        )
        val endVisible: Boolean = FareCardFeatures.hasIconEnd.read(composer) as Boolean
        val conditionalInfoOr: IconPainter? = if (endVisible) infoEndIcon else null
        composer.resume()
        val payload2: String = FareCardFeatures.viaText.read(composer) as String
        val appendixState: String = FareCardFeatures.appendix.read(composer) as String
        // Two groups open here. The inner one closes at the resume after the callback is cast, and
        // the outer one closes after hasDestructiveButton is read.
        composer.setPosition(325600399)
        composer.setPosition(325598809)
        val callbackContext: Context = context
        // Reuse the remembered callback unless the context changed or nothing is stored yet.
        val hasContext: Boolean = composer.matchesValue(callbackContext)
        val pinnedCallback = composer.selected
        val nextCallback = if (hasContext || pinnedCallback === Composer.EmptyHolder.EMPTY) {
            val created = DestructiveClickAction(callbackContext)
            composer.setValue(created)
            created
        } else {
            pinnedCallback
        }
        val destructiveCallback: ComposeFunction0<Unit> = nextCallback as ComposeFunction0<Unit>
        composer.resume()
        val destructiveButtonVisible: Boolean = FareCardFeatures.hasDestructiveButton.read(composer) as Boolean
        // The callback is still remembered when hasDestructiveButton is false; only the value
        // handed to the header becomes null.
        val payload3: ComposeFunction0<Unit>? = if (destructiveButtonVisible) destructiveCallback else null
        composer.resume()
        // endIconDescription is a fixed string, and the icons and callback arrive here already
        // nulled by their own flags.
        val base1 = FareCardHeaderConfig(
            headline = headlineState,
            description = descriptionState,
            messageIcon = conditionalInfo,
            messageIconVariant = payload1,
            endIcon = conditionalInfoOr,
            endIconDescription = "Icon end",
            start = startTextState,
            destination = destinationState,
            via = payload2,
            appendix = appendixState,
            onDestructiveClick = payload3
        )
        composer.setPosition(325616491)
        // The top and bottom message boxes read the same messageBoxVariant, messageBoxText and
        // hasMessageBoxIcon features, so they always share variant, text and icon state. Only
        // their click actions and visibility flags differ.
        val messageBoxState: MessageBoxVariant = FareCardFeatures.messageBoxVariant.read(composer) as MessageBoxVariant
        val messageBoxTextState: String = FareCardFeatures.messageBoxText.read(composer) as String
        composer.setPosition(325611276)
        val resolvedInfo1: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_info,
            composer = composer
        )
        val messageBoxIconVisible: Boolean = FareCardFeatures.hasMessageBoxIcon.read(composer) as Boolean
        val payload4: IconPainter? = if (messageBoxIconVisible) resolvedInfo1 else null
        composer.resume()
        composer.setPosition(325613386)
        val callbackContext2: Context = context
        // This uses the same rule as the destructive callback: a true match or an EMPTY slot
        // stores a fresh TopMessageClickAction.
        val hasContext2: Boolean = composer.matchesValue(callbackContext2)
        val pinnedCallback2 = composer.selected
        val nextCallback2 = if (hasContext2 || pinnedCallback2 === Composer.EmptyHolder.EMPTY) {
            val created = TopMessageClickAction(callbackContext2)
            composer.setValue(created)
            created
        } else {
            pinnedCallback2
        }
        val payload5: ComposeFunction0<Unit> = nextCallback2 as ComposeFunction0<Unit>
        composer.resume()
        // The config is always built and is dropped only below, when hasTopMessageBox is false.
        val messageBoxConfig: MessageboxSmallConfig? = MessageboxSmallConfig(
            variant = messageBoxState,
            message = messageBoxTextState,
            icon = payload4,
            onClick = payload5
        )
        val topMessageVisible: Boolean = FareCardFeatures.hasTopMessageBox.read(composer) as Boolean
        val payload6: MessageboxSmallConfig? = if (topMessageVisible) messageBoxConfig else null
        composer.resume()
        composer.setPosition(325631790)
        // The bottom box rereads the same message box features inside its own group pair,
        // independent of the top box's groups.
        val bottomMessageStateValue: MessageBoxVariant = FareCardFeatures.messageBoxVariant.read(composer) as MessageBoxVariant
        val bottomMessageTextValue: String = FareCardFeatures.messageBoxText.read(composer) as String
        composer.setPosition(325626508)
        val bottomInfoIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_info,
            composer = composer
        )
        val bottomMessageIconVisible: Boolean = FareCardFeatures.hasMessageBoxIcon.read(composer) as Boolean
        val payload7: IconPainter? = if (bottomMessageIconVisible) bottomInfoIcon else null
        composer.resume()
        composer.setPosition(325628589)
        val callbackContext3: Context = context
        // The rule is the same as above, producing a BottomMessageClickAction when the context
        // matches or nothing is stored.
        val hasContext3: Boolean = composer.matchesValue(callbackContext3)
        val pinnedCallback3 = composer.selected
        val nextCallback3 = if (hasContext3 || pinnedCallback3 === Composer.EmptyHolder.EMPTY) {
            val created = BottomMessageClickAction(0, callbackContext3)
            composer.setValue(created)
            created
        } else {
            pinnedCallback3
        }
        val bottomMessageCallback: ComposeFunction0<Unit> = nextCallback3 as ComposeFunction0<Unit>
        composer.resume()
        val bottomMessageConfig: MessageboxSmallConfig? = MessageboxSmallConfig(
            variant = bottomMessageStateValue,
            message = bottomMessageTextValue,
            icon = payload7,
            onClick = bottomMessageCallback
        )
        val bottomMessageVisible: Boolean = FareCardFeatures.hasBottomMessageBox.read(composer) as Boolean
        val payload8: MessageboxSmallConfig? = if (bottomMessageVisible) bottomMessageConfig else null
        composer.resume()
        composer.setPosition(325681219)
        // The price section reuses hasMessageIcon and messageIconVariant from the header, so
        // turning off the header's message icon also hides the price icon.
        val priceValue: String = FareCardFeatures.prefix.read(composer) as String
        val priceTextValue: String = FareCardFeatures.price.read(composer) as String
        val priceSuffixValue: String = FareCardFeatures.suffix.read(composer) as String
        composer.setPosition(325642758)
        val priceInfoIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_info,
            composer = composer
        )
        val priceIconVisible: Boolean = FareCardFeatures.hasMessageIcon.read(composer) as Boolean
        val payload9: IconPainter? = if (priceIconVisible) priceInfoIcon else null
        composer.resume()
        val priceIconVariantValue: MessageIconVariant = FareCardFeatures.messageIconVariant.read(composer) as MessageIconVariant
        composer.setPosition(325656393)
        // Each button remembers its alarm painter in the outer group and its click action in a
        // nested inner group. All three buttons share style 21 and the placeholder text.
        val firstButtonIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm,
            composer = composer
        )
        composer.setPosition(325654221)
        val firstButtonContext: Context = context
        val firstButtonHasContext: Boolean = composer.matchesValue(firstButtonContext)
        val firstButtonCallback = composer.selected
        // A true match or an EMPTY slot replaces the stored action with a new
        // FirstButtonClickAction. The second and third buttons follow the same rule with
        // ShowButtonClickedAction and ActionSupplier2.
        val nextFirstButtonCallback = if (firstButtonHasContext || firstButtonCallback === Composer.EmptyHolder.EMPTY) {
            val created = FirstButtonClickAction(0, firstButtonContext)
            composer.setValue(created)
            created
        } else {
            firstButtonCallback
        }
        val firstButtonAction: ComposeFunction0<Unit> = nextFirstButtonCallback as ComposeFunction0<Unit>
        composer.resume()
        val firstButtonConfig: ButtonConfig? = ButtonConfig(
            style = 21,
            action = firstButtonAction,
            icon = firstButtonIcon,
            text = "[Label]"
        )
        val firstButtonVisible: Boolean = FareCardFeatures.hasFirstButton.read(composer) as Boolean
        // Each button's own flag nulls only that button. The button configs are still built so
        // that every group pair in the price section runs in the same order.
        val payload10: ButtonConfig? = if (firstButtonVisible) firstButtonConfig else null
        composer.resume()
        composer.setPosition(325667818)
        val secondButtonIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm,
            composer = composer
        )
        composer.setPosition(325665645)
        val secondButtonContext: Context = context
        val secondButtonHasContext: Boolean = composer.matchesValue(secondButtonContext)
        val secondButtonCallback = composer.selected
        val nextSecondButtonCallback = if (secondButtonHasContext || secondButtonCallback === Composer.EmptyHolder.EMPTY) {
            val created = ShowButtonClickedAction(secondButtonContext)
            composer.setValue(created)
            created
        } else {
            secondButtonCallback
        }
        val secondButtonAction: ComposeFunction0<Unit> = nextSecondButtonCallback as ComposeFunction0<Unit>
        composer.resume()
        val secondButtonConfig: ButtonConfig? = ButtonConfig(
            style = 21,
            action = secondButtonAction,
            icon = secondButtonIcon,
            text = "[Label]"
        )
        val secondButtonVisible: Boolean = FareCardFeatures.hasSecondButton.read(composer) as Boolean
        val payload11: ButtonConfig? = if (secondButtonVisible) secondButtonConfig else null
        composer.resume()
        composer.setPosition(325679305)
        val thirdButtonIcon: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm,
            composer = composer
        )
        composer.setPosition(325677133)
        val thirdButtonContext: Context = context
        val thirdButtonHasContext: Boolean = composer.matchesValue(thirdButtonContext)
        val thirdButtonCallback = composer.selected
        val nextThirdButtonCallback = if (thirdButtonHasContext || thirdButtonCallback === Composer.EmptyHolder.EMPTY) {
            val created = ActionSupplier2(0, thirdButtonContext)
            composer.setValue(created)
            created
        } else {
            thirdButtonCallback
        }
        val thirdButtonAction: ComposeFunction0<Unit> = nextThirdButtonCallback as ComposeFunction0<Unit>
        composer.resume()
        val thirdButtonConfig: ButtonConfig? = ButtonConfig(
            style = 21,
            action = thirdButtonAction,
            icon = thirdButtonIcon,
            text = "[Label]"
        )
        val thirdButtonVisible: Boolean = FareCardFeatures.hasThirdButton.read(composer) as Boolean
        val resolvedThirdButton: ButtonConfig? = if (thirdButtonVisible) thirdButtonConfig else null
        composer.resume()
        val fareCardPriceConfig = FareCardPriceConfig(
            prefix = priceValue,
            price = priceTextValue,
            suffix = priceSuffixValue,
            messageIcon = payload9,
            messageIconVariant = priceIconVariantValue,
            firstButton = payload10,
            secondButton = payload11,
            thirdButton = resolvedThirdButton
        )
        // When hasPrice is false, the whole price block including all three buttons is dropped,
        // whatever the buttons' own flags say.
        val resolvedPriceConfig: FareCardPriceConfig? = if (FareCardFeatures.hasPrice.read(composer) as Boolean) fareCardPriceConfig else null
        // This resume closes the group opened before the price reads, after all three nested
        // button groups have closed.
        composer.resume()
        composer.setPosition(325692290)
        val linkTextState: String = FareCardFeatures.linkText.read(composer) as String
        composer.setPosition(325688070)
        val linkIconRes: IconPainter = PainterResources.rememberResourcePainter(
            resId = de.talnolor.android.nxtcomponents.R.drawable.nxt_info,
            composer = composer
        )
        // linkHasIcon only clears the link's icon, while hasLink below hides the whole link
        // config.
        val linkIconVisible: Boolean = FareCardFeatures.linkHasIcon.read(composer) as Boolean
        val resolvedLinkIcon: IconPainter? = if (linkIconVisible) linkIconRes else null
        composer.resume()
        composer.setPosition(325690315)
        val linkContext: Context = context
        val linkHasContext: Boolean = composer.matchesValue(linkContext)
        val linkCallback = composer.selected
        // The link action follows the same remember rule, storing a new LinkClickAction on a true
        // match or an EMPTY slot.
        val nextLinkCallback = if (linkHasContext || linkCallback === Composer.EmptyHolder.EMPTY) {
            val created = LinkClickAction(0, linkContext)
            composer.setValue(created)
            created
        } else {
            linkCallback
        }
        val linkAction: ComposeFunction0<Unit> = nextLinkCallback as ComposeFunction0<Unit>
        composer.resume()
        val fareCardLinkConfig = LinkConfig(
            text = linkTextState,
            iconPainter = resolvedLinkIcon,
            onClick = linkAction
        )
        val linkVisible: Boolean = FareCardFeatures.hasLink.read(composer) as Boolean
        val resolvedLinkConfig: LinkConfig? = if (linkVisible) fareCardLinkConfig else null
        // This resume closes the link section's outer group, so every group opened above is closed
        // before FareCardHeader is called.
        composer.resume()
        // Only flags and 14 is forwarded, keeping bits 2, 4 and 8, which include the scope bit set
        // at the start. For example, flags 18 becomes 2 and flags 20 becomes 4.
        FareCardHeader(
            bodyScope = bodyScope,
            variant = variantState,
            messageBoxSmallConfig = payload6,
            headerConfig = base1,
            priceConfig = resolvedPriceConfig,
            linkConfig = resolvedLinkConfig,
            bottomMessageBoxSmallConfig = payload8,
            composer = composer,
            changedFlags = flags and 14,
            defaultFlags = 0
        )
    }
}
