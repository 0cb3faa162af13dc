/*
 * Named source of string values that can be told to refresh.
 */
package talnolor;

public interface TextSource {

    String getName();

    ResultSource<String> getValues();

    void refresh();
}
