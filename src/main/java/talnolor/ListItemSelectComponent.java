/*
 * Describes a list-item-select form component as a singleton: its static initializer registers the
 * title, subtitle, description, label, two variants and three flags as property keys on INSTANCE,
 * and the overrides supply its title and secondary preview content.
 */
package talnolor;

public final class ListItemSelectComponent extends FormInputBase {
   /**
    * INSTANCE is declared before the static block, so it already exists when the block calls the
    * add methods on it.
    */
   public static final ListItemSelectComponent INSTANCE = new ListItemSelectComponent();
   public static final String componentName;
   public static final PropertyKey<String> titleKey;
   public static final PropertyKey<String> subTitleKey;
   public static final PropertyKey<AlarmState> variantKey;
   public static final PropertyKey<Boolean> hasIconKey;
   public static final PropertyKey<String> descriptionKey;
   public static final PropertyKey<String> labelKey;
   public static final PropertyKey<Boolean> isSelectedKey;
   public static final PropertyKey<Boolean> isEnabledKey;
   public static final PropertyKey<AlarmKind> propertyVariantKey;

   static {
      componentName = "ListItemSelect";
      // Enum items get their type's full entries list, and the title is the only text item added
      // as optional with the extra true argument.
      titleKey = INSTANCE.addOptionalTextItem("title", true);
      subTitleKey = INSTANCE.addNullableTextItem("subTitle");
      variantKey = INSTANCE.addEnumItem("variant", AlarmState.entries);
      hasIconKey = INSTANCE.addBooleanItem("hasIcon");
      descriptionKey = INSTANCE.addNullableTextItem("description");
      labelKey = INSTANCE.addNullableTextItem("label");
      isSelectedKey = INSTANCE.addBooleanItem("isSelected");
      isEnabledKey = INSTANCE.addBooleanItem("isEnabled");
      propertyVariantKey = INSTANCE.addEnumItem("propertyVariant", AlarmKind.entries);
   }

   @Override
   public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
      return AlarmComposables.listItemSelectContent;
   }

   @Override
   public final String getTitle() {
      return componentName;
   }
}
