/*
 * Empty final class that declares no fields or methods beyond the implicit constructor.
 */
package talnolor;

public final class UtilityHolder2 {
}
