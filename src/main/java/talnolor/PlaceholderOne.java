/*
 * Final class with no fields, methods or behavior of its own.
 */
package talnolor;

public final class PlaceholderOne {}
