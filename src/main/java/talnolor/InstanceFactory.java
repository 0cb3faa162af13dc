/*
 * Factory that creates instances of one fixed class through InstanceAllocator.INSTANCE; any
 * exception from the allocator is wrapped in a RuntimeException naming the class, with the cause
 * kept.
 */
package talnolor;

public final class InstanceFactory implements Factory<Object> {
    public final Class type;

    public InstanceFactory(Class cls) {
        this.type = cls;
    }

    @Override // talnolor.Factory
    public final Object create() {
        Class cls = this.type;
        try {
            return InstanceAllocator.INSTANCE.allocate(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }
}
