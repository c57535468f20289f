/*
 * Shows a loading screen with a background image, a sprite animation and a tip line that starts
 * hidden, and can run a task on a worker thread while it is shown. enter() builds the views, then
 * starts the task if one was given. With a next scene as well, the worker thread switches to that
 * scene through GameFSM once the task returns. Loading the class creates a NativeCanvas. The
 * layout's GLSurfaceView is given a renderer whose three callbacks do nothing.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.common.ndk.nativecanvas.NativeCanvas;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LoadingScene extends Scene
{
   
    /**
     * Runs on a new thread started by enter(); when null, no thread is started and the screen
     * stays until some other code changes scene.
     */
    private Runnable task;
    /**
     * Only used when task is also set; it is switched to from the worker thread after task.run()
     * returns.
     */
    private Scene nextScene;
    
    /**
     * Found and hidden in enter(), so it is null before then, and a tip set before enter() is
     * dropped.
     */
    private TextView loadingTip;

    /**
     * Safe to call from the worker thread, because the update is posted to the UI thread. The
     * first call makes the hidden tip visible, and later calls only replace the text.
     */
    public void setLoadingTipText(final String content) {
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                if (null != loadingTip) {
                    if (loadingTip.getVisibility() == View.INVISIBLE) {
                        loadingTip.setVisibility(View.VISIBLE);
                    }
                    loadingTip.setText(content);
                }
            }
        });
    }
    
    static
    {
        //预先加载NativeCanvas
        new NativeCanvas();
    }
    
    /**
     * With neither a task nor a next scene, enter() only shows the screen; TitleScene uses this
     * before starting login.
     */
    public LoadingScene()
    {
        this(null, null);
    }
    
    public LoadingScene(Runnable task,Scene nextScene)
    {
        this.task=task;
        this.nextScene=nextScene;
    }
    
    /**
     * The task alone runs on its own thread, so any scene change after it must come from the task
     * itself.
     */
    public LoadingScene(Runnable task)
    {
        this(task, null);
    }
    
    private void initBackGround()
    {
        View sceneView = getRootView().findViewById(R.id.loading_scene);
        sceneView.setBackgroundDrawable(GameResourceManager.getSceneBgImg_outGame());
    }
    
    private void initLoadingAnim(){
        //finid预先加载Opengl库用的gl surfaceview
        GLSurfaceView glSurfaceView = (GLSurfaceView) getRootView().findViewById(R.id.forPreloadGLLibrary);
        //把renderer调用一下，是为了预先加载Opengl库
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer(){

            @Override
            public void onDrawFrame(GL10 gl) {
                
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                
            }

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                
            }
            
        });
        
        //读取loading spalsh图片
        GameResourceManager.load_loadingSplash();
        
        ImageView loadingImge = (ImageView) getRootView().findViewById(R.id.animation_loading_id);
                
        short spriteId = 32767;
        RendererFactory factory = RendererFactory.getInstance();
        ISpriteRenderer sprite = factory.createRenderer(spriteId);
        
        CSpriteDrawable loadingDrawable = new CSpriteDrawable();
        
        sprite.setCurAction(0);
        // The drawable is sized from the width and height in the image view's layout params, not
        // from the sprite.
        ViewGroup.LayoutParams lp = loadingImge.getLayoutParams();
        // Extra-large pads use setSpriteRenderer and other devices use setOriginalSpriteRenderer,
        // with the same frame time and size in both cases.
        if(Config.is_xlarge_pad_device())
        {
            loadingDrawable.setSpriteRenderer(sprite,Config.getFrameTimeSprite(), lp.width, lp.height);
        }
        else
        {
            loadingDrawable.setOriginalSpriteRenderer(sprite, Config.getFrameTimeSprite(), lp.width, lp.height);
        }
        loadingImge.setBackgroundDrawable(loadingDrawable);
    }

    @Override
    public void enter()
    {
        initBackGround();
        initLoadingAnim();
        loadingTip = (TextView) getRootView().findViewById(R.id.loading_tip_text);
        // Stays hidden until setLoadingTipText is first called.
        loadingTip.setVisibility(View.INVISIBLE);
        // When both are set, the task and the scene change run in order on one new thread, so the
        // next scene is entered only after the task finishes.
        if(null!=task&&null!=nextScene)
        {
            new Thread(new Runnable()
            {
                public void run(){
                    task.run();
                    changeScene(nextScene);
                };
            }).start();
        }
        else if(null!=task)
        {
            new Thread(task).start();
        }
    }

    /**
     * Nothing is released here; a running task thread is not stopped when the scene is left.
     */
    @Override
    public void leave()
    {
        
    }

    @Override
    public int getRootLayoutId()
    {
        return R.layout.loadingscene;
    }

    @Override
    public int getRootViewtId()
    {
        return R.id.loading_scene;
    }

    /**
     * The back key opens the exit dialog and is marked handled, so it never falls through to the
     * activity.
     */
    @Override
    public boolean onBackKey()
    {
        UIManager.showExitGameDlg();
        return true;
    }

}
