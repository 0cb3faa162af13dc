/*
 * Wraps MatchSource.next as a one-argument function reference, so the shared NEXT instance can be
 * passed wherever a function from MatchSource to a nullable MatchResult is expected.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class MatchNextReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<MatchSource, MatchResult?> {

    companion object {
        /** Shared reference to [MatchSource.next]. */
        @JvmField
        val NEXT = MatchNextReference(1, MatchSource::class.java, "next", "next()Lkotlin/text/MatchResult;", 0)
    }

    override fun invoke(p0: MatchSource) = p0.next()
}
