/*
 * Passes each constructor's arguments unchanged to LoginFontEditText, so it behaves as that widget
 * under another class name usable in layouts.
 */
package com.meltemex.turkcellguvenlik.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FontEditText extends LoginFontEditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
