// Stand-in for React Native's NativeArray: a WritableArray kept in an ArrayList (numbers as Double).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pushed values in a plain list and can be created directly, whereas React Native's
 * NativeArray is an abstract, natively backed class.
 */
public class NativeArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>();
        for (Object v : values) {
            out.add(Arguments.toJava(v));
        }
        return out;
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        values.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NativeArray && values.equals(((NativeArray) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
