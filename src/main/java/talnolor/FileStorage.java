/*
 * Declares storing a file for a request and retrieving it as a File.
 */
package talnolor;

import java.io.File;

public interface FileStorage {

    void saveFile(FileRequest request, ProviderFactory factory);

    File getFile(FileRequest request);
}
