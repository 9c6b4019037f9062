/*
 * Passes each constructor's arguments unchanged to LoginFontTextView, so it behaves as that widget
 * under another class name usable in layouts.
 */
package com.meltemex.turkcellguvenlik.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FontTextView extends LoginFontTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
