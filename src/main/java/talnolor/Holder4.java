/*
 * Empty holder whose only member is the empty inner class Item, which needs a Holder4 instance to
 * be created.
 */
package talnolor;

public final class Holder4 { public class Item {}}
