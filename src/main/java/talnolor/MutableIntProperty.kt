/*
 * Property reference whose get and set read and write fIdx on the bound receiver cast to
 * MessageSource; set accepts either null or an Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

  class MutableIntProperty(boundReceiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    public override fun get(): Any? {
      return (receiver as MessageSource).fIdx
    }

    public override fun set(value: Any?) {
      (receiver as MessageSource).fIdx = value as Int?
    }
  }
