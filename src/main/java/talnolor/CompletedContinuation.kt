package talnolor

import kotlin.coroutines.CoroutineContext

/**
 * Holds the [result] of a completed continuation together with its [cancelHandler],
 * optional [onCancellation] callback, [idempotentResume] value and [cancelCause].
 */
public data class CompletedContinuation<R>(
  public val result: R,
  public val cancelHandler: CancelHandler? = null,
  public val onCancellation: ThreeArgFunction<Throwable, R, CoroutineContext, Unit>? = null,
  public val idempotentResume: Any? = null,
  public val cancelCause: Throwable? = null
)
