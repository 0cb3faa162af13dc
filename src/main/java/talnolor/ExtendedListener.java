/*
 * Interface that extends JourneyListenerBase and adds no members.
 */
package talnolor;

public interface ExtendedListener extends JourneyListenerBase {

}
