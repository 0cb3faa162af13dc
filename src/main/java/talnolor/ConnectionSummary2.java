/*
 * Builds a label from two parts: a summary of version entries fixed at construction, and the
 * entries currently in a VersionRegistry. joinEntries writes each entry as name/version, separated
 * by single spaces. For example, entries a 1 and b 2 give "a/1 b/2", and an empty set gives an
 * empty string.
 */
package talnolor;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ConnectionSummary2 implements Labeled {
   public final String summary;
   public final VersionRegistry registry;

   public static String joinEntries(Set<VersionEntry> set) {
      StringBuilder joined = new StringBuilder();
      Iterator<VersionEntry> iterator = set.iterator();

      while(iterator.hasNext()) {
         VersionEntry entry = iterator.next();
         joined.append(entry.getName());
         joined.append('/');
         joined.append(entry.getVersion());
         if (iterator.hasNext()) {
            joined.append(' ');
         }
      }

      return joined.toString();
   }

   public ConnectionSummary2(Set<VersionEntry> entries, VersionRegistry registry) {
      this.registry = registry;
      this.summary = joinEntries(entries);
   }

   @Override
   public final String getLabel() {
      VersionRegistry registry = this.registry;
      Set entries;
      // The registry set is read under its own lock. unmodifiableSet wraps the set as a view
      // rather than copying it.
      synchronized(registry.entries) {
         entries = Collections.unmodifiableSet(registry.entries);
      }

      // With no registry entries the label is just the summary, with no trailing space.
      if (entries.isEmpty()) {
         return this.summary;
      } else {
         StringBuilder builder = (new StringBuilder()).append(this.summary).append(' ');
         Set snapshot;
         synchronized(registry.entries) {
            snapshot = Collections.unmodifiableSet(registry.entries);
         }

         return builder.append(joinEntries(snapshot)).toString();
      }
   }
}
