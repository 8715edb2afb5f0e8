package com.calvolor.cvs.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * Form row: a label (android:text) and an input field (android:hint). A row given a click listener
 * becomes a picker: the field takes no typing, the whole row takes the tap and an arrow shows until
 * setIvContentVisible(false).
 */
public class InputView extends LinearLayout {

    private final EditText etContent;
    private final ImageView ivContent;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.widget_input_view, this);
        TextView tvLabel = (TextView) findViewById(R.id.tv_input_label);
        etContent = (EditText) findViewById(R.id.et_input_content);
        ivContent = (ImageView) findViewById(R.id.iv_input_content);
        // Ascending attribute ids, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvLabel.setText(a.getText(0));
        etContent.setHint(a.getText(1));
        a.recycle();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if (l != null) {
            etContent.setFocusable(false);
            ivContent.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasOnClickListeners();
    }

    public EditText getEditText() {
        return etContent;
    }

    public String getText() {
        return etContent.getText().toString();
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    public void setIvContentVisible(boolean visible) {
        ivContent.setVisibility(visible ? VISIBLE : GONE);
    }
}
