/*
 * Declares no members of its own; it only gives ResultModel an abstract subtype that other result
 * classes can extend.
 */
package talnolor;

public abstract class AbstractResultBase extends ResultModel {
}
