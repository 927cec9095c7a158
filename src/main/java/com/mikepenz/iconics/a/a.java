/*
 * Exposes a name, a formatted name, a single char and an ITypeface through four getters.
 */
package com.mikepenz.iconics.a;

import com.mikepenz.iconics.typeface.ITypeface;

public interface a {
    String getName();

    String getFormattedName();

    char getCharacter();

    ITypeface getTypeface();
}
