/*
 * Declares the editable properties of the FareCard component. The shared INSTANCE registers each
 * property through the ItemListFactory add methods while the static fields initialise. getTitle
 * and getSecondaryPreviewContent then give the component name and its extra preview.
 */
package talnolor;

public final class FareCardFeatures extends ItemListFactory {

	/**
	 * Must stay above the property fields: static initialisers run in textual order, and if
	 * INSTANCE were declared below them it would still be null when addEnumItem runs, causing a
	 * NullPointerException.
	 */
	public final static FareCardFeatures INSTANCE = new FareCardFeatures();

	public final static String NAME = "FareCard";

	/**
	 * Enum items take an explicit default. Every later field also registers in textual order, so
	 * moving a field changes the order of the add calls.
	 */
	public final static ItemProperty<FareCardVariant> variant = INSTANCE.addEnumItem("variant", FareCardVariant.DEFAULT);
	/**
	 * Optional text items pass true, while nullable text items such as description take only a
	 * key.
	 */
	public final static ItemProperty<String> headline = INSTANCE.addOptionalTextItem("headline", true);
	public final static ItemProperty<String> startText = INSTANCE.addOptionalTextItem("startText", true);
	public final static ItemProperty<String> destinationText = INSTANCE.addOptionalTextItem("destinationText", true);
	public final static ItemProperty<String> description = INSTANCE.addNullableTextItem("description");
	/**
	 * Boolean items are registered with just their key and no explicit default.
	 */
	public final static ItemProperty<Boolean> hasMessageIcon = INSTANCE.addBooleanItem("hasMessageIcon");
	public final static ItemProperty<MessageIconVariant> messageIconVariant = INSTANCE.addEnumItem("messageIconVariant", MessageIconVariant.DEFAULT);
	public final static ItemProperty<Boolean> hasIconEnd = INSTANCE.addBooleanItem("hasIconEnd");
	public final static ItemProperty<String> viaText = INSTANCE.addNullableTextItem("viaText");
	public final static ItemProperty<String> appendix = INSTANCE.addNullableTextItem("appendix");
	public final static ItemProperty<Boolean> hasDestructiveButton = INSTANCE.addBooleanItem("hasDestructiveButton");
	public final static ItemProperty<MessageBoxVariant> messageBoxVariant = INSTANCE.addEnumItem("messageBoxVariant", MessageBoxVariant.DEFAULT);
	public final static ItemProperty<String> messageBoxText = INSTANCE.addOptionalTextItem("messageBoxText", true);
	public final static ItemProperty<Boolean> hasMessageBoxIcon = INSTANCE.addBooleanItem("hasMessageBoxIcon");
	public final static ItemProperty<Boolean> hasTopMessageBox = INSTANCE.addBooleanItem("hasTopMessageBox");
	public final static ItemProperty<Boolean> hasBottomMessageBox = INSTANCE.addBooleanItem("hasBottomMessageBox");
	public final static ItemProperty<String> prefix = INSTANCE.addNullableTextItem("prefix");
	public final static ItemProperty<String> price = INSTANCE.addNullableTextItem("price");
	public final static ItemProperty<String> suffix = INSTANCE.addNullableTextItem("suffix");
	public final static ItemProperty<Boolean> hasFirstButton = INSTANCE.addBooleanItem("hasFirstButton");
	public final static ItemProperty<Boolean> hasSecondButton = INSTANCE.addBooleanItem("hasSecondButton");
	public final static ItemProperty<Boolean> hasThirdButton = INSTANCE.addBooleanItem("hasThirdButton");
	public final static ItemProperty<Boolean> hasPrice = INSTANCE.addBooleanItem("hasPrice");
	public final static ItemProperty<String> linkText = INSTANCE.addOptionalTextItem("linkText", true);
	public final static ItemProperty<Boolean> linkHasIcon = INSTANCE.addBooleanItem("linkHasIcon");
	public final static ItemProperty<Boolean> hasLink = INSTANCE.addBooleanItem("hasLink");

	@Override
	public final String getTitle() {
		// Returns the constant NAME, which is the same string that identifies this component
		// elsewhere in the class.
		return NAME;
	}

	@Override
	public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
		// Hands back the shared FareCardPreviews instance as a composable taking a Composer and an
		// Integer.
		return FareCardPreviews.INSTANCE;
	}
}
