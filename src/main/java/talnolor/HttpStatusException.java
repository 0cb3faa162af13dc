package talnolor;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1;

    public HttpStatusException(String str, int i, IOException iOException) {
        super(str + ", status code: " + i, iOException);
    }
}
