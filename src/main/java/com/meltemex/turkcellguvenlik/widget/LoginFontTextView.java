/*
 * A TextView that sets its typeface from Typefaces.get with the path "fonts/" plus the customFont
 * attribute from the res-auto namespace. Only the constructors that take an AttributeSet apply the
 * font.
 */
package com.meltemex.turkcellguvenlik.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltemex.turkcellguvenlik.util.Typefaces;

public class LoginFontTextView extends TextView {

	private Context context;
	private String customFont;

	public LoginFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;

        // The same named attribute is read on each pass; if it is absent the path becomes
        // "fonts/null".
        for(int i = 0; i < attrs.getAttributeCount(); i++){        
            customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto","customFont");
        }

        init();
    }

    private void init() {
        Typeface font = Typefaces.get(context, "fonts/"+customFont);
        setTypeface(font);
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
	/**
	 * Leaves the default typeface, since no attributes are read and init is not called.
	 */
	public LoginFontTextView(Context context) {
		super(context);
	}

	public LoginFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;

        for(int i = 0; i < attrs.getAttributeCount(); i++){        
            customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto","customFont");
        }

        init();
	}
}
