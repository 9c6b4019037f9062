/*
 * An EditText that applies a font the same way, from the customFontEdit attribute, and reports a
 * released Back key to a listener, together with the current text, before the input method handles
 * it. The listener is optional and is set through setOnEditTextImeBackListener.
 */
package com.meltemex.turkcellguvenlik.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.meltemex.turkcellguvenlik.util.Typefaces;

public class LoginFontEditText extends EditText {

	private Context context;
	private String customFontEdit;
	/**
	 * Null until setOnEditTextImeBackListener is called; a null listener is simply skipped.
	 */
	private EditTextImeBackListener mOnImeBack;
	

	public LoginFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;

        // The lookup is by name, so the loop index has no effect; a missing attribute yields
        // "fonts/null".
        for(int i = 0; i < attrs.getAttributeCount(); i++){        
            customFontEdit = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto","customFontEdit");
        }

        init();
    }

    private void init() {
        Typeface font = Typefaces.get(context, "fonts/"+ customFontEdit);
        setTypeface(font);
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
    
    @Override
    public boolean onKeyPreIme( final int keyCode, final KeyEvent event ) 
    {
    	// Checking only ACTION_UP gives one callback per Back press rather than one for the press
    	// and another for the release.
    	if( event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
    	{
                if( mOnImeBack != null ) mOnImeBack.onImeBack( this, this.getText().toString() );
    	}
        // The event is passed on through dispatchKeyEvent, and its result is returned, whether or
        // not the listener ran.
        return super.dispatchKeyEvent( event );
    }
    
	
	/**
	 * Skips attribute reading and init, so the default typeface stays.
	 */
	public LoginFontEditText(Context context) {
		super(context);
	}

	public LoginFontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;

        for(int i = 0; i < attrs.getAttributeCount(); i++){        
            customFontEdit = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto","customFontEdit");
        }

        init();
	}
	
	public void setOnEditTextImeBackListener(EditTextImeBackListener listener) 
    {
        mOnImeBack = listener;
    }

    /**
     * Called with the view and its text when Back is released while the view gets key events
     * before the input method.
     */
    public interface EditTextImeBackListener 
    {
        public abstract void onImeBack(LoginFontEditText ctrl, String text );
    }

}
