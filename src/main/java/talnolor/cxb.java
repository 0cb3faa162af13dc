/*
 * Reads from the string e held by the axb base, with a as the current index. A advances a past
 * whitespace and comments, and each other read starts by calling it. c tests the next significant
 * character with y0.v, f consumes it and returns z0.a of it, x returns the same without consuming,
 * and h consumes one character and reports an error unless it is the expected one.
 */
package talnolor;

public final class cxb extends axb {

    public cxb(String string) {
        super(string);
    }

    /* Skips whitespace as well as block and line comments. */
    @Override
    public int A() {
        int position = this.a;
        // A position of -1 is returned unchanged without scanning.
        if (position == -1) {
            return position;
        } else {
            int i = position;
            while (i < this.e.length()) {
                int ch = this.e.charAt(i);
                // Any character besides the four whitespace codes stops the skipping, unless it is
                // a slash with at least one character after it.
                if (ch != 32 && ch != 10 && ch != 13 && ch != 9) {
                    if (ch != 47 || i + 1 >= this.e.length()) {
                        break;
                    }

                    ch = this.e.charAt(i + 1);
                    // Block comment: the closing marker is searched from i + 2, so the opener's
                    // own star cannot close it.
                    if (ch == 42) {
                        position = myb.E(this.e, "*/", i + 2, false, 4);
                        if (position != -1) {
                            i = position + 2;
                        } else {
                            // For an unterminated block comment, a moves to the end of the text
                            // before y0.r is called with the message.
                            this.a = this.e.length();
                            y0.r(this, "Expected end of the block comment: \"*/\", but had EOF instead",
                                    0, (String) null, 6);
                            throw null;
                        }
                    } else {
                        if (ch != 47) {
                            // A slash followed by anything else is not a comment, so skipping
                            // stops at the slash.
                            break;
                        }

                        position = myb.D(this.e, '\n', i + 2, false, 4);
                        if (position != -1) {
                            // Line comment: the scan resumes at the newline, which the whitespace
                            // branch then skips; without one the scan ends at the end of the text.
                            i = position;
                        } else {
                            i = this.e.length();
                        }
                    }
                } else {
                    ++i;
                }
            }

            // Storing the result in a makes the next read start at the significant character;
            // example: for "  {" from a = 0, a becomes 2.
            return this.a = i;
        }
    }

    @Override
    public boolean c() {
        int position = this.A();
        String text = this.e;
        // At the end of the text or with a = -1 there is no next character, so false.
        if (position < text.length() && position != -1) {
            return y0.v(this.e.charAt(position));
        } else {
            return false;
        }
    }

    @Override
    public byte f() {
        int position = this.A();
        String text = this.e;
        if (position < text.length() && position != -1) {
            // Moves a one past the character, consuming it.
            this.a = position + 1;
            return z0.a(this.e.charAt(position));
        } else {
            // At end of input this returns byte 10 and a stays where A left it.
            return (byte) 10;
        }
    }

    @Override
    public void h(char expected) {
        int position = this.A();
        String text = this.e;
        if (position < text.length() && position != -1) {
            int item = this.e.charAt(position);
            // a moves past the character before the comparison, so a mismatch is reported after
            // it.
            this.a = position + 1;
            if (item != expected) {
                this.E(expected);
                throw null;
            }
        } else {
            // a becomes -1 before E reports the expected character, so later reads through A
            // return at once.
            this.a = -1;
            this.E(expected);
            throw null;
        }
    }

    @Override
    public byte x() {
        int position = this.A();
        String text = this.e;
        if (position < text.length() && position != -1) {
            // a is set to the character's index, not past it, so a following f returns the same
            // character.
            this.a = position;
            return z0.a(this.e.charAt(position));
        } else {
            return (byte) 10;
        }
    }
}
