package com.calvolor.cvs.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * EditText输入过滤
 */
public class EditTextUtils {

    /**
     * Adds the filter after the ones the EditText already has (e.g. maxLength is kept).
     */
    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = filter;
        editText.setFilters(newFilters);
    }

    /**
     * 过滤表情: drops surrogate pairs (emoji outside the BMP) and other symbols such as "☀"; the
     * rest of the typed or pasted text is kept.
     */
    public static InputFilter getEditTextEmojiFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                        kept.append(source.charAt(i));
                    }
                }
                // null keeps the source unchanged
                return kept.length() == end - start ? null : kept;
            }
        };
    }
}
