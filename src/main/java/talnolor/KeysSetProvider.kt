package talnolor

class KeysSetProvider(
    val field: Int
) : Function0<DeterministicAead> {
    override fun invoke(): DeterministicAead {
        // field 0 returns the DeterministicAead primitive and throws if keysSetHandle is unset.
        // Nothing creates the provider with another value.
        if (this.field == 0) {
            val handle = Base64Decryptor.keysSetHandle
                ?: throw UninitializedPropertyAccessException("lateinit property keysSetHandle has not been initialized")
            return handle.getPrimitive(DeterministicAead::class.java)
        }
        throw IllegalArgumentException("no provider for $field")
    }
}
