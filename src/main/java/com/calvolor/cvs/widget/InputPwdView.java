/*
 * Numeric password field that caps its text at PWD_LENGTH characters and, from afterTextChanged,
 * calls the single listener whenever the text reaches exactly that length; CardPwdDialog clears
 * the text to start a new attempt.
 */
package com.calvolor.cvs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Password input of PWD_LENGTH digits (a card secret has 8). Typing the last digit hands the
 * password to the listener.
 */
public class InputPwdView extends EditText {

    public static final int PWD_LENGTH = 8;

    private OnInputPwdCompleteListener listener;

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter rejects input past PWD_LENGTH, so the text can reach that length but
        // never pass it, and a longer paste is cut to its first 8 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setGravity(Gravity.CENTER);
        setHint("请输入" + PWD_LENGTH + "位密码");
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on any change that leaves exactly PWD_LENGTH characters, including a
                // programmatic setText, so deleting one digit and retyping it calls the listener
                // again; clearing to 0 never does.
                if (s.length() == PWD_LENGTH && listener != null) {
                    listener.OnInputPwdComplete(s.toString());
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callback.
     */
    public void setOnInputPwdCompleteListener(OnInputPwdCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnInputPwdCompleteListener {
        void OnInputPwdComplete(String pwd);
    }
}
