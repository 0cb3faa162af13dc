/*
 * Turns a holder's messages into one display list: standalone messages first, then a headless
 * group of COMBINED-type messages, then one group per parent with typed children. The same class
 * also pushes a state into a StateHolder; which method works depends on the constructor used.
 */
package talnolor

import java.util.ArrayList

/**
 * Filter for service messages
 */
public class MessageFilter {
  /**
   * Holds the constructor argument; filterMessages casts it to MessageConfiguration and setState
   * casts it to StateHolder, so calling the method that doesn't match the constructor throws
   * ClassCastException.
   */
  @JvmField
  public val target: Any

  public constructor(holder: StateHolder) {
    target = holder
  }

  public constructor(configuration: MessageConfiguration) {
    target = configuration
  }

  /**
   * @return the resolved messages
   * @param messageHolder - the holder of the messages
   */
  public fun filterMessages(messageHolder: ServiceMessageHolder): List<MessageBase> {
    val messages: ArrayList<Message> = getAllMessages(messageHolder)
    val standaloneMessages: ArrayList<ServiceMessage> = ArrayList<ServiceMessage>()
    val configuration = target as MessageConfiguration
    // A message goes standalone when it has no children or is itself COMBINED; a null element type
    // drops it.
    for (message in messages) {
      var serviceMessage: ServiceMessage? = null
      if (message.childMessages.isEmpty()
        || configuration.getElementType(message) == MessageElementType.COMBINED) {
        val type = configuration.getElementType(message)
        if (type != null) {
          serviceMessage = ServiceMessage(message, type)
        }
      }
      if (serviceMessage != null) {
        standaloneMessages.add(serviceMessage)
      }
    }
    val combinedMessages: ArrayList<CombinedMessageGroup> = ArrayList<CombinedMessageGroup>()
    // A parent that has children and is not COMBINED becomes a group of its typed children; a
    // group left with no typed child is dropped.
    for (message in getAllMessages(messageHolder)) {
      val group: CombinedMessageGroup?
      if (message.childMessages.isNotEmpty() && configuration.getElementType(message) != MessageElementType.COMBINED) {
        val children: ArrayList<ServiceMessage> = ArrayList<ServiceMessage>()
        for (child in message.childMessages) {
          val type = configuration.getElementType(child)
          val childMessage: ServiceMessage? = if (type != null) ServiceMessage(child, type) else null
          if (childMessage != null) {
            children.add(childMessage)
          }
        }
        group = if (children.isEmpty()) null else CombinedMessageGroup(message, children)
      } else {
        group = null
      }
      if (group != null) {
        combinedMessages.add(group)
      }
    }
    val (messagesWithCombinedType, otherMessages) = standaloneMessages.partition { it.type == MessageElementType.COMBINED }
    val filteredStandaloneMessages: ArrayList<ServiceMessage> = ArrayList<ServiceMessage>()
    for (message in otherMessages.sortedWith(MessageOrderComparator<ServiceMessage>())) {
      if (!filteredStandaloneMessages.isDuplicate(message)) {
        // The duplicate check runs first, so a skipped external-content-only message is never
        // added and cannot block a later duplicate of itself.
        if (message.message.isExternalContentOnly && message.type != MessageElementType.LONG) {
          continue
        }
        filteredStandaloneMessages.add(message)
      }
    }
    val combinedFilteredMessages: ArrayList<ServiceMessage> = ArrayList<ServiceMessage>()
    for (message in messagesWithCombinedType.sortedWith(MessageOrderComparator<ServiceMessage>())) {
      // Both lists are in MessageOrderComparator order, so among duplicates the first in that
      // order is the one kept.
      if (!filteredStandaloneMessages.isDuplicate(message) && !combinedFilteredMessages.isDuplicate(message)) {
        combinedFilteredMessages.add(message)
      }
    }

    // Example: standalones [A, B], combined [C] and parent groups [G] give [A, B, group(null,
    // [C]), G]; without C no headless group is added.
    val resultMessages: List<MessageBase> = if (combinedFilteredMessages.isEmpty()) {
      filteredStandaloneMessages + combinedMessages
    } else {
      filteredStandaloneMessages + CombinedMessageGroup(null, combinedFilteredMessages) + combinedMessages
    }
    return resultMessages
  }

  /**
   * Each observer is notified once and then removed; cached is reset only after all of them have
   * run.
   */
  public fun setState(state: MessageFilterState) {
    val holder = target as StateHolder
    holder.state = state
    for (observer in holder.observers) {
      observer.onStateChanged()
    }
    holder.observers.clear()
    holder.cached = null
  }

}

/**
 * The same instance never counts as its own duplicate. Example: equal text and icon, both of an
 * ordinal-0 type, heads "a" and "b": a duplicate, since both heads become null.
 */
public fun ArrayList<ServiceMessage>.isDuplicate(newMessage: ServiceMessage): Boolean {
  return this.any { existingMessage ->
    if (newMessage === existingMessage) {
      false
    } else {
      // the head only takes part in the comparison for element types other than ordinal 0 and 5
      val newOrdinal = newMessage.type.ordinal
      val newMessageHead: String? = if (newOrdinal != 0 && newOrdinal != 5) newMessage.message.head else null
      val existingOrdinal = existingMessage.type.ordinal
      val existingMessageHead: String? = if (existingOrdinal != 0 && existingOrdinal != 5) existingMessage.message.head else null
      newMessageHead == existingMessageHead
        && newMessage.text == existingMessage.text
        && newMessage.message.iconName == existingMessage.message.iconName
    }
  }
}

/** The message filter under the name the views filter a template's messages by. */
typealias MessageIconFilter = MessageFilter
