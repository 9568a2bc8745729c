package com.qualatec.pangu.base.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

public class StringUtil {

    /** True for null, a blank string, and an empty collection, map or array. */
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Text of only whitespace or control characters counts as empty.
            return obj.toString().trim().isEmpty();
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object counts as non-empty, including 0, false and non-empty arrays.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /** A new id: a random UUID without its dashes. */
    public static String getUUID() {
        // The result is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
