/*
 * Forwards every XmlReader call unchanged to the wrapped reader and returns its result as is.
 * Because the class is open, a subclass can override only the calls it needs to change, and all
 * other calls pass straight through.
 */
package talnolor

import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.XmlReader

/**
 * The delegate is a public property, so subclasses and callers can still reach the wrapped reader
 * directly.
 */
internal open class XmlReaderDelegate(val delegate: XmlReader) : XmlReader {
    override fun M0(): Int {
        return delegate.M0()
    }

    override fun N(): String? {
        return delegate.N()
    }

    override fun O(index: Int): String? {
        return delegate.O(index)
    }

    override fun Q0(): List<Namespace> {
        return delegate.Q0()
    }

    override fun T0(): EventType {
        return delegate.T0()
    }

    override fun X(): String? {
        return delegate.X()
    }

    override fun Y0(): Boolean {
        return delegate.Y0()
    }

    override fun a1(): String? {
        return delegate.a1()
    }

    override fun b0(index: Int): String? {
        return delegate.b0(index)
    }

    override fun c0(index: Int): String? {
        return delegate.c0(index)
    }

    /**
     * Closing this wrapper closes the wrapped reader, since the wrapper holds no other state to
     * release.
     */
    override fun close() {
        delegate.close()
    }

    override fun d(): String? {
        return delegate.d()
    }

    override fun getName(): QName = delegate.getName()

    override fun getVersion(): String? {
        return delegate.getVersion()
    }

    /**
     * hasNext reports the wrapped reader's position, because this wrapper keeps no cursor or
     * buffered events of its own.
     */
    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    override fun j(): String? {
        return delegate.j()
    }

    override fun l(): Int {
        return delegate.l()
    }

    override fun l0(): Boolean? {
        return delegate.l0()
    }

    override fun m(): String? {
        return delegate.m()
    }

    override fun o0(): String? {
        return delegate.o0()
    }

    override fun p0(): String? {
        return delegate.p0()
    }

    override fun s(index: Int): String? {
        return delegate.s(index)
    }
}
