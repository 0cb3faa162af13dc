/*
 * Tracks fragment instances through weak references so callers can see how many are still
 * reachable and which classes have the most live instances. Fragments are recorded only while the
 * counter is enabled. Counting prunes references whose fragments were collected. The ranking
 * groups live fragments by canonical class name, and all list access goes through the synchronized
 * methods of the one shared instance.
 */
package de.talnolor.utils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class MemoryLeakFragmentCounter {

    public static MemoryLeakFragmentCounter instance = null;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static MemoryLeakFragmentCounter getInstance() {
        if (instance == null) {
            instance = new MemoryLeakFragmentCounter();
        }
        return instance;
    }

    /**
     * Weak references let the collector reclaim fragments, so an entry counts only until its
     * fragment is reclaimed.
     */
    public final LinkedList<WeakReference<Fragment>> fragments = new LinkedList<>();
    /**
     * Volatile because isEnabled and setEnabled read and write it without the lock that add holds.
     */
    public volatile boolean enabled = false;

    @SuppressWarnings("rawtypes")
    public synchronized void add(Fragment fragment) {
        // While disabled, fragments are neither recorded nor reported to UntestedClassesCounter as
        // a tested class.
        if (enabled) {
            fragments.add(new WeakReference<>(fragment));
            UntestedClassesCounter.getInstance().removeTestedClass(fragment.getClass());
        }
    }

    public synchronized void clear() {
        fragments.clear();
    }

    public synchronized int getCount() {
        int count = 0;

        Iterator<WeakReference<Fragment>> it = fragments.iterator();
        while (it.hasNext()) {
            WeakReference<Fragment> fragmentWeakRef = it.next();
            Fragment fragment = fragmentWeakRef.get();
            if (fragment != null) {
                count++;
            } else {
                // Entries whose fragment was collected are removed during the count, so the list
                // shrinks as fragments are reclaimed.
                it.remove();
            }
        }

        return count;
    }

    /**
     * @param maxLen The maximum number of the different occurrences that will be returned.
     * @return A sorted array with the class names and the number of their occurrences.
     */
    public synchronized InstanceOccurence[] getMaxOccurence(int maxLen) {
        InstanceOccurence[] maxOccurence = new InstanceOccurence[maxLen];
        Iterator<WeakReference<Fragment>> it = fragments.iterator();
        LinkedHashMap<String, Integer> occurrenceCount = new LinkedHashMap<>();

        String className;
        while (it.hasNext()) {
            Fragment fragment = it.next().get();
            if (fragment != null) {
                className = fragment.getClass().getCanonicalName();

                Integer count = occurrenceCount.get(className);

                if (count == null) {
                    count = 0;
                }

                occurrenceCount.put(className, count + 1);
            }
        }

        // Selection runs maxLen rounds, and each round takes the class with the highest remaining
        // count and then removes it. The strict comparison keeps the earliest-inserted class on
        // ties. With live fragments A, A, B and maxLen 3, the result is A (2), B (1), then an
        // entry with count 0 and an empty class name.
        for (int a = 0; a < maxLen; a++) {
            int maxCount = 0;
            className = "";
            for (String key : occurrenceCount.keySet()) {
                Integer count = occurrenceCount.get(key);

                if (count > maxCount) {
                    maxCount = count;
                    className = key;
                }
            }

            maxOccurence[a] = new InstanceOccurence(maxCount, className);
            occurrenceCount.remove(className);
        }

        return maxOccurence;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Keep
    public static final class InstanceOccurence {

        public final int activeInstanceCount;
        public final String className;

        public InstanceOccurence(int activeInstance, String className) {
            this.activeInstanceCount = activeInstance;
            this.className = className;
        }

        public int getActiveInstanceCount() {
            return activeInstanceCount;
        }

        @NonNull
        public String getClassName() {
            return className;
        }

        /**
         * @see #getClassName()
         * @see #getActiveInstanceCount()
         */
        @Override
        public String toString() {
            return className + " (" + activeInstanceCount + ")";
        }
    }

}
