package talnolor;

import kotlin.Pair;

public final class JsonLexer2 extends AbstractJsonLexer {
    public JsonLexer2(StreamReader reader, char[] buffer) {
        super(reader, buffer);
    }

    /**
     * True only when a character remains after skipping and JsonLexerUtil.isValueStart accepts it.
     * An index of -1, or one at or past source.length, gives false.
     */
    @Override
    public final boolean hasMoreChars() {
        fillBuffer();
        int skipWhitespaceAndComments = skipWhitespaceAndComments();
        CharSource charSource = this.source;
        if (skipWhitespaceAndComments < charSource.length && skipWhitespaceAndComments != -1) {
            return JsonLexerUtil.isValueStart(charSource.buffer[skipWhitespaceAndComments]);
        }
        return false;
    }

    /**
     * Leaves currentPosition on the found character, so the next read sees it again. Returns token
     * byte 10 when input is exhausted.
     */
    @Override
    public final byte peekByte() {
        fillBuffer();
        int skipWhitespaceAndComments = skipWhitespaceAndComments();
        CharSource charSource = this.source;
        if (skipWhitespaceAndComments < charSource.length && skipWhitespaceAndComments != -1) {
            this.currentPosition = skipWhitespaceAndComments;
            return CharTokens.tokenOf(charSource.buffer[skipWhitespaceAndComments]);
        }
        return (byte) 10;
    }

    /**
     * Same as peekByte, but moves currentPosition one past the character and so consumes it. When
     * input is exhausted it returns 10 and leaves currentPosition where skipping put it.
     */
    @Override
    public final byte readByte() {
        fillBuffer();
        int skipWhitespaceAndComments = skipWhitespaceAndComments();
        CharSource charSource = this.source;
        if (skipWhitespaceAndComments < charSource.length && skipWhitespaceAndComments != -1) {
            this.currentPosition = skipWhitespaceAndComments + 1;
            return CharTokens.tokenOf(charSource.buffer[skipWhitespaceAndComments]);
        }
        return (byte) 10;
    }

    /**
     * Loops until it finds a character that is neither blank nor the start of a comment, and stops
     * whenever ensureAvailable returns -1. A '/' counts as a comment only when the next character
     * is already buffered and is '*' or '/'; otherwise the '/' is returned as significant.
     * Example: for input "  // x\n{" with currentPosition 0, the two spaces bring i to 2. The
     * newline search starts at 4 and finds index 6, scanning resumes at 7, and the '{' there ends
     * the loop with currentPosition 7.
     */
    @Override
    public final int skipWhitespaceAndComments() {
        int i = this.currentPosition;
        while (true) {
            i = ensureAvailable(i);
            if (i == -1) {
                break;
            }
            CharSource charSource = this.source;
            char[] buffer = charSource.buffer;
            char c = buffer[i];
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                i++;
                continue;
            }
            if (c != '/') {
                break;
            }
            int next = i + 1;
            if (next >= charSource.length) {
                break;
            }
            int i2 = i + 2;
            char c2 = buffer[next];
            // first is the index to resume at. second says whether a comment was consumed and
            // skipping should go on; FALSE ends the outer loop at first.
            Pair<Integer, Boolean> cj;
            comment:
            {
                if (c2 == '*') {
                    int attempts = 0;
                    while (true) {
                        if (i != -1) {
                            int i4 = StringSplitter.indexOfString(charSource, "*/", i2, false, 4);
                            if (i4 != -1) {
                                cj = new Pair<>(Integer.valueOf(i4 + 2), Boolean.TRUE);
                                break;
                            }
                            int i5 = charSource.length;
                            i2 = i5 - 1;
                            if (charSource.buffer[i2] != '*') {
                                i2 = ensureAvailable(i5);
                                i = i2;
                                continue;
                            }
                            // The comment end may be split across buffer refills.
                            if (i5 - i2 <= lookahead) {
                                this.currentPosition = i2;
                                fillBuffer();
                                // After the refill the kept '*' is expected at index 0 of a
                                // non-empty buffer. Otherwise the search index becomes -1 and the
                                // next pass reports EOF.
                                if (this.currentPosition == 0 && charSource.length != 0) {
                                    i2 = 0;
                                } else {
                                    i2 = -1;
                                }
                            }
                            if (attempts == 0) {
                                attempts = 1;
                                i = i2;
                                continue;
                            }
                        }
                        // Moves currentPosition to the end of the buffer before reporting the
                        // unterminated comment.
                        this.currentPosition = charSource.length;
                        JsonLexerUtil.fail(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                        throw null;
                    }
                } else if (c2 == '/') {
                    // Line comment: skips to just past the next '\n' and loads more input while
                    // none is buffered. Reaching the end of input gives -1 as the resume index.
                    while (i != -1) {
                        int i6 = StringSplitter.indexOfChar(charSource, '\n', i2, false, 4);
                        if (i6 == -1) {
                            i2 = ensureAvailable(charSource.length);
                            i = i2;
                            continue;
                        }
                        cj = new Pair<>(Integer.valueOf(i6 + 1), Boolean.TRUE);
                        break comment;
                    }
                    cj = new Pair<>(-1, Boolean.TRUE);
                } else {
                    // A '/' followed by anything else is not a comment and stays as the
                    // significant character.
                    cj = new Pair<>(i, Boolean.FALSE);
                }
            }
            i = cj.first.intValue();
            if (!cj.second.booleanValue()) {
                break;
            }
        }
        // Stores the result, which may be -1 at end of input, so callers can read the same index
        // from currentPosition.
        this.currentPosition = i;
        return i;
    }

    @Override
    public final void expect(char expected) {
        fillBuffer();
        int skipWhitespaceAndComments = skipWhitespaceAndComments();
        CharSource charSource = this.source;
        if (skipWhitespaceAndComments < charSource.length && skipWhitespaceAndComments != -1) {
            char c = charSource.buffer[skipWhitespaceAndComments];
            this.currentPosition = skipWhitespaceAndComments + 1;
            if (c != expected) {
                unexpectedToken(expected);
                throw null;
            }
            return;
        }
        this.currentPosition = -1;
        unexpectedToken(expected);
        throw null;
    }
}
