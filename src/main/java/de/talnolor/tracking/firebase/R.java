package de.talnolor.tracking.firebase;

public final class R {}
