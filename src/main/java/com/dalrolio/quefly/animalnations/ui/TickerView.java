/*
 * A TextView that scrolls its text from right to left when it is wider than the view. Text or size
 * changes recompute the scroll geometry, and each draw advances 3 px and schedules the next frame
 * 80 ms later.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TickerView extends TextView{
 

    public static final int SCROLL_LEFT_TO_RIGHT = 0;
    public static final int SCROLL_RIGHT_TO_LEFT = 1;
    public static final int SCROLL_AUTO = 2;
    

    private float messageWidth = 0;
    private float viewWidth = 0;
    private float mScrollX = 0;
    private float y = 0;
    private float mBeginX = 0;
    private float mScrollAreaWidth = 0;
    private int mScrollType;
    public boolean isScrolling = false;
    private String text = "";
    
    private final String  namespace ="http://com.dalrolio.quefly";
    
    public TickerView(Context context) {
        super(context);
        onStringChanaged();
       
    }
    
    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mScrollType = attrs.getAttributeIntValue(namespace, "scrollType", SCROLL_AUTO);
        onStringChanaged();  
    }

    @Override
    protected void onTextChanged(CharSequence changed, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(changed, start, lengthBefore, lengthAfter);
        onStringChanaged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onStringChanaged();
    }

    public String getString()
    {
    	return getText().toString();
    }
    
    /**
     * Before layout, getWidth is 0, so any non-empty text scrolls, with 160 px as the view width.
     * The text starts at x = mBeginX - mScrollX = viewWidth, just past the right edge. Example:
     * view 100 and message 150 give start 150 and a limit of 400.
     */
    void onStringChanaged()
    {
        text = getString();
        
        messageWidth = this.getPaint().measureText(text);
        viewWidth = this.getWidth();
        
        if(messageWidth > viewWidth)
        {
            isScrolling = true;
            
            if(viewWidth == 0)
            {
                    viewWidth = 160;
            }
            
            mBeginX = viewWidth + messageWidth;
            mScrollAreaWidth  = viewWidth + messageWidth*2;
            y = this.getTextSize() + this.getPaddingTop();
            mScrollX = messageWidth;
        }
        else
        {
            isScrolling = false;
            mBeginX = 0;
            mScrollX = 0;
        }
    }
    
    /**
     * mScrollX grows by 3 per frame until it passes mScrollAreaWidth, when x has moved a full
     * message width off the left edge. It then resets so the text re-enters from the right.
     */
    @Override
    public  void onDraw(Canvas canvas)
    {

        canvas.drawText(text, mBeginX - mScrollX, y, getPaint());
      
        
        if(isScrolling == true)
        {

            mScrollX += 3;
            if(mScrollX > mScrollAreaWidth)
            {
                 mScrollX = messageWidth;
            }
            
            this.postInvalidateDelayed(80);
       }
     }

}
