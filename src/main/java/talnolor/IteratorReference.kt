/*
 * Function object returning the iterator of the IterableSource it receives.
 */
package talnolor

object IteratorReference : (IterableSource<*>) -> Iterator<*> by IterableSource<*>::iterator  {
}
