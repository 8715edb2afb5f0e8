package com.calvolor.cvs.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * Settings-style row: a title on the left (android:text) and a content text on the right
 * (android:hint shows while it is empty). setText / getText work on the content.
 */
public class ItemTextView extends RelativeLayout {

    private final TextView tvContent;

    public ItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_item_text_view, this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_item_title);
        tvContent = (TextView) findViewById(R.id.tv_item_content);
        // Ascending attribute ids, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvTitle.setText(a.getText(0));
        tvContent.setHint(a.getText(1));
        a.recycle();
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    public String getText() {
        return tvContent.getText().toString();
    }

    public void setContentTextColor(int color) {
        tvContent.setTextColor(color);
    }
}
