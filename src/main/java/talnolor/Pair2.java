/*
 * Pair of two possibly null values with value-based equality: equals compares both components with
 * Objects.equals, and hashCode combines their hashes, counting null as 0.
 */
package talnolor;

import java.util.Objects;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    public boolean equals(Object object) {
        if (!(object instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) object;
        return Objects.equals(pair2.first, this.first) && Objects.equals(pair2.second, this.second);
    }

    public int hashCode() {
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // XOR makes swapped pairs collide. Both (a, b) and (b, a) hash alike, and (x, x) hashes to
        // 0.
        return hashCode ^ i;
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
