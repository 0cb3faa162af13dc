/*
 * Builds, once at class initialization, a fixed set of colour themes: four ColorScheme values
 * (light, dark, and a light and dark medium-contrast variant) and two ComponentColors values
 * (light and dark). A single static initializer passes each hex literal through ColorFactory to
 * get a colour. It groups those colours into small holder objects, nests the holders into larger
 * ones, and hands the results to the ColorScheme and ComponentColors constructors. Those results
 * are stored in the six public final fields. Every intermediate object is held only in a local
 * variable of the initializer, so code outside reaches it solely through those fields. Reading any
 * of the fields first runs the initializer, because none of them is a compile-time constant.
 */
package talnolor;

import static talnolor.ColorFactory.fromInt;
import static talnolor.ColorFactory.fromLong;

/**
 * Colour definitions of the design system themes.
 */
public final class ColorThemes {

    /**
     * Assigned exactly once, near the end of the scheme section of the static block. Because it is
     * static final with no initializer, the compiler rejects the class if the block leaves it
     * unassigned or assigns it twice.
     */
    public static final ColorScheme lightColorScheme;
    /**
     * Built only from the locals ending in Dark. Nothing in this class derives a dark colour from
     * a light one, so each dark value is spelled out on its own line and changing a light literal
     * leaves it untouched.
     */
    public static final ColorScheme darkColorScheme;
    // The medium contrast schemes use the same values as the regular light and dark schemes.
    public static final ColorScheme lightMediumContrastScheme;
    /**
     * Gets its own object graph. Every DarkMedium local is a fresh instance, so this field is
     * never the same reference as darkColorScheme, even though each literal under it matches the
     * dark one.
     */
    public static final ColorScheme darkMediumContrastScheme;
    /**
     * Component-level colours come only in a light and a dark variant. There is no medium-contrast
     * ComponentColors here, so a medium-contrast scheme can only sit alongside one of these two.
     */
    public static final ComponentColors lightComponentColors;
    /**
     * Built from Dark locals that are each constructed separately, so the light and dark component
     * graphs share no object references.
     */
    public static final ComponentColors darkComponentColors;

    static {
        // The static block runs once, during class initialization. If any constructor or
        // ColorFactory call here throws, the first access fails with ExceptionInInitializerError
        // and later accesses fail with NoClassDefFoundError. Each group is four locals in a fixed
        // order: light, dark, light medium, dark medium. All four arguments here have the same
        // static type, so swapping two of them still compiles and only moves colours between
        // slots.
        ErrorColors error = new ErrorColors(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL),
                fromLong(0xFFDE476FL)
        );
        // Differs from error in every one of the four slots. No value here is computed from the
        // light group, so light and dark are edited independently.
        ErrorColors errorDark = new ErrorColors(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L),
                fromLong(0xFFE14250L)
        );
        // Same four literals as error, but a separate object. An edit to error does not reach this
        // local, so the two stay equal only if both are edited.
        ErrorColors errorLightMedium = new ErrorColors(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL),
                fromLong(0xFFDE476FL)
        );
        // Matches errorDark literal for literal, so it is the dark-medium counterpart in the same
        // way errorLightMedium mirrors error.
        ErrorColors errorDarkMedium = new ErrorColors(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L),
                fromLong(0xFFE14250L)
        );

        // Same four-slot shape as the error group. The badge and message success groups further
        // down repeat these literals rather than referencing this object, so changing one of them
        // here changes only the top-level success colours.
        SuccessColors success = new SuccessColors(
                fromLong(0xFFE3EFEBL),
                fromLong(0xFF14543FL),
                fromLong(0xFF156D4EL),
                fromLong(0xFF328969L)
        );
        // Every slot differs from the light success group. The third literal here reappears as the
        // third argument of realtimeDark.
        SuccessColors successDark = new SuccessColors(
                fromLong(0xFF12312AL),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF1ADB87L),
                fromLong(0xFF17925FL)
        );
        // Copy of success, kept as its own instance for the light medium-contrast scheme.
        SuccessColors successLightMedium = new SuccessColors(
                fromLong(0xFFE3EFEBL),
                fromLong(0xFF14543FL),
                fromLong(0xFF156D4EL),
                fromLong(0xFF328969L)
        );
        // Copy of successDark for the dark medium-contrast scheme.
        SuccessColors successDarkMedium = new SuccessColors(
                fromLong(0xFF12312AL),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF1ADB87L),
                fromLong(0xFF17925FL)
        );

        // Fills the slot between success and info in each ColorScheme call. Its literals are
        // repeated in badgeWarning, chipWarning and messageWarning further down.
        ContextualColorsWarning warning = new ContextualColorsWarning(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFFA97C09L)
        );
        // Dark warning values. The badge, chip and message dark warning groups repeat exactly
        // these four literals.
        ContextualColorsWarning warningDark = new ContextualColorsWarning(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFA9924AL)
        );
        // Light medium-contrast copy of warning.
        ContextualColorsWarning warningLightMedium = new ContextualColorsWarning(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFFA97C09L)
        );
        // Dark medium-contrast copy of warningDark.
        ContextualColorsWarning warningDarkMedium = new ContextualColorsWarning(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFA9924AL)
        );

        // These four literals are copied verbatim into badgeInfo. They also fill the first three
        // slots and the last slot of messageInfo, and slots two to four also appear in
        // buttonOutline and chipDefault.
        InfoColors info = new InfoColors(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // The second value equals the first value of the light info group. The same swap between
        // variants recurs in the badge and message info groups.
        InfoColors infoDark = new InfoColors(
                fromLong(0xFF3D4450L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF8B95A1L)
        );
        // Light medium-contrast copy of info.
        InfoColors infoLightMedium = new InfoColors(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of infoDark.
        InfoColors infoDarkMedium = new InfoColors(
                fromLong(0xFF3D4450L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF8B95A1L)
        );

        // The third and fourth arguments are the same literal, so those two slots hold equal
        // colours. Making them differ means editing just one of the two lines.
        LinkColors link = new LinkColors(
                fromLong(0xFF0353DEL),
                fromLong(0xFF0741A8L),
                fromLong(0xFF09388DL),
                fromLong(0xFF09388DL)
        );
        // As in the light link group, the last two slots repeat one literal.
        LinkColors linkDark = new LinkColors(
                fromLong(0xFF71BCF7L),
                fromLong(0xFFA6D5FAL),
                fromLong(0xFFC1E2FCL),
                fromLong(0xFFC1E2FCL)
        );
        // Light medium-contrast copy of link, including the repeated last slot.
        LinkColors linkLightMedium = new LinkColors(
                fromLong(0xFF0353DEL),
                fromLong(0xFF0741A8L),
                fromLong(0xFF09388DL),
                fromLong(0xFF09388DL)
        );
        // Dark medium-contrast copy of linkDark.
        LinkColors linkDarkMedium = new LinkColors(
                fromLong(0xFF71BCF7L),
                fromLong(0xFFA6D5FAL),
                fromLong(0xFFC1E2FCL),
                fromLong(0xFFC1E2FCL)
        );

        // Takes five colours instead of four. The second and fifth arguments are the same literal,
        // and the first and fourth match the second and third info literals.
        RealtimeColors realtime = new RealtimeColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFD30D42L),
                fromLong(0xFF167955L),
                fromLong(0xFF5C6776L),
                fromLong(0xFFD30D42L)
        );
        // Dark variant with the same repetition: slots two and five share a literal.
        RealtimeColors realtimeDark = new RealtimeColors(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFFD5F6CL),
                fromLong(0xFF1ADB87L),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFFFD5F6CL)
        );
        // Light medium-contrast copy of realtime.
        RealtimeColors realtimeLightMedium = new RealtimeColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFD30D42L),
                fromLong(0xFF167955L),
                fromLong(0xFF5C6776L),
                fromLong(0xFFD30D42L)
        );
        // Dark medium-contrast copy of realtimeDark.
        RealtimeColors realtimeDarkMedium = new RealtimeColors(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFFD5F6CL),
                fromLong(0xFF1ADB87L),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFFFD5F6CL)
        );

        // A single-colour holder, written on one line per variant. The light literal reappears as
        // the third argument of infoDark, and the dark literal is the last info colour of the
        // light group.
        DividerColors divider = new DividerColors(fromLong(0xFFAFB6BFL));
        DividerColors dividerDark = new DividerColors(fromLong(0xFF788492L));
        DividerColors dividerLightMedium = new DividerColors(fromLong(0xFFAFB6BFL));
        DividerColors dividerDarkMedium = new DividerColors(fromLong(0xFF788492L));

        // These values must exist before the matching DesignSystemContextualColorsNeutral below, which take
        // them as their last argument. Moving this group after them breaks compilation, because a
        // local variable cannot be used before it is declared.
        ContextualNeutralColors neutralSurface = new ContextualNeutralColors(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF788492L)
        );
        // The second argument is the same literal in all four surface variants. Only the first one
        // changes between light and dark.
        ContextualNeutralColors neutralSurfaceDark = new ContextualNeutralColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFF788492L)
        );
        // Light medium-contrast copy of neutralSurface.
        ContextualNeutralColors neutralSurfaceLightMedium = new ContextualNeutralColors(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of neutralSurfaceDark.
        ContextualNeutralColors neutralSurfaceDarkMedium = new ContextualNeutralColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFF788492L)
        );

        // Identical literals to info but a distinct type and object, so badge info colours can be
        // edited without touching the top-level info colours.
        ContextualColorsBadgeInfo badgeInfo = new ContextualColorsBadgeInfo(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Mirrors infoDark literal for literal.
        ContextualColorsBadgeInfo badgeInfoDark = new ContextualColorsBadgeInfo(
                fromLong(0xFF3D4450L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF8B95A1L)
        );
        // Light medium-contrast copy of badgeInfo.
        ContextualColorsBadgeInfo badgeInfoLightMedium = new ContextualColorsBadgeInfo(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of badgeInfoDark.
        ContextualColorsBadgeInfo badgeInfoDarkMedium = new ContextualColorsBadgeInfo(
                fromLong(0xFF3D4450L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF8B95A1L)
        );

        // Repeats the error group's four literals as a separate badge-specific object.
        ContextualColorsBadgeError badgeError = new ContextualColorsBadgeError(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL),
                fromLong(0xFFDE476FL)
        );
        // Repeats errorDark's literals.
        ContextualColorsBadgeError badgeErrorDark = new ContextualColorsBadgeError(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L),
                fromLong(0xFFE14250L)
        );
        // Light medium-contrast copy of badgeError.
        ContextualColorsBadgeError badgeErrorLightMedium = new ContextualColorsBadgeError(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL),
                fromLong(0xFFDE476FL)
        );
        // Dark medium-contrast copy of badgeErrorDark.
        ContextualColorsBadgeError badgeErrorDarkMedium = new ContextualColorsBadgeError(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L),
                fromLong(0xFFE14250L)
        );

        // Repeats the success group's four literals.
        ContextualColorsBadgeSuccess badgeSuccess = new ContextualColorsBadgeSuccess(
                fromLong(0xFFE3EFEBL),
                fromLong(0xFF14543FL),
                fromLong(0xFF156D4EL),
                fromLong(0xFF328969L)
        );
        // Repeats successDark's literals.
        ContextualColorsBadgeSuccess badgeSuccessDark = new ContextualColorsBadgeSuccess(
                fromLong(0xFF12312AL),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF1ADB87L),
                fromLong(0xFF17925FL)
        );
        // Light medium-contrast copy of badgeSuccess.
        ContextualColorsBadgeSuccess badgeSuccessLightMedium = new ContextualColorsBadgeSuccess(
                fromLong(0xFFE3EFEBL),
                fromLong(0xFF14543FL),
                fromLong(0xFF156D4EL),
                fromLong(0xFF328969L)
        );
        // Dark medium-contrast copy of badgeSuccessDark.
        ContextualColorsBadgeSuccess badgeSuccessDarkMedium = new ContextualColorsBadgeSuccess(
                fromLong(0xFF12312AL),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF1ADB87L),
                fromLong(0xFF17925FL)
        );

        // Repeats the warning group's four literals.
        ContextualColorsBadgeWarning badgeWarning = new ContextualColorsBadgeWarning(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFFA97C09L)
        );
        // Repeats warningDark's literals.
        ContextualColorsBadgeWarning badgeWarningDark = new ContextualColorsBadgeWarning(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFA9924AL)
        );
        // Light medium-contrast copy of badgeWarning.
        ContextualColorsBadgeWarning badgeWarningLightMedium = new ContextualColorsBadgeWarning(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFFA97C09L)
        );
        // Dark medium-contrast copy of badgeWarningDark.
        ContextualColorsBadgeWarning badgeWarningDarkMedium = new ContextualColorsBadgeWarning(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFA9924AL)
        );

        // Three colours, equal to info slots two to four.
        OutlineColors buttonOutline = new OutlineColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Unlike the light group, this does not follow infoDark all the way. Its first two values
        // match infoDark slots two and three, but the third is the same literal as in
        // buttonOutline rather than infoDark's fourth.
        OutlineColors buttonOutlineDark = new OutlineColors(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L)
        );
        // Light medium-contrast copy of buttonOutline.
        OutlineColors buttonOutlineLightMedium = new OutlineColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of buttonOutlineDark.
        OutlineColors buttonOutlineDarkMedium = new OutlineColors(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L)
        );

        // Takes the first three error literals and drops the fourth. The dark variant does the
        // same with errorDark.
        DestructiveColors buttonDestructive = new DestructiveColors(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL)
        );
        // First three literals of errorDark.
        DestructiveColors buttonDestructiveDark = new DestructiveColors(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L)
        );
        // Light medium-contrast copy of buttonDestructive.
        DestructiveColors buttonDestructiveLightMedium = new DestructiveColors(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL)
        );
        // Dark medium-contrast copy of buttonDestructiveDark.
        DestructiveColors buttonDestructiveDarkMedium = new DestructiveColors(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L)
        );

        // The first literal equals neutralSurface's first value, and the other three equal info
        // slots two to four. contextualDefault further down repeats all four.
        ChipDefaultColors chipDefault = new ChipDefaultColors(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Dark chip default: the first literal matches neutralSurfaceDark's first, and the rest
        // are taken from the dark info family.
        ChipDefaultColors chipDefaultDark = new ChipDefaultColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L)
        );
        // Light medium-contrast copy of chipDefault.
        ChipDefaultColors chipDefaultLightMedium = new ChipDefaultColors(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of chipDefaultDark.
        ChipDefaultColors chipDefaultDarkMedium = new ChipDefaultColors(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L)
        );

        // Repeats the warning group's literals.
        ChipWarningColors chipWarning = new ChipWarningColors(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFFA97C09L)
        );
        // Repeats warningDark's literals.
        ChipWarningColors chipWarningDark = new ChipWarningColors(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFA9924AL)
        );
        // Light medium-contrast copy of chipWarning.
        ChipWarningColors chipWarningLightMedium = new ChipWarningColors(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFFA97C09L)
        );
        // Dark medium-contrast copy of chipWarningDark.
        ChipWarningColors chipWarningDarkMedium = new ChipWarningColors(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFA9924AL)
        );

        // Literal for literal the same as chipDefault, yet a separate object, so the chip and
        // contextual defaults can diverge by editing one group.
        ContextualColorSet contextualDefault = new ContextualColorSet(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Same literals as chipDefaultDark.
        ContextualColorSet contextualDefaultDark = new ContextualColorSet(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L)
        );
        // Light medium-contrast copy of contextualDefault.
        ContextualColorSet contextualDefaultLightMedium = new ContextualColorSet(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of contextualDefaultDark.
        ContextualColorSet contextualDefaultDarkMedium = new ContextualColorSet(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L)
        );

        // The first three slots copy contextualDefault and only the last comes from the error
        // family. For example, the light fourth value 0xFFDE476FL is error's fourth, and the dark
        // fourth 0xFFE14250L is errorDark's fourth.
        ErrorColorSet contextualError = new ErrorColorSet(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFFDE476FL)
        );
        // Keeps contextualDefaultDark's first three literals and takes the last from errorDark.
        ErrorColorSet contextualErrorDark = new ErrorColorSet(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFFE14250L)
        );
        // Light medium-contrast copy of contextualError.
        ErrorColorSet contextualErrorLightMedium = new ErrorColorSet(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFFDE476FL)
        );
        // Dark medium-contrast copy of contextualErrorDark.
        ErrorColorSet contextualErrorDarkMedium = new ErrorColorSet(
                fromLong(0xFF2B2E38L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFFE14250L)
        );

        // Five slots built from the info group. Slots one to three are info's first three, slot
        // four repeats slot two, and slot five is info's fourth. The error, success and warning
        // message groups below follow the same layout.
        ContextualColorsMessageInfo messageInfo = new ContextualColorsMessageInfo(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF788492L)
        );
        // Same layout from infoDark: slot four repeats slot two, 0xFFE7E9EBL.
        ContextualColorsMessageInfo messageInfoDark = new ContextualColorsMessageInfo(
                fromLong(0xFF3D4450L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF8B95A1L)
        );
        // Light medium-contrast copy of messageInfo.
        ContextualColorsMessageInfo messageInfoLightMedium = new ContextualColorsMessageInfo(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF788492L)
        );
        // Dark medium-contrast copy of messageInfoDark.
        ContextualColorsMessageInfo messageInfoDarkMedium = new ContextualColorsMessageInfo(
                fromLong(0xFF3D4450L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF8B95A1L)
        );

        // Traced through the layout: error gives 0xFFFAE2E8L, 0xFF8D0E33L and 0xFFBC0D3DL for
        // slots one to three. Slot four repeats 0xFF8D0E33L, and slot five is error's fourth,
        // 0xFFDE476FL.
        ContextualColorsMessageError messageError = new ContextualColorsMessageError(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFDE476FL)
        );
        // The same layout over errorDark, with 0xFFFEA0A8L in slots two and four.
        ContextualColorsMessageError messageErrorDark = new ContextualColorsMessageError(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFE14250L)
        );
        // Light medium-contrast copy of messageError.
        ContextualColorsMessageError messageErrorLightMedium = new ContextualColorsMessageError(
                fromLong(0xFFFAE2E8L),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFBC0D3DL),
                fromLong(0xFF8D0E33L),
                fromLong(0xFFDE476FL)
        );
        // Dark medium-contrast copy of messageErrorDark.
        ContextualColorsMessageError messageErrorDarkMedium = new ContextualColorsMessageError(
                fromLong(0xFF451D26L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFFD7580L),
                fromLong(0xFFFEA0A8L),
                fromLong(0xFFE14250L)
        );

        // The same five-slot layout over the success literals, with 0xFF14543FL in slots two and
        // four.
        ContextualMessageSuccessColors messageSuccess = new ContextualMessageSuccessColors(
                fromLong(0xFFE3EFEBL),
                fromLong(0xFF14543FL),
                fromLong(0xFF156D4EL),
                fromLong(0xFF14543FL),
                fromLong(0xFF328969L)
        );
        // Dark success message: slots two and four both hold 0xFF51E4A4L.
        ContextualMessageSuccessColors messageSuccessDark = new ContextualMessageSuccessColors(
                fromLong(0xFF12312AL),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF1ADB87L),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF17925FL)
        );
        // Light medium-contrast copy of messageSuccess.
        ContextualMessageSuccessColors messageSuccessLightMedium = new ContextualMessageSuccessColors(
                fromLong(0xFFE3EFEBL),
                fromLong(0xFF14543FL),
                fromLong(0xFF156D4EL),
                fromLong(0xFF14543FL),
                fromLong(0xFF328969L)
        );
        // Dark medium-contrast copy of messageSuccessDark.
        ContextualMessageSuccessColors messageSuccessDarkMedium = new ContextualMessageSuccessColors(
                fromLong(0xFF12312AL),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF1ADB87L),
                fromLong(0xFF51E4A4L),
                fromLong(0xFF17925FL)
        );

        // The same layout over the warning literals, with 0xFF584311L repeated in slots two and
        // four.
        ContextualColorsMessageWarning messageWarning = new ContextualColorsMessageWarning(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFF584311L),
                fromLong(0xFFA97C09L)
        );
        // Dark warning message: slots two and four both hold 0xFFFFE48BL.
        ContextualColorsMessageWarning messageWarningDark = new ContextualColorsMessageWarning(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFA9924AL)
        );
        // Light medium-contrast copy of messageWarning.
        ContextualColorsMessageWarning messageWarningLightMedium = new ContextualColorsMessageWarning(
                fromLong(0xFFFFF6E0L),
                fromLong(0xFF584311L),
                fromLong(0xFF8D680CL),
                fromLong(0xFF584311L),
                fromLong(0xFFA97C09L)
        );
        // Dark medium-contrast copy of messageWarningDark.
        ContextualColorsMessageWarning messageWarningDarkMedium = new ContextualColorsMessageWarning(
                fromLong(0xFF373124L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFFFDB66L),
                fromLong(0xFFFFE48BL),
                fromLong(0xFFA9924AL)
        );

        // Four literal colours plus the surface holder built above. The first literal is not
        // neutralSurface's first, so the two first slots differ within one variant.
        DesignSystemContextualColorsNeutral neutral = new DesignSystemContextualColorsNeutral(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L),
                neutralSurface
        );
        // The first literal, 0xFF1B1D25L, occurs only in this and the dark medium-contrast neutral
        // group. The rest repeat values from the dark info family.
        DesignSystemContextualColorsNeutral neutralDark = new DesignSystemContextualColorsNeutral(
                fromLong(0xFF1B1D25L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L),
                neutralSurfaceDark
        );
        // Light medium-contrast copy of neutral, taking the light-medium surface local.
        DesignSystemContextualColorsNeutral neutralLightMedium = new DesignSystemContextualColorsNeutral(
                fromLong(0xFFE7E9EBL),
                fromLong(0xFF2B2E38L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L),
                neutralSurfaceLightMedium
        );
        // Dark medium-contrast copy of neutralDark, taking the dark-medium surface local.
        DesignSystemContextualColorsNeutral neutralDarkMedium = new DesignSystemContextualColorsNeutral(
                fromLong(0xFF1B1D25L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xFFAFB6BFL),
                fromLong(0xFF788492L),
                neutralSurfaceDarkMedium
        );

        // From here on, composites bundle the groups built above, so each must come after the
        // locals it names. The argument order is info, error, success, warning, which is not the
        // order ColorScheme uses for its top-level groups.
        ContextualColorsBadge badgeColorsLight = new ContextualColorsBadge(
                badgeInfo,
                badgeError,
                badgeSuccess,
                badgeWarning
        );
        // Every part passed here ends in Dark. Mixing in a light local would still compile because
        // the variants share types.
        ContextualColorsBadge badgeColorsDark = new ContextualColorsBadge(
                badgeInfoDark,
                badgeErrorDark,
                badgeSuccessDark,
                badgeWarningDark
        );
        // Light medium-contrast badge bundle built from the LightMedium badge locals.
        ContextualColorsBadge badgeColorsLightMedium = new ContextualColorsBadge(
                badgeInfoLightMedium,
                badgeErrorLightMedium,
                badgeSuccessLightMedium,
                badgeWarningLightMedium
        );
        // Dark medium-contrast badge bundle built from the DarkMedium badge locals.
        ContextualColorsBadge badgeColorsDarkMedium = new ContextualColorsBadge(
                badgeInfoDarkMedium,
                badgeErrorDarkMedium,
                badgeSuccessDarkMedium,
                badgeWarningDarkMedium
        );

        // Pairs the outline group with the destructive group. The order is outline first, then
        // destructive.
        DesignSystemContextualColorsButton buttonColorsLight = new DesignSystemContextualColorsButton(
                buttonOutline,
                buttonDestructive
        );
        // Dark button bundle from the Dark outline and destructive locals.
        DesignSystemContextualColorsButton buttonColorsDark = new DesignSystemContextualColorsButton(
                buttonOutlineDark,
                buttonDestructiveDark
        );
        // Light medium-contrast button bundle.
        DesignSystemContextualColorsButton buttonColorsLightMedium = new DesignSystemContextualColorsButton(
                buttonOutlineLightMedium,
                buttonDestructiveLightMedium
        );
        // Dark medium-contrast button bundle.
        DesignSystemContextualColorsButton buttonColorsDarkMedium = new DesignSystemContextualColorsButton(
                buttonOutlineDarkMedium,
                buttonDestructiveDarkMedium
        );

        // Pairs the chip default group with the chip warning group, default first.
        DesignSystemContextualColorsChip chipColorsLight = new DesignSystemContextualColorsChip(
                chipDefault,
                chipWarning
        );
        // Dark chip bundle from the Dark chip locals.
        DesignSystemContextualColorsChip chipColorsDark = new DesignSystemContextualColorsChip(
                chipDefaultDark,
                chipWarningDark
        );
        // Light medium-contrast chip bundle.
        DesignSystemContextualColorsChip chipColorsLightMedium = new DesignSystemContextualColorsChip(
                chipDefaultLightMedium,
                chipWarningLightMedium
        );
        // Dark medium-contrast chip bundle.
        DesignSystemContextualColorsChip chipColorsDarkMedium = new DesignSystemContextualColorsChip(
                chipDefaultDarkMedium,
                chipWarningDarkMedium
        );

        // Default set first, then error set. Both come from the contextual groups above, not from
        // the top-level error group.
        ContextualColors contextualColorsLight = new ContextualColors(
                contextualDefault,
                contextualError
        );
        // Dark contextual bundle from the Dark contextual locals.
        ContextualColors contextualColorsDark = new ContextualColors(
                contextualDefaultDark,
                contextualErrorDark
        );
        // Light medium-contrast contextual bundle.
        ContextualColors contextualColorsLightMedium = new ContextualColors(
                contextualDefaultLightMedium,
                contextualErrorLightMedium
        );
        // Dark medium-contrast contextual bundle.
        ContextualColors contextualColorsDarkMedium = new ContextualColors(
                contextualDefaultDarkMedium,
                contextualErrorDarkMedium
        );

        // Same info, error, success, warning order as the badge bundle.
        DesignSystemContextualColorsMessage messageColorsLight = new DesignSystemContextualColorsMessage(
                messageInfo,
                messageError,
                messageSuccess,
                messageWarning
        );
        // Dark message bundle from the Dark message locals.
        DesignSystemContextualColorsMessage messageColorsDark = new DesignSystemContextualColorsMessage(
                messageInfoDark,
                messageErrorDark,
                messageSuccessDark,
                messageWarningDark
        );
        // Light medium-contrast message bundle.
        DesignSystemContextualColorsMessage messageColorsLightMedium = new DesignSystemContextualColorsMessage(
                messageInfoLightMedium,
                messageErrorLightMedium,
                messageSuccessLightMedium,
                messageWarningLightMedium
        );
        // Dark medium-contrast message bundle.
        DesignSystemContextualColorsMessage messageColorsDarkMedium = new DesignSystemContextualColorsMessage(
                messageInfoDarkMedium,
                messageErrorDarkMedium,
                messageSuccessDarkMedium,
                messageWarningDarkMedium
        );

        // Thirteen positional arguments: neutral, then the error, success, warning, info, link,
        // realtime and divider groups, then the badge, button, chip, contextual and message
        // bundles. All four scheme calls list them in this order, each using only locals of its
        // own variant suffix.
        lightColorScheme = new ColorScheme(neutral, error, success, warning, info, link, realtime, divider, badgeColorsLight, buttonColorsLight, chipColorsLight, contextualColorsLight, messageColorsLight);
        // Same positions as the light call, each argument swapped for its Dark local.
        darkColorScheme = new ColorScheme(neutralDark, errorDark, successDark, warningDark, infoDark, linkDark, realtimeDark, dividerDark, badgeColorsDark, buttonColorsDark, chipColorsDark, contextualColorsDark, messageColorsDark);
        // Built from the LightMedium locals only, so none of the objects under the light scheme is
        // reused here.
        lightMediumContrastScheme = new ColorScheme(neutralLightMedium, errorLightMedium, successLightMedium, warningLightMedium, infoLightMedium, linkLightMedium, realtimeLightMedium, dividerLightMedium, badgeColorsLightMedium, buttonColorsLightMedium, chipColorsLightMedium, contextualColorsLightMedium, messageColorsLightMedium);
        // Built from the DarkMedium locals only, so none of the objects under the dark scheme is
        // reused here.
        darkMediumContrastScheme = new ColorScheme(neutralDarkMedium, errorDarkMedium, successDarkMedium, warningDarkMedium, infoDarkMedium, linkDarkMedium, realtimeDarkMedium, dividerDarkMedium, badgeColorsDarkMedium, buttonColorsDarkMedium, chipColorsDarkMedium, contextualColorsDarkMedium, messageColorsDarkMedium);

        // Component colours start here, and from this point only light and dark locals exist.
        // Nothing below reads the scheme fields or any scheme local, so this section does not
        // depend on running after them. The first literal equals navigation's first, the second
        // equals navigation's second and primary's fifth, and the third equals secondaryAccent's
        // fifth.
        SystemBarColors systemBar = new SystemBarColors(
                fromLong(0xFFF8F9FFL),
                fromLong(0xFF475EDAL),
                fromLong(0xFF0D998FL)
        );
        // Dark system bar: the second literal matches navigationDark's second and primaryDark's
        // fifth, and the third matches secondaryAccentDark's fifth.
        SystemBarColors systemBarDark = new SystemBarColors(
                fromLong(0xFF16182AL),
                fromLong(0xFF8E9EF8L),
                fromLong(0xFF47C0B6L)
        );
        // The second literal, 0xFFEDEEF0L, is also the single colour of strokeDefault and
        // borderDefault and the first of overlaySurface.
        GlobalColorsSurface surface = new GlobalColorsSurface(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFFEDEEF0L)
        );
        // The second literal, 0xFF47505CL, matches strokeDefaultDark, borderDefaultDark and
        // overlaySurfaceDark's fourth.
        GlobalColorsSurface surfaceDark = new GlobalColorsSurface(
                fromLong(0xFF2B2E38L),
                fromLong(0xFF47505CL)
        );
        // Four map colours. The last two are the same literals as info slots three and four.
        GlobalColorsMap map = new GlobalColorsMap(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF292C36L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF788492L)
        );
        // The third dark map literal is the light map's fourth, 0xFF788492L.
        GlobalColorsMap mapDark = new GlobalColorsMap(
                fromLong(0xFF181921L),
                fromLong(0xFFD4D8DCL),
                fromLong(0xFF788492L),
                fromLong(0xFF667383L)
        );
        // Uses fromInt for the fourth value and fromLong for the rest. Throughout the file, each
        // literal whose leading hex byte is 0x80 or more goes through fromLong, and each below
        // goes through fromInt. In Java, a hex int literal with the top bit set is negative, while
        // the same digits as a long stay positive. The fourth value is also contentSecondary's
        // literal.
        GlobalColorsNavigation navigation = new GlobalColorsNavigation(
                fromLong(0xFFF8F9FFL),
                fromLong(0xFF475EDAL),
                fromLong(0xFF2B2E38L),
                fromInt(0x5B3C3C43),
                fromLong(0xFFB8C3FBL)
        );
        // The fourth literal, 0xA5E2E2E2L, has a leading byte above 0x80, so it goes through
        // fromLong. contentSecondaryDark repeats it.
        GlobalColorsNavigation navigationDark = new GlobalColorsNavigation(
                fromLong(0xFF232B5AL),
                fromLong(0xFF8E9EF8L),
                fromLong(0xFFE7E9EBL),
                fromLong(0xA5E2E2E2L),
                fromLong(0xFF3849A5L)
        );
        // Three slots share one literal. The third keeps the same lower six digits but has leading
        // byte 0x14 instead of 0x33.
        ShadowColors shadows = new ShadowColors(
                fromInt(0x33667383),
                fromInt(0x33667383),
                fromInt(0x14667383),
                fromInt(0x33667383)
        );
        // All four keep the light lower digits, 667383, but with leading byte 0x00.
        ShadowColors shadowsDark = new ShadowColors(
                fromInt(0x00667383),
                fromInt(0x00667383),
                fromInt(0x00667383),
                fromInt(0x00667383)
        );
        // The first two literals trade places between light and dark. The last two are the same in
        // both variants.
        BasicColors basic = new BasicColors(
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF181921L),
                fromLong(0xB7181921L),
                fromInt(0x00FFFFFF)
        );
        // Same third and fourth literals as basic; only the first two are swapped.
        BasicColors basicDark = new BasicColors(
                fromLong(0xFF181921L),
                fromLong(0xFFFFFFFFL),
                fromLong(0xB7181921L),
                fromInt(0x00FFFFFF)
        );
        // Twenty-eight positional colours of one static type, so their order is not checked by the
        // compiler. Some literals repeat: for example, 0xFFFF0000L fills positions 11, 17 and 26.
        BrandColors brand = new BrandColors(
                fromLong(0xFFFF00BFL), fromLong(0xFF000000L), fromLong(0xFF34D22CL), fromLong(0xFFFF133AL),
                fromLong(0xFF001A70L), fromLong(0xFF16ACE3L), fromLong(0xFF004A99L), fromLong(0xFF0881C5L),
                fromLong(0xFFFEDD38L), fromLong(0xFF98C00EL), fromLong(0xFFFF0000L), fromLong(0xFFE10020L),
                fromLong(0xFFBB2018L), fromLong(0xFFF36F21L), fromLong(0xFF005478L), fromLong(0xFFE32119L),
                fromLong(0xFFFF0000L), fromLong(0xFFF47521L), fromLong(0xFFFF5F00L), fromLong(0xFF323232L),
                fromLong(0xFF3D3D3DL), fromLong(0xFFF46C63L), fromLong(0xFFAD1380L), fromLong(0xFF560652L),
                fromLong(0xFFEB0000L), fromLong(0xFFFF0000L), fromLong(0xFF00A9E0L), fromLong(0xFF00CC77L)
        );
        // Identical, position by position, to the light brand group, but a separate object.
        BrandColors brandDark = new BrandColors(
                fromLong(0xFFFF00BFL), fromLong(0xFF000000L), fromLong(0xFF34D22CL), fromLong(0xFFFF133AL),
                fromLong(0xFF001A70L), fromLong(0xFF16ACE3L), fromLong(0xFF004A99L), fromLong(0xFF0881C5L),
                fromLong(0xFFFEDD38L), fromLong(0xFF98C00EL), fromLong(0xFFFF0000L), fromLong(0xFFE10020L),
                fromLong(0xFFBB2018L), fromLong(0xFFF36F21L), fromLong(0xFF005478L), fromLong(0xFFE32119L),
                fromLong(0xFFFF0000L), fromLong(0xFFF47521L), fromLong(0xFFFF5F00L), fromLong(0xFF323232L),
                fromLong(0xFF3D3D3DL), fromLong(0xFFF46C63L), fromLong(0xFFAD1380L), fromLong(0xFF560652L),
                fromLong(0xFFEB0000L), fromLong(0xFFFF0000L), fromLong(0xFF00A9E0L), fromLong(0xFF00CC77L)
        );
        // Thirty positional colours, four per row with two on the last. Many adjacent slots repeat
        // a literal, such as 0xFFBF360CL in positions five to eight.
        PaletteColors palette = new PaletteColors(
                fromLong(0xFF5C6776L), fromLong(0xFF5C6776L), fromLong(0xFF00A2B8L), fromLong(0xFF00A2B8L),
                fromLong(0xFFBF360CL), fromLong(0xFFBF360CL), fromLong(0xFFBF360CL), fromLong(0xFFBF360CL),
                fromLong(0xFFFFCB14L), fromLong(0xFFFFCB14L), fromLong(0xFFA95599L), fromLong(0xFF244795L),
                fromLong(0xFF244795L), fromLong(0xFF244795L), fromLong(0xFF006299L), fromLong(0xFF006299L),
                fromLong(0xFF439844L), fromLong(0xFF63A423L), fromLong(0xFF3367AAL), fromLong(0xFFEC7018L),
                fromLong(0xFFE63556L), fromLong(0xFFE63556L), fromLong(0xFF5C6776L), fromLong(0xFF2B9CDEL),
                fromLong(0xFF3399CCL), fromLong(0xFF1BA0BFL), fromLong(0xFF1BA0BFL), fromLong(0xFFAD1557L),
                fromLong(0xFF667383L), fromLong(0xFFAD1557L)
        );
        // Identical to the light palette, position by position.
        PaletteColors paletteDark = new PaletteColors(
                fromLong(0xFF5C6776L), fromLong(0xFF5C6776L), fromLong(0xFF00A2B8L), fromLong(0xFF00A2B8L),
                fromLong(0xFFBF360CL), fromLong(0xFFBF360CL), fromLong(0xFFBF360CL), fromLong(0xFFBF360CL),
                fromLong(0xFFFFCB14L), fromLong(0xFFFFCB14L), fromLong(0xFFA95599L), fromLong(0xFF244795L),
                fromLong(0xFF244795L), fromLong(0xFF244795L), fromLong(0xFF006299L), fromLong(0xFF006299L),
                fromLong(0xFF439844L), fromLong(0xFF63A423L), fromLong(0xFF3367AAL), fromLong(0xFFEC7018L),
                fromLong(0xFFE63556L), fromLong(0xFFE63556L), fromLong(0xFF5C6776L), fromLong(0xFF2B9CDEL),
                fromLong(0xFF3399CCL), fromLong(0xFF1BA0BFL), fromLong(0xFF1BA0BFL), fromLong(0xFFAD1557L),
                fromLong(0xFF667383L), fromLong(0xFFAD1557L)
        );
        // These four literals equal the first four of secondaryAccent, which repeats them instead
        // of referencing this object.
        SecondaryColors secondary = new SecondaryColors(
                fromLong(0xFF0DAC9FL),
                fromLong(0xFF102A2EL),
                fromLong(0xFF103336L),
                fromLong(0xFF0F625EL)
        );
        // Dark variant; its literals likewise reappear as secondaryAccentDark's first four.
        SecondaryColors secondaryDark = new SecondaryColors(
                fromLong(0xFF0E746EL),
                fromLong(0xFFF5FCFBL),
                fromLong(0xFFD8F2F0L),
                fromLong(0xFF0D998FL)
        );
        // Named neutralColors because the local neutral, a DesignSystemContextualColorsNeutral, is
        // still in scope, and Java forbids two locals with one name in the same block. The first
        // two literals equal outline's first two, and the third is the same in light and dark.
        NeutralColors neutralColors = new NeutralColors(
                fromLong(0xFFE3E7FDL),
                fromLong(0xFF232B5AL),
                fromInt(0x00FFFFFF)
        );
        // The first two literals equal outlineDark's first two.
        NeutralColors neutralColorsDark = new NeutralColors(
                fromLong(0xFF293470L),
                fromLong(0xFFCDD5FCL),
                fromInt(0x00FFFFFF)
        );
        // Stroke and border defaults carry identical literals in both variants but are distinct
        // types and objects.
        StrokeDefaultColors strokeDefault = new StrokeDefaultColors(fromLong(0xFFEDEEF0L));
        StrokeDefaultColors strokeDefaultDark = new StrokeDefaultColors(fromLong(0xFF47505CL));
        // Border defaults use the same two literals as the stroke defaults above.
        BorderDefaultColors borderDefault = new BorderDefaultColors(fromLong(0xFFEDEEF0L));
        BorderDefaultColors borderDefaultDark = new BorderDefaultColors(fromLong(0xFF47505CL));
        // Not passed to ComponentColors directly; it is reachable only through primary below.
        // toggleChecked repeats its four literals, and buttonSecondary repeats its first three.
        GlobalColorsOutline outline = new GlobalColorsOutline(
                fromLong(0xFFE3E7FDL),
                fromLong(0xFF232B5AL),
                fromLong(0xFF3849A5L),
                fromLong(0xFF4E68F4L)
        );
        // Dark outline, reachable only through primaryDark. toggleCheckedDark repeats the same
        // four literals.
        GlobalColorsOutline outlineDark = new GlobalColorsOutline(
                fromLong(0xFF293470L),
                fromLong(0xFFCDD5FCL),
                fromLong(0xFF8E9EF8L),
                fromLong(0xFF637AF5L)
        );
        // Reachable only through secondaryAccent. overlayHighlight and selectionDefault repeat its
        // literals exactly, and toggleUnchecked uses them in a different order.
        GlobalColorsFrame frame = new GlobalColorsFrame(
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF104041L),
                fromLong(0xFF0F625EL),
                fromLong(0xFF0D998FL)
        );
        // Dark frame: the first two literals are the light frame's first two in swapped order.
        GlobalColorsFrame frameDark = new GlobalColorsFrame(
                fromLong(0xFF104041L),
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF64CAC2L),
                fromLong(0xFF0E877FL)
        );
        // The second and third slots repeat one literal.
        OverlaySurfaceColors overlaySurface = new OverlaySurfaceColors(
                fromLong(0xFFEDEEF0L),
                fromLong(0xFF9DA5B0L),
                fromLong(0xFF9DA5B0L),
                fromLong(0xFFC2C7CDL)
        );
        // The dark overlay surface repeats its middle literal in the same way.
        OverlaySurfaceColors overlaySurfaceDark = new OverlaySurfaceColors(
                fromLong(0xFF333843L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF5C6776L),
                fromLong(0xFF47505CL)
        );
        // One literal shared by light and dark, passed through fromInt because its leading byte is
        // 0x00.
        OverlayTransparentColors overlayTransparent = new OverlayTransparentColors(fromInt(0x00FFFFFF));
        OverlayTransparentColors overlayTransparentDark = new OverlayTransparentColors(fromInt(0x00FFFFFF));
        // Light and dark scrims share the leading byte 0xA3 but differ in the remaining digits.
        // Both go through fromLong.
        OverlayScrimColors overlayScrim = new OverlayScrimColors(fromLong(0xA3FFFFFFL));
        OverlayScrimColors overlayScrimDark = new OverlayScrimColors(fromLong(0xA3181921L));
        // The light lower digits, 181921, match basic's second literal. The dark variant uses
        // FFFFFF with the same leading byte.
        OverlayPressedColors overlayPressed = new OverlayPressedColors(fromInt(0x3D181921));
        OverlayPressedColors overlayPressedDark = new OverlayPressedColors(fromInt(0x3DFFFFFF));
        // Same pattern as the pressed colours but with leading byte 0x28.
        OverlayHoveredColors overlayHovered = new OverlayHoveredColors(fromInt(0x28181921));
        OverlayHoveredColors overlayHoveredDark = new OverlayHoveredColors(fromInt(0x28FFFFFF));
        // Single accent colour per variant, with a different literal for light and dark.
        OverlayAccentColors overlayAccent = new OverlayAccentColors(fromLong(0xFFFF5722L));
        OverlayAccentColors overlayAccentDark = new OverlayAccentColors(fromLong(0xFFA93E1EL));
        // Same literals as frame, kept as a separate object.
        OverlayHighlightColors overlayHighlight = new OverlayHighlightColors(
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF104041L),
                fromLong(0xFF0F625EL),
                fromLong(0xFF0D998FL)
        );
        // Same literals as frameDark.
        OverlayHighlightColors overlayHighlightDark = new OverlayHighlightColors(
                fromLong(0xFF104041L),
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF64CAC2L),
                fromLong(0xFF0E877FL)
        );
        // The light and dark primary content literals are each other's counterparts.
        ContentPrimaryColors contentPrimary = new ContentPrimaryColors(fromLong(0xFF000000L));
        ContentPrimaryColors contentPrimaryDark = new ContentPrimaryColors(fromLong(0xFFFFFFFFL));
        // The same literals as navigation's fourth slot, with the same fromInt/fromLong split
        // between light and dark.
        ContentSecondaryColors contentSecondary = new ContentSecondaryColors(fromInt(0x5B3C3C43));
        ContentSecondaryColors contentSecondaryDark = new ContentSecondaryColors(fromLong(0xA5E2E2E2L));
        // The first three literals equal primary's first three, and the fourth uses the shared
        // 0x00FFFFFF literal.
        ButtonPrimaryColors buttonPrimary = new ButtonPrimaryColors(
                fromLong(0xFF4E68F4L),
                fromLong(0xFFFFFFFFL),
                fromLong(0xFFFFFFFFL),
                fromInt(0x00FFFFFF)
        );
        // The first three literals equal primaryDark's first three.
        ButtonPrimaryColors buttonPrimaryDark = new ButtonPrimaryColors(
                fromLong(0xFF3F53BFL),
                fromLong(0xFFFFFFFFL),
                fromLong(0xFFFFFFFFL),
                fromInt(0x00FFFFFF)
        );
        // The first three literals are outline's first three, and the fourth repeats the second.
        ButtonSecondaryColors buttonSecondary = new ButtonSecondaryColors(
                fromLong(0xFFE3E7FDL),
                fromLong(0xFF232B5AL),
                fromLong(0xFF3849A5L),
                fromLong(0xFF232B5AL)
        );
        // The same layout over outlineDark: slots two and four both hold 0xFFCDD5FCL.
        ButtonSecondaryColors buttonSecondaryDark = new ButtonSecondaryColors(
                fromLong(0xFF293470L),
                fromLong(0xFFCDD5FCL),
                fromLong(0xFF8E9EF8L),
                fromLong(0xFFCDD5FCL)
        );
        // Tertiary and ghost buttons carry the same single literal in both variants.
        ButtonTertiaryColors buttonTertiary = new ButtonTertiaryColors(fromInt(0x00FFFFFF));
        ButtonTertiaryColors buttonTertiaryDark = new ButtonTertiaryColors(fromInt(0x00FFFFFF));
        ButtonGhostColors buttonGhost = new ButtonGhostColors(fromInt(0x00FFFFFF));
        ButtonGhostColors buttonGhostDark = new ButtonGhostColors(fromInt(0x00FFFFFF));
        // Another copy of the frame literals.
        SelectionDefaultColors selectionDefault = new SelectionDefaultColors(
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF104041L),
                fromLong(0xFF0F625EL),
                fromLong(0xFF0D998FL)
        );
        // Another copy of the frameDark literals.
        SelectionDefaultColors selectionDefaultDark = new SelectionDefaultColors(
                fromLong(0xFF104041L),
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF64CAC2L),
                fromLong(0xFF0E877FL)
        );
        // Same literals as outline.
        ToggleCheckedColors toggleChecked = new ToggleCheckedColors(
                fromLong(0xFFE3E7FDL),
                fromLong(0xFF232B5AL),
                fromLong(0xFF3849A5L),
                fromLong(0xFF4E68F4L)
        );
        // Same literals as outlineDark.
        ToggleCheckedColors toggleCheckedDark = new ToggleCheckedColors(
                fromLong(0xFF293470L),
                fromLong(0xFFCDD5FCL),
                fromLong(0xFF8E9EF8L),
                fromLong(0xFF637AF5L)
        );
        // The frame literals with the first and third swapped. Light frame order 0xFFBBE8E4L,
        // 0xFF104041L, 0xFF0F625EL, 0xFF0D998FL becomes 0xFF0F625EL, 0xFF104041L, 0xFFBBE8E4L,
        // 0xFF0D998FL.
        ToggleUncheckedColors toggleUnchecked = new ToggleUncheckedColors(
                fromLong(0xFF0F625EL),
                fromLong(0xFF104041L),
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF0D998FL)
        );
        // The same swap applied to frameDark: its third literal, 0xFF64CAC2L, moves to the front.
        ToggleUncheckedColors toggleUncheckedDark = new ToggleUncheckedColors(
                fromLong(0xFF64CAC2L),
                fromLong(0xFFBBE8E4L),
                fromLong(0xFF104041L),
                fromLong(0xFF0E877FL)
        );
        // All eight input locals wrap the same 0x00FFFFFF literal, one object each, so any one
        // state can be changed alone.
        InputDefaultColors inputDefault = new InputDefaultColors(fromInt(0x00FFFFFF));
        InputDefaultColors inputDefaultDark = new InputDefaultColors(fromInt(0x00FFFFFF));
        InputFocusedColors inputFocused = new InputFocusedColors(fromInt(0x00FFFFFF));
        InputFocusedColors inputFocusedDark = new InputFocusedColors(fromInt(0x00FFFFFF));
        InputErrorColors inputError = new InputErrorColors(fromInt(0x00FFFFFF));
        InputErrorColors inputErrorDark = new InputErrorColors(fromInt(0x00FFFFFF));
        InputDisabledColors inputDisabled = new InputDisabledColors(fromInt(0x00FFFFFF));
        InputDisabledColors inputDisabledDark = new InputDisabledColors(fromInt(0x00FFFFFF));
        // Wraps the stroke default local, so that local has to be declared first.
        StrokeColors stroke = new StrokeColors(strokeDefault);
        StrokeColors strokeDark = new StrokeColors(strokeDefaultDark);
        // Wraps the border default local in the same way.
        BorderColors border = new BorderColors(borderDefault);
        BorderColors borderDark = new BorderColors(borderDefaultDark);
        // The first three literals match buttonPrimary, and the fifth matches navigation's second.
        // The sixth argument is the outline local, which is not passed anywhere else.
        PrimaryColors primary = new PrimaryColors(
                fromLong(0xFF4E68F4L),
                fromLong(0xFFFFFFFFL),
                fromLong(0xFFFFFFFFL),
                fromLong(0xFF313E8AL),
                fromLong(0xFF475EDAL),
                outline
        );
        // The dark counterpart takes outlineDark as its last argument, and its fifth literal
        // matches navigationDark's second.
        PrimaryColors primaryDark = new PrimaryColors(
                fromLong(0xFF3F53BFL),
                fromLong(0xFFFFFFFFL),
                fromLong(0xFFFFFFFFL),
                fromLong(0xFFA3B0F9L),
                fromLong(0xFF8E9EF8L),
                outlineDark
        );
        // The first four literals equal secondary, the fifth equals systemBar's third, and the
        // last argument is the frame local.
        SecondaryAccentColors secondaryAccent = new SecondaryAccentColors(
                fromLong(0xFF0DAC9FL),
                fromLong(0xFF102A2EL),
                fromLong(0xFF103336L),
                fromLong(0xFF0F625EL),
                fromLong(0xFF0D998FL),
                frame
        );
        // The same composition over the Dark locals, ending with frameDark.
        SecondaryAccentColors secondaryAccentDark = new SecondaryAccentColors(
                fromLong(0xFF0E746EL),
                fromLong(0xFFF5FCFBL),
                fromLong(0xFFD8F2F0L),
                fromLong(0xFF0D998FL),
                fromLong(0xFF47C0B6L),
                frameDark
        );
        // Seven parts in the order surface, transparent, scrim, pressed, hovered, accent,
        // highlight. The dark call below lists them in the same order.
        OverlayColors overlay = new OverlayColors(overlaySurface, overlayTransparent, overlayScrim, overlayPressed, overlayHovered, overlayAccent, overlayHighlight);
        OverlayColors overlayDark = new OverlayColors(overlaySurfaceDark, overlayTransparentDark, overlayScrimDark, overlayPressedDark, overlayHoveredDark, overlayAccentDark, overlayHighlightDark);
        // Primary content first, then secondary.
        ContentColors content = new ContentColors(contentPrimary, contentSecondary);
        ContentColors contentDark = new ContentColors(contentPrimaryDark, contentSecondaryDark);
        // Primary, secondary, tertiary, then ghost. The dark call matches this order.
        ButtonColors button = new ButtonColors(buttonPrimary, buttonSecondary, buttonTertiary, buttonGhost);
        ButtonColors buttonDark = new ButtonColors(buttonPrimaryDark, buttonSecondaryDark, buttonTertiaryDark, buttonGhostDark);
        // Wraps the only selection group, the default one.
        SelectionColors selection = new SelectionColors(selectionDefault);
        SelectionColors selectionDark = new SelectionColors(selectionDefaultDark);
        // Checked colours first, then unchecked.
        ToggleColors toggle = new ToggleColors(toggleChecked, toggleUnchecked);
        ToggleColors toggleDark = new ToggleColors(toggleCheckedDark, toggleUncheckedDark);
        // Default, focused, error, then disabled. The dark call keeps the same order.
        InputColors input = new InputColors(inputDefault, inputFocused, inputError, inputDisabled);
        InputColors inputDark = new InputColors(inputDefaultDark, inputFocusedDark, inputErrorDark, inputDisabledDark);

        // Twenty positional arguments: stroke, border, system bar, surface, map, navigation,
        // primary, secondary accent, shadows, basic, overlay, content, brand, palette, secondary,
        // button, selection, toggle, neutral colours and input. Several of these share one static
        // type with their neighbours' parts only through nesting, so the order here must match the
        // constructor exactly.
        lightComponentColors = new ComponentColors(
                stroke, border, systemBar, surface, map,
                navigation, primary, secondaryAccent, shadows, basic,
                overlay, content, brand, palette, secondary,
                button, selection, toggle, neutralColors, input);
        // Same twenty positions as the light call, each filled with its Dark local. Any new group
        // has to be added to both calls in the same position.
        darkComponentColors = new ComponentColors(
                strokeDark, borderDark, systemBarDark, surfaceDark, mapDark,
                navigationDark, primaryDark, secondaryAccentDark, shadowsDark, basicDark,
                overlayDark, contentDark, brandDark, paletteDark, secondaryDark,
                buttonDark, selectionDark, toggleDark, neutralColorsDark, inputDark);
    }
}
