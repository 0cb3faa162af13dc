/*
 * Object constructor that creates an empty EnumSet for a declared parameterized type; for example,
 * EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet type, or an element type that
 * is not a plain class (such as a type variable), fails with JsonIOException, because noneOf needs
 * the enum's class.
 */
package de.talnolor.gson.internal;

import de.talnolor.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

class ConstructorConstructor$5 implements ObjectConstructor {
    ConstructorConstructor$5(ConstructorConstructor constructorConstructor, Type type) {
        this.outer = constructorConstructor;
        this.type = type;
    }

    @Override
    public Object construct() {
        if (!(this.type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + this.type.toString());
        } else {
            Type elementType = ((ParameterizedType)this.type).getActualTypeArguments()[0];
            if (!(elementType instanceof Class)) {
                throw new JsonIOException("Invalid EnumSet type: " + this.type.toString());
            } else {
                return EnumSet.noneOf((Class)elementType);
            }
        }
    }

    final ConstructorConstructor outer;
    private final Type type;
}
