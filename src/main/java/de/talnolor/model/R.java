package de.talnolor.model;

public final class R {
}
