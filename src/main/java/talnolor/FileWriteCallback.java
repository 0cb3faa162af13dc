/*
 * Writes data of type T to a destination File with DecodeOptions and returns a boolean.
 */
package talnolor;

import java.io.File;

public interface FileWriteCallback<T> {
    boolean write(T data, File destination, DecodeOptions options);
}
