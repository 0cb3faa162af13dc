package talnolor;

public class Placeholder {
}
