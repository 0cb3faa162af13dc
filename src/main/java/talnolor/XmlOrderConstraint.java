/*
 * Value pair of two ints, before and after, compared field by field. Its text form looks like
 * XmlOrderConstraint(before=1, after=2).
 */
package talnolor;

public final class XmlOrderConstraint {
    public final int after;

    public final int before;

    /**
     * The constructor takes before first and then after, the reverse of the field declaration
     * order.
     */
    public XmlOrderConstraint(int before, int after) {
        this.before = before;
        this.after = after;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XmlOrderConstraint)) {
            return false;
        }
        XmlOrderConstraint xmlOrderConstraint = (XmlOrderConstraint) obj;
        if (this.before != xmlOrderConstraint.before) {
            return false;
        }
        if (this.after != xmlOrderConstraint.after) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself. Example: before 1 and after 2 give 31*1 + 2 =
        // 33.
        return Integer.hashCode(this.after) + (Integer.hashCode(this.before) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("XmlOrderConstraint(before=");
        sb.append(this.before);
        sb.append(", after=");
        return StringBuilders.appendClosing(sb, this.after, ')');
    }
}
