/*
 * Function type that takes nine typed arguments and returns a result of type R.
 */
package talnolor;

public interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends ResultCallback4<R> {
	R invoke(P1 one, P2 two, P3 three, P4 four, P5 five, P6 six, P7 seven, P8 eight, P9 nine);
}
