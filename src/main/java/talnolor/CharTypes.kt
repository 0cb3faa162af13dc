package talnolor

/** Whether [c] is a delimiter character. */
fun isDelimiter(c: Char): Boolean =
    c == '\t' || ' ' <= c && c < '0' || ';' <= c && c < 'A' || '[' <= c && c < 'a' ||
        '{' <= c && c < '\u007f'

/** Whether [c] is an ASCII digit. */
fun isAsciiDigit(c: Char): Boolean = '0' <= c && c < ':'

/** Whether [c] is a non-delimiter character in the range up to 0xFF. */
fun isNonDelimiter(c: Char): Boolean =
    c >= '\u0000' && c < '\t' || '\n' <= c && c < ' ' || '0' <= c && c < ':' || c == ':' ||
        'a' <= c && c < '{' || 'A' <= c && c < '[' || '\u007f' <= c && c < '\u0100'

/** Whether [c] counts as a non-digit character. */
fun isNonDigit(c: Char): Boolean = c >= '\u0000' && c < '0' || ':' <= c && c < '\u0100'

/** Whether a request with the given [method] may carry a body. */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
