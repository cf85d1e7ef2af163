package com.cc.nectar.util;

/**
 * Reads loosely typed JSON values: JSON numbers arrive as Double, so an id 101 is 101.0.
 */
public final class JsonParser {

    public static final JsonParser INSTANCE = new JsonParser();

    private JsonParser() {
    }

    /**
     * A whole number gives its integer text ("101"), other numbers and strings their own text,
     * null gives null.
     */
    public String toStringValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return value.toString();
    }
}
