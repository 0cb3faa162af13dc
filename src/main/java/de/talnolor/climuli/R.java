package de.talnolor.climuli;

public final class R {
}
