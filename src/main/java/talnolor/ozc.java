/*
 * Iterator over an array that stores keys and values side by side, returning each pair as an e38.
 */
package talnolor;

public final class ozc<K, V> extends nzc {

    @Override
    public final Object next() {
        int index = this.h;
        // Advances by 2 per call; for example, h = 0 returns array[0] and array[1], and the next
        // call starts at 2.
        this.h = index + 2;

        Object[] array = this.b;
        return new e38(array[index], array[index + 1]);
    }
}
