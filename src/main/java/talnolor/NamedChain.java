/*
 * Singly linked list of values under a name, with a sentinel head node that holds no value;
 * toString prints it as name{a, b}.
 */
package talnolor;

import java.util.Arrays;

public final class NamedChain {
    public final Node2 head = new Node2();
    public final String name;
    public Node2 tail = head;

    public NamedChain(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append('{');
        // Printing starts after the sentinel, so an empty chain prints as name{}.
        Node2 node = this.head.next;
        String separator = "";

        while (node != null) {
            Object value = node.value;
            sb.append(separator);
            if (value == null || !value.getClass().isArray()) {
                sb.append(value);
            } else {
                // Wrapping the array lets deepToString handle any array type; stripping the outer
                // brackets leaves only the array's own, so int[]{1, 2} gives "[[1, 2]]" and then
                // "[1, 2]".
                String arrString = Arrays.deepToString(new Object[]{value});
                sb.append(arrString, 1, arrString.length() - 1);
            }
            node = node.next;
            separator = ", ";
        }

        return sb.append('}').toString();
    }

    public static class Node2 {
        public Node2 next;
        public Object value;
    }
}
