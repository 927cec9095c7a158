package com.mikepenz.iconics.a;

/**
 * Contract for an icon exposing its names, character and typeface.
 */
public interface a {
    String getName();

    String getFormattedName();

    char getCharacter();

    b getTypeface();
}
