/*
 * Copies field values from one object onto another by name, using reflection. Only fields declared
 * directly on the source's own class are read. Each value goes into the target field with the same
 * name, and a null source or target does nothing.
 */
package com.bm.live2.utils;

import java.lang.reflect.Field;

public class BeanUtil {

    public static void copyFields(Object from, Object to) {
        if (null == from || null == to) {
            return;
        }

        Class<?> fromClz = from.getClass();
        Class<?> toClz = to.getClass();

        Field[] fields = fromClz.getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);
            String fieldName = field.getName();
            try {
                Object fileValue = field.get(from);
                // Any failure skips just that field and the loop goes on: a missing name, a type
                // that doesn't match, or a final field.
                Field toField = toClz.getDeclaredField(fieldName);
                toField.setAccessible(true);
                toField.set(to, fileValue);
            } catch (Exception e) {
                // 目标类没有同名字段或无法赋值时跳过
            }
        }
    }
}
