/*
 * Runs one shared game view that ticks the map and draws it through a viewport the user can pan
 * and zoom. getInstance creates the view against the activity on first use. getViewport creates
 * the Viewport on first access from the screen size and the current map size, so the map should
 * exist before that first call. Each tick advances the map. Each draw advances the viewport
 * animation, applies its scale and translation, clips to the visible rectangle and draws the map.
 * Gesture callbacks record the last touch in map coordinates and, when the superclass call returns
 * false, pan or zoom the viewport.
 */
package com.dalrolio.quefly.animalnations.scene.stage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameView;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.util.Config;

public class HomeStageView extends AbstractGameView
{
    /**
     * Target milliseconds per frame, read from Config once at construction; frameTimeControl
     * sleeps away whatever part of it a frame did not use.
     */
    private int frameTime;
    private Paint paint;
    private static HomeStageView instance;
    static final float  minScale = 1f;
    static final float  maxScale = 2f;
    /**
     * Zoom level that a double tap switches to from any other target scale.
     */
    static final float  middleScale = 1.5f;
    private	Viewport viewport;
    /**
     * Last touch kept in map (canvas) coordinates, so the marker stays on the same map point while
     * the viewport pans or zooms; getTouchX/getTouchY convert it back to screen coordinates.
     */
    private float touchMapX;
    private float touchMapY;
    
    public static HomeStageView getInstance(){
        if(instance==null){
            instance=new HomeStageView(GameActivity.getInstance(),null);
        }
        return instance;
    }
    
    public static void clearInstance(){
        instance=null;
    }
    
    
    /**
     * Turns ticking and drawing on or off together and then blocks the calling thread for 200 ms,
     * ignoring interruption; it does nothing when no instance exists yet.
     */
    public static void startAll(boolean start){
        if(instance!=null){
            instance.setTicking(start);
            instance.setDrawing(start);
            try
            {
                Thread.sleep(200);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
    
    
    private HomeStageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.frameTime = Config.getFrameTime();
        this.paint = new Paint();
    }
    
    
    /**
     * Builds the viewport only once; if Map has no instance at that moment, the canvas size is 0x0
     * and stays so, because a later call never rebuilds a non-null viewport.
     */
    public void initViewport(){
        if(this.viewport==null){
            int windowW = GameActivity.getInstance().getScreenWidth();
            int windowH = GameActivity.getInstance().getScreenHeight();
            int canvasW = 0;
            int canvasH = 0;
            if(Map.getInstance()!=null){
                canvasW=(int) Map.getInstance().getWidth();
                canvasH=(int) Map.getInstance().getHeight();
            }
            int aniFrameCount = 4;
            float defaultScaleLevel = 1;
            float defaultScale = 2;
            float minLevel = 1;
            this.viewport =new Viewport(windowW, windowH, canvasW, canvasH,
                    aniFrameCount,defaultScaleLevel, defaultScale, minLevel);
        }
    }
    
    public void removeParent(){
    	ViewGroup oldParent=(ViewGroup)this.getParent();
	    if(oldParent!=null){
	    	oldParent.removeView(this);
	    }
    }
    
    @Override
    protected void frameTimeControl(Canvas canvas, long timeUse)
    {
        // Example: frameTime 50 and timeUse 20 sleep 30 ms, giving FPS 1000/(20+30) = 20; timeUse
        // 70 leaves timeTotal at 0, giving FPS 1000/70, about 14.3.
        long timeTotal = 0;
        try
        {
            timeTotal = frameTime - timeUse;
            if (timeTotal > 0)
            {
                Thread.sleep(timeTotal);
            }
            else
            {
                // Zeroed on overrun so the FPS figure uses only the time actually spent.
                timeTotal = 0;
            }
        }
        catch (InterruptedException e)
        {
        }
        
        if (Config.isDrawFPS() && canvas != null)
        {
            paint.reset();
            paint.setTextSize(18);
            paint.setColor(Config.getDrawXxxColor());
            final float FPS = 1000f / (timeUse + timeTotal);
            canvas.drawText(String.valueOf(FPS), 80, 80, paint);
        }
    }
    
    public Viewport getViewport()
    {
        initViewport();
        return this.viewport;
    }
    
    private float getTouchX(){
    	return getViewport().canvasX2screenX(touchMapX);
    }
    
    private float getTouchY(){
    	return getViewport().canvasY2screenY(touchMapY);
    }
    
    private void setTouchX(float screenTouchX){
    	this.touchMapX=getViewport().screenX2canvasX(screenTouchX);
    }
    
    private void setTouchY(float screenTouchY){
    	this.touchMapY=getViewport().screenY2canvasY(screenTouchY);
    }
    
    @Override
    public void tick()
    {
        // map
        Map.getInstance().tick();
        
       
    }
    
    @Override
    public void draw(Canvas canvas)
    {
        ViewUtil.setDrawQuality(canvas, Config.isHighQualityDraw());
        
        final Viewport viewport = this.getViewport();
        // Advances any running scale animation before scale and translation are read, so this
        // frame uses the updated values.
        viewport.nextFrame();
       
        
        // save/restore keep the scale, translation and clip to map-space drawing only; everything
        // after restore is drawn in raw screen pixels.
        canvas.save();
        canvas.scale(viewport.scale(), viewport.scale());
        canvas.translate(viewport.canvasTranslateX(), viewport.canvasTranslateY());
        RectF viewportRectf=viewport.rectf();
        canvas.clipRect(viewportRectf);
        
        //map
        Map.getInstance().draw(canvas, viewportRectf);
        
        //touch area
        if(Config.isDrawTouchArea()){
            // Marker drawn in map coordinates under the viewport transform, so its size and text
            // scale with the zoom.
            float x=this.touchMapX;
            float y=this.touchMapY;
            paint.setColor(0x7F000000);
            canvas.drawCircle(x, y, 15, paint);
            paint.reset();
            paint.setColor(Color.RED);
            canvas.drawText(x+"|"+y,x,y,paint);
        }
        canvas.restore();
        if(Config.isDrawTouchArea()){
            // Same marker drawn again in screen space by converting the stored map point through
            // the current viewport.
            float x=this.getTouchX();
            float y=this.getTouchY();
            paint.setColor(0x7F000000);
            canvas.drawCircle(x, y, 15, paint);
            paint.reset();
            paint.setColor(Color.RED);
            canvas.drawText(x+"|"+y,x,y,paint);
        }
    }
    

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY)
    {
        // Records the scroll's current position; distanceX/distanceY are screen pixels since the
        // previous scroll event, passed straight to the viewport when the superclass does not
        // handle the scroll.
        setTouchX(e2.getX());
        setTouchY(e2.getY());
        if(!super.onScroll(e1, e2, distanceX, distanceY)){
        	Viewport viewport = this.getViewport();
            viewport.moveByScreenDistance(distanceX, distanceY);
        }
        
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        setTouchX(e.getX());
        setTouchY(e.getY());
        if(!super.onDoubleTap(e)){
        	Viewport viewport = this.getViewport();
            // Any target scale other than exactly 1.5 animates to 1.5, and only a target of
            // exactly 1.5 animates to the viewport's minimum. Example: 1 goes to 1.5, 2 goes to
            // 1.5, and 1.5 goes to the minimum, each zooming around the tapped point.
            if(viewport.scaleTarget()>middleScale){
                viewport.animationScale(middleScale, e.getX(), e.getY());
            }else if(viewport.scaleTarget()<middleScale){
                viewport.animationScale(middleScale, e.getX(), e.getY());
            }else{
                viewport.animationScale(viewport.minScale(), e.getX(), e.getY());
            }
        }
        
        return true;
    }
    
    @Override
    public boolean onDown(MotionEvent e) { 
        setTouchX(e.getX());
        setTouchY(e.getY());
        return super.onDown(e);
    }

    
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        if(!super.onScaleBegin(detector)){
        	
        }
        // Returns true whatever the superclass says, so the detector keeps sending onScale events
        // for this gesture.
        return true;
    }

    
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        if(!super.onScale(detector)){
        	 doScale(detector);
        }
       
        return true;
    }

    
    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        super.onScaleEnd(detector);
        
    }
    
    /**
     * Applies the detector's per-event factor to the current scale immediately, around the pinch
     * focus. Example: scale 1.2 and factor 1.1 give 1.32.
     */
    private void doScale(ScaleGestureDetector detector){
        Viewport viewport=this.getViewport();
        final float scalefactor=detector.getScaleFactor();
        final float newscale=viewport.scale()*scalefactor;
        viewport.immediatelyScale(newscale, detector.getFocusX(), detector.getFocusY());
    }
}
