/*
 * Pools values in groups by key, keeping the groups in a circular doubly linked list around a
 * sentinel head while a HashMap finds each key's group. get moves its group to the front and pops
 * a value, put appends new groups at the back, and removeLast takes from the back first, so the
 * group used longest ago gives up values first. A key equal to one a group already holds is handed
 * back to its pool through offer.
 */
package talnolor;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends PoolableKey, V> {
   /**
    * Sentinel with a null key; head.next is the front and head.prev the back, and an empty map has
    * head linked to itself.
    */
   public final LinkedEntry<K, V> head = new LinkedEntry<>();
   public final HashMap keyToEntries = new HashMap<>();

   public final V get(K key) {
      HashMap entries = this.keyToEntries;
      LinkedEntry entry = (LinkedEntry)entries.get(key);
      // An unknown key gets a new empty group, so get on it returns null yet leaves an empty group
      // at the front until removeLast drops it.
      if(entry == null) {
         entry = new LinkedEntry<>(key);
         entries.put(key, entry);
      } else {
         key.offer();
      }

      // unlink the entry and move it to the front, right after the head
      LinkedEntry prev = entry.prev;
      prev.next = entry.next;
      entry.next.prev = prev;
      entry.prev = this.head;
      entry.next = this.head.next;
      entry.next.prev = entry;
      entry.prev.next = entry;
      ArrayList values = entry.values;
      int size;
      if(values != null) {
         size = values.size();
      } else {
         size = 0;
      }

      Object value;
      // Values leave from the end of the list, so a group returns its newest value first: after
      // put(k, a) and put(k, b), get(k) gives b, then a, then null.
      if(size > 0) {
         ArrayList current = entry.values;
         size--;
         value = current.remove(size);
      } else {
         value = null;
      }

      return (V)value;
   }

   public final void put(K key, V value) {
      HashMap entries = this.keyToEntries;
      LinkedEntry entry = (LinkedEntry)entries.get(key);
      if(entry == null) {
         entry = new LinkedEntry<>(key);
         entry.next = entry;
         entry.prev = entry;
         // append the new entry at the end, right before the head
         LinkedEntry<K, V> first = this.head;
         entry.prev = first.prev;
         entry.next = first;
         first.prev = entry;
         entry.prev.next = entry;
         entries.put(key, entry);
      } else {
         key.offer();
      }

      if(entry.values == null) {
         entry.values = new ArrayList<>();
      }

      entry.values.add(value);
   }

   public final V removeLast() {
      LinkedEntry<K, V> head = this.head;
      LinkedEntry last = head.prev;

      while(true) {
         // The walk runs from the back toward the front; reaching the head means no group had a
         // value left, so null is returned.
         boolean atHead = last.equals(head);
         Object value = null;
         if(atHead) {
            return null;
         }

         ArrayList values = last.values;
         int size;
         if(values != null) {
            size = values.size();
         } else {
            size = 0;
         }

         if(size > 0) {
            ArrayList current = last.values;
            size--;
            value = current.remove(size);
         }

         if(value != null) {
            return (V)value;
         }

         // drop the empty entry and give its key back to the pool
         LinkedEntry prev = last.prev;
         prev.next = last.next;
         last.next.prev = prev;
         HashMap entries = this.keyToEntries;
         PoolableKey key = last.key;
         entries.remove(key);
         key.offer();
         // last still keeps its old prev link after being unlinked, so this step reaches the group
         // that was before it.
         last = last.prev;
      }
   }

   @Override
   public final String toString() {
      // Lists groups front to back as key:count, for example "GroupedLinkedMap( {a:2}, {b:0} )";
      // the ", " after the last group is deleted.
      StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
      LinkedEntry<K, V> head = this.head;
      LinkedEntry entry = head.next;
      boolean hasEntries = false;

      while(!entry.equals(head)) {
         builder.append('{');
         builder.append(entry.key);
         builder.append(':');
         ArrayList values = entry.values;
         builder.append(values != null ? values.size() : 0);
         builder.append("}, ");
         entry = entry.next;
         hasEntries = true;
      }

      if(hasEntries) {
         builder.delete(builder.length() - 2, builder.length());
      }

      return builder.append(" )").toString();
   }

   /**
    * A group holds its key, its values and its links; a new entry links to itself until it is
    * spliced into the list.
    */
   public static final class LinkedEntry<K, V> {
      public ArrayList values;
      public LinkedEntry<K, V> prev = this;
      public LinkedEntry<K, V> next = this;
      public final PoolableKey key;

      public LinkedEntry() {
         this(null);
      }

      public LinkedEntry(PoolableKey key) {
         this.key = key;
      }
   }
}
