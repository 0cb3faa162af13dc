/*
 * Describes a route leg element whose reachability is fixed when it is built and counts toward
 * equality. The constructor passes the serializer config and both descriptors to the parent and
 * then derives isReachable. Collapsible and nullable are pinned to false and cannot be overridden.
 * Two legs are equal only when they have the exact same class.
 */
package talnolor;

public abstract class AbstractRouteLeg extends XmlElementDescriptor
{
    public final boolean isReachable;

    public AbstractRouteLeg(XmlConfig xmlConfig, DataConfig xmlDescriptor, DataConfig themeDescriptor) {
        super(xmlConfig.serializerConfig, xmlDescriptor, themeDescriptor);
        // An inline XmlElementDescriptor2 theme forces false without calling checkReachable; any
        // other theme defers to the serializer config.
        this.isReachable = (themeDescriptor instanceof XmlElementDescriptor2) && ((XmlElementDescriptor2) themeDescriptor).inline ? false : xmlConfig.serializerConfig.checkReachable(xmlDescriptor, themeDescriptor);
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            return super.equals(obj) && this.isReachable == ((AbstractRouteLeg) obj).isReachable;
        }
        return false;
    }

    public int hashCode() {
        // Example: a super hash of 0 with isReachable false gives (1237*31 + 1237)*31 = 1227104,
        // and the return adds 1237 for 1228341.
        int hash = BooleanHashUtils.combineHash(BooleanHashUtils.combineHash(super.hashCode() * 31, 31, this.isReachable), 31, false);
        return Boolean.hashCode(false) + hash;
    }
}
