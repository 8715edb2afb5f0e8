/*
 * Converts possibly null or empty text to a String, giving the literal "null" from assertText and
 * "" from enptyText.
 */
package com.calvolor.cvs.util;

import android.text.TextUtils;

public class TextAssert {

    public static String assertText(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence) ? "null" : charSequence.toString();
    }

    public static String enptyText(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
    }

}
