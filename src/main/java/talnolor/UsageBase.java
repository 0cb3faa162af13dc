/*
 * Abstract base for serializable usage records, whose subclasses supply every value through the
 * abstract getters. Serialization is routed through UsageSerializerSelector, both by the class
 * annotation and by the companion's serializer(), so both must name the same selector.
 */
package talnolor;

import java.util.List;

@SerializableWith(with = UsageSerializerSelector.class)
public abstract class UsageBase {

    public static final UsageBase.TicketInfoCompanion Companion = new TicketInfoCompanion();

    public abstract UsageGraphics getGraphics();

    public abstract String getId();

    public abstract UsageContent<ContentElement> getContent();

    public abstract ResultData getResult();

    public abstract String getDescription();

    public abstract String getCode();

    public abstract List<UsageItem> getItems();

    public abstract String getName();

    public abstract Descriptor getDescriptor();

    public static final class TicketInfoCompanion {

        public final KSerializer<UsageBase> serializer() {
            return UsageSerializerSelector.INSTANCE;
        }
    }
}
