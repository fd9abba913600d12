/*
 * Implements a search box that shows a clear icon at its right end whenever the text is non-blank,
 * and empties the field when a touch is lifted over that icon. The text watcher shows and hides
 * the icon, and onTouchEvent detects the tap; both depend on clearIcon, which initView sets up.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gz.gartarex.corn.R;

public class ClearEditText extends EditText{

    Context context;

    public ClearEditText(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    private void initView(){
        // The keyboard's action key is shown as a search action.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        SpannableString ss = new SpannableString(context.getString(R.string.search_key));
        ImageSpan span = new ImageSpan(context,R.drawable.search_icon);
        // The image span covers the first character of the search_key string, so that character
        // appears as the search icon in the hint.
        ss.setSpan(span,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(ss);
        clearIcon = getResources().getDrawable(R.drawable.delete_icon);
        // The icon's own size: setCompoundDrawables draws with these explicit bounds, unlike the
        // WithIntrinsicBounds variant.
        clearIcon.setBounds(0,0,clearIcon.getMinimumWidth(),clearIcon.getMinimumHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()==0){
                    setCompoundDrawables(null,null,null,null);
                }else{
                    setCompoundDrawables(null,null,clearIcon,null);
                }
            }
        });
    }

    Drawable clearIcon;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the text is blank the icon is hidden, so touches go straight to the base class.
        if (getText().toString().trim().length()==0){

        }else{
            if (event.getAction()==MotionEvent.ACTION_UP){
                // A tap counts when its x lies in the rightmost strip, as wide as the icon plus
                // the right padding. For example, a 600 px view with a 40 px icon and 20 px
                // padding accepts x above 540.
                if (event.getX()>getWidth()-clearIcon.getMinimumWidth()-getPaddingRight()){
                    setText("");
                    // Turns the lifted touch into a cancel, so the base class does not treat it as
                    // a click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
