/*
 * Interface with one method, a(), that returns a boolean.
 */
package talnolor;

public interface oye
{
	boolean a();
}
