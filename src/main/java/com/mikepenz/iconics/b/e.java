/*
 * Pairs a SpannableStringBuilder with a LinkedList of StyleContainer entries in public, mutable
 * fields.
 */
package com.mikepenz.iconics.b;

import android.text.SpannableStringBuilder;

import com.mikepenz.iconics.utils.StyleContainer;

import java.util.LinkedList;

/**
 * Holds a spannable text together with its style containers
 */
public class e {
    public SpannableStringBuilder spannableStringBuilder;
    public LinkedList<StyleContainer> styleContainers;

    /**
     * Stores both references as given, with no copy and no null check.
     */
    public e(SpannableStringBuilder spannableStringBuilder, LinkedList<StyleContainer> styleContainers) {
        this.spannableStringBuilder = spannableStringBuilder;
        this.styleContainers = styleContainers;
    }
}
