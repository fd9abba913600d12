/*
 * Describes the generic type ArrayList<E> for a given element type, so Gson can build typed lists
 * when the element class is known only at run time; the owner type is null.
 */
package com.example.ksbk.mybaseproject.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ParameterizedListType implements ParameterizedType {
    private Type elementType;

    public ParameterizedListType(Type type) {
        this.elementType = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] { elementType };
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return ArrayList.class;
    }
}
