/*
 * Empty subclass that exposes CollectionsSupportBase's members unchanged under another class name.
 */
package talnolor;

public class CollectionsSupport extends CollectionsSupportBase {
}
