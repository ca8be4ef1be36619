// Stand-in for React Native's Arguments: makes the Java-backed maps and arrays handed to JavaScript.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

/**
 * Builds the Java-backed maps and arrays passed toward JavaScript, converting nested Java maps,
 * lists and object arrays on the way and throwing IllegalArgumentException for any other type.
 * createMap returns a JavaOnlyMap here, whereas React Native's returns a natively backed
 * WritableNativeMap.
 */
public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /** Wraps call arguments for JavaScript: numbers become doubles, Java maps and lists become React ones. */
    public static NativeArray fromJavaArgs(Object[] args) {
        // This accepts Java maps and lists, unlike React Native's fromJavaArgs, which throws for
        // argument types it has no case for.
        NativeArray array = new NativeArray();
        for (Object arg : args) {
            push(array, arg);
        }
        return array;
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        WritableMap out = createMap();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            String k = e.getKey();
            if (v == null) {
                out.putNull(k);
            } else if (v instanceof Boolean) {
                out.putBoolean(k, (Boolean) v);
            } else if (v instanceof Number) {
                out.putDouble(k, ((Number) v).doubleValue());
            } else if (v instanceof String) {
                out.putString(k, (String) v);
            } else if (v instanceof ReadableMap) {
                out.putMap(k, (ReadableMap) v);
            } else if (v instanceof ReadableArray) {
                out.putArray(k, (ReadableArray) v);
            } else if (v instanceof Map) {
                out.putMap(k, makeNativeMap((Map<String, Object>) v));
            } else if (v instanceof List || v instanceof Object[]) {
                out.putArray(k, makeNativeArray(v));
            } else {
                throw new IllegalArgumentException("Could not convert " + v.getClass());
            }
        }
        return out;
    }

    public static WritableArray makeNativeArray(Object list) {
        NativeArray array = new NativeArray();
        Object[] items = list instanceof List ? ((List<?>) list).toArray() : (Object[]) list;
        for (Object item : items) {
            push(array, item);
        }
        return array;
    }

    private static void push(NativeArray array, Object v) {
        if (v == null) {
            array.pushNull();
        } else if (v instanceof Boolean) {
            array.pushBoolean((Boolean) v);
        } else if (v instanceof Number) {
            array.pushDouble(((Number) v).doubleValue());
        } else if (v instanceof String) {
            array.pushString((String) v);
        } else if (v instanceof ReadableMap) {
            array.pushMap((ReadableMap) v);
        } else if (v instanceof ReadableArray) {
            array.pushArray((ReadableArray) v);
        } else if (v instanceof Map) {
            array.pushMap(makeNativeMap((Map<String, Object>) v));
        } else if (v instanceof List || v instanceof Object[]) {
            array.pushArray(makeNativeArray(v));
        } else {
            throw new IllegalArgumentException("Could not convert " + v.getClass());
        }
    }

    static ReadableType typeOf(Object v) {
        if (v == null) return ReadableType.Null;
        if (v instanceof Boolean) return ReadableType.Boolean;
        if (v instanceof Number) return ReadableType.Number;
        if (v instanceof String) return ReadableType.String;
        if (v instanceof ReadableMap) return ReadableType.Map;
        if (v instanceof ReadableArray) return ReadableType.Array;
        throw new IllegalArgumentException("Unknown value " + v.getClass());
    }

    static Object toJava(Object v) {
        if (v instanceof ReadableMap) return ((ReadableMap) v).toHashMap();
        if (v instanceof ReadableArray) return ((ReadableArray) v).toArrayList();
        return v;
    }
}
