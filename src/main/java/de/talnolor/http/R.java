package de.talnolor.http;

public final class R {
}
