package talnolor;

public abstract class cxa {
}
