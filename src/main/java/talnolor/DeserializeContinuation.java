/*
 * Resumption state for the Ktor KotlinxSerializationJsonExtensions deserialize call held in
 * repository. When resumed, invokeSuspend keeps the incoming value in result, flags label and
 * re-enters deserialize with null arguments and this continuation.
 */
package talnolor;

import io.ktor.serialization.kotlinx.json.KotlinxSerializationJsonExtensions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.serialization.kotlinx.json.KotlinxSerializationJsonExtensions", f = "KotlinxSerializationJsonExtensions.kt", l = {66}, m = "deserialize")
public final class DeserializeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final KotlinxSerializationJsonExtensions repository;

    public DeserializeContinuation(KotlinxSerializationJsonExtensions repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is the resume marker, so deserialize takes its state from this
        // object rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deserialize(null, null, null, this);
    }
}
