/*
 * A ProgressBar that also draws up to three text labels (left, center, right) over the bar. The
 * attribute constructor reads the labels, text color and text size from a custom XML namespace.
 * Each label may be a resource reference or a literal value, and the size may carry a unit suffix.
 * Measuring sizes the view from the joined labels and the paint's font metrics. Every draw
 * notifies the optional IUIChangeListener and schedules another draw 2 s later, so the listener is
 * polled for as long as the view keeps drawing.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class TextProgessbar extends ProgressBar
{
	private IUIChangeListener listener;
	public void setUIChangeListener(IUIChangeListener listener)
	{
		this.listener = listener;
	}	
	   /**
	    * Namespace under which every custom attribute below is looked up.
	    */
	   private final String  namespace ="http://com.dalrolio.quefly";
	    private String   mLeftText;
	    private String   mRightText;
	    private String   mCenterText;
	    private Paint    mTextPaint;
	    private int mAscent;
	    /**
	     * Suffixes are tried in this order, and the first one the size string ends with wins.
	     * Example: "14sp" matches index 3, and 14 is parsed from the prefix.
	     */
	    private static final  String[] DIMENSION_UNIT_STRS = new String[] { "px", "dip", "dp", "sp", "pt", "in", "mm" };

	    // TypedValue unit for each suffix in DIMENSION_UNIT_STRS
	    private static final int[] DIMENSION_UNIT_ID = new int[] { 0, 
	                                                                                               1, 
	                                                                                               1, 
	                                                                                               2, 
	                                                                                               3, 
	                                                                                               4, 
	                                                                                               5 };
	    public TextProgessbar(Context context)
	    {
	        super(context);

	        initTextProgessbar();
	    }
	    
	    /**
	     * For each label, a positive resource id means resource text; otherwise the raw attribute
	     * string is used, and it may be null, in which case that label is not drawn.
	     */
	    public TextProgessbar(Context context, AttributeSet attrs)
	    {
	        super(context, attrs);
	        
	        initTextProgessbar();

	        int id = attrs.getAttributeResourceValue(namespace, "leftText", 0);
	        if(id > 0)
	        {
	            setLeftText(context.getResources().getText(id).toString());
	        }
	        else
	        {
	            setLeftText(attrs.getAttributeValue(namespace, "leftText"));
	        }
	        
	        id = attrs.getAttributeResourceValue(namespace, "rightText", 0);
	        if(id > 0)
	        {
	            setRightText(context.getResources().getText(id).toString());
	        }
	        else
	        {
	            setRightText(attrs.getAttributeValue(namespace, "rightText"));
	        }
	        
	        id = attrs.getAttributeResourceValue(namespace, "centerText", 0);
	        if(id > 0)
	        {
	            setCenterText(context.getResources().getText(id).toString());
	        }
	        else
	        {
	            setCenterText(attrs.getAttributeValue(namespace, "centerText"));
	        }
	        

	        //By ID
	        id = attrs.getAttributeResourceValue(namespace , "textColor" , 0);
	        if(id > 0)
	        {
	            setTextColor(context.getResources().getColor(id));
	        }
	        
	        // A resource dimension is used as pixels. Otherwise the literal is converted using a
	        // DisplayMetrics reset to its defaults, not the context's resources. A string with no
	        // known suffix leaves the size unchanged.
	        id = attrs.getAttributeResourceValue(namespace , "textSize" , 0);
	        if(id >0)
	        {
	            setTextSize(context.getResources().getDimensionPixelSize(id));
	        }
	        else
	        {
	            //From Default
	            String strSize = attrs.getAttributeValue(namespace , "textSize");
	            DisplayMetrics dm = new DisplayMetrics();
	            dm.setToDefaults();
	      
	            for(int i=0; strSize != null && i<  DIMENSION_UNIT_STRS.length; i++)
	            {
	                String unit = DIMENSION_UNIT_STRS[i];
	                if(strSize.endsWith(unit))
	                {
	                    float value = Float.parseFloat(strSize.substring(0, strSize.length() - unit.length()));
	                    int pxValue = DIMENSION_UNIT_ID[i];
	                    
	                   float size = TypedValue.applyDimension(pxValue, value, dm);
	                    setTextSize(size);
	                    break;
	                }
	            }
	       }  
	    }
	    
	    
	    /**
	     * Default paint: anti-aliased, 11 px text, black, plus small padding that counts toward
	     * the measured size.
	     */
	    private final void initTextProgessbar()
	    { 
	        mTextPaint = new Paint();
	        mTextPaint.setAntiAlias(true);
	        mTextPaint.setTextSize(11);
	        mTextPaint.setColor(getResources().getColor(R.color.black));

	        setPadding(4,1,4,1);
	    }

	    public void setLeftText(final String text)
	    {
	        mLeftText = text;
	       requestLayout();
	       invalidate();
	    }
	    
	    public void setLeftText(final int id)
	    {
	        mLeftText = LanguageUtil.getText(id);
	       requestLayout();
	       invalidate();
	    }
	    
	    public void setRightText(final String text)
	    {
	       mRightText = text;
	                requestLayout();
	                invalidate();
	    }

	    public void setRightText(final int id)
	    {
	        mRightText = LanguageUtil.getText(id);
	        requestLayout();
	        invalidate();
	    }
	    
	    
	    public void setCenterText(final String text)
	    {
	        mCenterText = text;
	       requestLayout();
	       invalidate();
	    }

	    public void setCenterText(final int id)
	    {
	        mCenterText = LanguageUtil.getText(id);
	        requestLayout();
	        invalidate();
	    }
	   
	    public void setTextSize(final float size)
	    {
	         mTextPaint.setTextSize(size);
	        
	        requestLayout();
	        invalidate();
	    }
	    
	    /**
	     * Color does not affect size, so this only redraws and skips requestLayout.
	     */
	    public void setTextColor(int color)
	    {
	        mTextPaint.setColor(color);
	   
	        invalidate();
	    }
	    @Override
	    protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec)
	    {
	        setMeasuredDimension(measureWidth(widthMeasureSpec),  measureHeight(heightMeasureSpec));
	    }

	    /**
	     * EXACTLY takes the parent's size. Otherwise the width is the joined label text plus
	     * horizontal padding, capped by the spec size under AT_MOST.
	     */
	    private int measureWidth(int measureSpec)
	    {
	        int result = 0;
	        int specMode = MeasureSpec.getMode(measureSpec);
	        int specSize = MeasureSpec.getSize(measureSpec);
	        
	        if(specMode == MeasureSpec.EXACTLY)
	        {
	            result = specSize;
	        }
	        else
	        {
	            result = (int)mTextPaint.measureText(joinLabels()) + getPaddingLeft() + getPaddingRight();
	            if(specMode == MeasureSpec.AT_MOST)
	            {
	                result = Math.min(result, specSize);
	            }
	        }
	        
	        return result;
	    }
	    
	    /**
	     * Joins the non-null labels in left, center, right order with single spaces. Example:
	     * "HP", null and "10/20" give "HP 10/20".
	     */
	    private String joinLabels()
	    {
	        StringBuilder sb = new StringBuilder();
	        for(String s : new String[] { mLeftText, mCenterText, mRightText })
	        {
	            if(s != null)
	            {
	                if(sb.length() > 0)
	                {
	                    sb.append(' ');
	                }
	                sb.append(s);
	            }
	        }
	        return sb.toString();
	    }

	    /**
	     * Also caches the paint's ascent (negative above the baseline), which onDraw uses for the
	     * baseline. The natural height is ascent-to-descent plus vertical padding.
	     */
	    private int measureHeight(int measureSpec)
	    {
	        int result = 0;
	        int specMode = MeasureSpec.getMode(measureSpec);
	        int specSize = MeasureSpec.getSize(measureSpec);
	        mAscent = (int)mTextPaint.ascent(); 
	        if(specMode == MeasureSpec.EXACTLY)
	        {
	            result = specSize; 
	        }
	        else
	        { 
	            result = (int)(-mAscent + mTextPaint.descent()) + getPaddingTop() + getPaddingBottom();
	            if(specMode == MeasureSpec.AT_MOST)
	            {
	                result = Math.min(result, specSize);
	            }
	        }
	        
	        return result;
	    }
	    
	    /**
	     * The listener runs before the bar is drawn, so anything it changes shows in this same
	     * frame. postInvalidateDelayed at the end keeps a 2 s redraw cycle going.
	     */
	    @Override
	    protected synchronized void onDraw(Canvas canvas)
	    {
	    	if(listener != null)
			{
	    		listener.onContentChanged();
			}
	        super.onDraw(canvas);
	        
	         // Baseline sits one ascent below the top padding, plus 3 px.
	         int  y = getPaddingTop() - mAscent +3;
	        
	         float h = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
	         // If the font is taller than the view minus 2 px, the text size is set to that
	         // height. The change stays in mTextPaint for later draws and measurements.
	         if(h > getHeight() - 2){
	             mTextPaint.setTextSize(getHeight() - 2);
	         }
	        if(mLeftText != null)
	        {
	            mTextPaint.setTextAlign(Paint.Align.LEFT);
	            canvas.drawText(mLeftText, getPaddingLeft() + 6, y ,mTextPaint);
	        }
	        
	        if(mRightText != null)
	        {
	            mTextPaint.setTextAlign(Paint.Align.RIGHT);
	            canvas.drawText(mRightText, getWidth() - getPaddingRight() -4, y , mTextPaint);
	        }
	        if(mCenterText != null)
	        {
	            mTextPaint.setTextAlign(Paint.Align.CENTER);
	            canvas.drawText(mCenterText, getWidth() >> 1, y, mTextPaint);
	        }  
	       postInvalidateDelayed(2000);
	    }
}
