package de.rendavia.mticket.model;

/**
 * The base of the models of the library read from the backend.
 */
public class ModelBase {
}
