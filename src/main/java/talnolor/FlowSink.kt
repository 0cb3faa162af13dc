package talnolor

/** A receiver of a flow's values: kotlinx's FlowCollector under the name its collectors take. */
typealias FlowSink<T> = kotlinx.coroutines.flow.FlowCollector<T>
