package talnolor

class KeysSetProvider(
    val field: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // field 0 returns the DeterministicAead primitive and throws if keysSetHandle is unset.
        // Any other value creates defaults.
        if (this.field == 0) {
            val handle = Base64Decryptor.keysSetHandle
                ?: throw UninitializedPropertyAccessException("lateinit property keysSetHandle has not been initialized")
            return handle.getPrimitive(DeterministicAead::class.java) as DeterministicAead?
        }
        return DefaultInstances.create()
    }
}
