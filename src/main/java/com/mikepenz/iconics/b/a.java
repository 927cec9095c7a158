/*
 * getFields finds the app's R$string class by reflection, reads its public fields, keeps those
 * whose names contain define_font_, and looks up each one's string value through the resources,
 * returning an empty array when no R$string class exists.
 */
package com.mikepenz.iconics.b;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Helper Class to extract all font names from the R.string resource
 * this searches for all fields which contain "define_font_" and returns the appropriate value from the resources
 */
public class a {
    public static String[] getFields(Context context) {
        Class<?> basePackageClass = a(context.getPackageName());
        if (basePackageClass != null) {
            Field[] fields = basePackageClass.getFields();
            return a(context, fields);
        } else {
            return new String[0];
        }
    }

    /**
     * Tries packageName.R$string and on failure drops the last segment: for com.example.app it
     * tries com.example.app, then com.example, then com; com has no dot, so the name becomes empty
     * and null is returned.
     */
    private static Class<?> a(String packageName) {
        Class<?> basePackageClass;
        while (true) {
            try {
                basePackageClass = Class.forName(packageName + ".R$string");
                break;
            } catch (ClassNotFoundException e) {

                int index = packageName.contains(".") ? packageName.lastIndexOf('.') : 0;
                packageName = index > 0 ? packageName.substring(0, index) : "";
                if (TextUtils.isEmpty(packageName)) {
                    basePackageClass = null;
                    break;
                }
            }
        }
        return basePackageClass;
    }

    private static String[] a(Context context, Field[] fields) {
        ArrayList<String> fontNames = new ArrayList<>();
        for (Field field : fields) {
            if (field.getName().contains("define_font_")) {
                fontNames.add(a(context, field.getName()));
            }
        }
        return fontNames.toArray(new String[fontNames.size()]);
    }

    /**
     * getIdentifier returns 0 when no string resource has that name, which becomes an empty string
     * in the result rather than an exception.
     */
    private static String a(Context context, String aString) {
        String packName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packName);
        if (resId == 0) {
            return "";
        }
        return context.getString(resId);
    }
}
