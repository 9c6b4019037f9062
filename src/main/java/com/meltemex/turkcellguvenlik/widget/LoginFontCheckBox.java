/*
 * A CheckBox whose typeface comes from Typefaces.get with the asset path "fonts/" plus the
 * customFontCbox attribute from the res-auto namespace. Only the two constructors that take an
 * AttributeSet apply the font; the context-only constructor keeps the default typeface.
 */
package com.meltemex.turkcellguvenlik.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.meltemex.turkcellguvenlik.util.Typefaces;

public class LoginFontCheckBox extends CheckBox {

	private Context context;
	private String customFontCbox;
	
	public LoginFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;

        // Every pass repeats the same named lookup, so the result does not depend on i. If the
        // attribute is absent the value is null and the path becomes "fonts/null".
        for(int i = 0; i < attrs.getAttributeCount(); i++){        
            customFontCbox = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto","customFontCbox");
        }

        init();
    }

    private void init() {
        Typeface font = Typefaces.get(context, "fonts/"+ customFontCbox);
        setTypeface(font);
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
	/**
	 * Never reads attributes or calls init, so no custom font is set.
	 */
	public LoginFontCheckBox(Context context) {
		super(context);
	}

	public LoginFontCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;

        for(int i = 0; i < attrs.getAttributeCount(); i++){        
            customFontCbox = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto","customFontCbox");
        }

        init();
	}

}
