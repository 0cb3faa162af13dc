/*
 * Declares no methods; its only member is the empty nested interface Tag.
 */
package talnolor;

public interface KeysetFactory {

    interface Tag {
    }
}
