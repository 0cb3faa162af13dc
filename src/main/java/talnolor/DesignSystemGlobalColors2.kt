/*
 * Groups the design system's colour sets into one value, with one field per area, such as canvas,
 * buttons, brands and means of transport. As a data class it has value equality and copy, so a
 * variant can replace a single group.
 */
package talnolor

data class DesignSystemGlobalColors(
    val surfaceLvl2: SurfaceLvl2Colors,
    val surfaceFareLvl2: SurfaceFareLvl2Colors,
    val canvas: CanvasColors,
    val surface: SurfaceColors,
    val map: MapColors,
    val navigationBar: NavigationBarColors,
    val primary: PrimaryColors,
    val secondary: SecondaryColors,
    val shadow: ShadowColors,
    val basic: BasicColors,
    val states: StateColors,
    val system: SystemColors,
    val brands: BrandColors,
    val meansOfTransport: MeansOfTransportColors,
    val avatar: AvatarColors,
    val button: ButtonColors,
    val chip: ChipColors,
    val form: FormColors,
    val notificationBadge: NotificationBadgeColors,
    val message: MessageColors,
) {
    /**
     * Every colour slot passed here gets tv0.j, while the groups created with empty parentheses
     * (surface levels, states, system, button, chip, form, message) use their own no-argument
     * constructors. The value counts must match each constructor, for example 28 for BrandColors
     * and 30 for MeansOfTransportColors.
     */
    constructor() : this(
        surfaceLvl2 = SurfaceLvl2Colors(),
        surfaceFareLvl2 = SurfaceFareLvl2Colors(),
        canvas = CanvasColors(tv0.j, tv0.j, tv0.j),
        surface = SurfaceColors(tv0.j, tv0.j),
        map = MapColors(tv0.j, tv0.j, tv0.j, tv0.j),
        navigationBar = NavigationBarColors(tv0.j, tv0.j, tv0.j, tv0.j, tv0.j),
        primary = PrimaryColors(
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j,
            PrimaryAccentColors(tv0.j, tv0.j, tv0.j, tv0.j)
        ),
        secondary = SecondaryColors(
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j,
            SecondaryAccentColors(tv0.j, tv0.j, tv0.j, tv0.j)
        ),
        shadow = ShadowColors(tv0.j, tv0.j, tv0.j, tv0.j),
        basic = BasicColors(tv0.j, tv0.j, tv0.j, tv0.j),
        states = StateColors(),
        system = SystemColors(),
        brands = BrandColors(
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j,
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j,
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j
        ),
        meansOfTransport = MeansOfTransportColors(
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j,
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j,
            tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j, tv0.j
        ),
        avatar = AvatarColors(tv0.j, tv0.j, tv0.j, tv0.j),
        button = ButtonColors(),
        chip = ChipColors(),
        form = FormColors(),
        notificationBadge = NotificationBadgeColors(tv0.j, tv0.j, tv0.j),
        message = MessageColors(),
    )
}
