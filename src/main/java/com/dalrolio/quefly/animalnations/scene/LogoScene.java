/*
 * Splash scene that switches to a TitleScene with auto-login three seconds after it is entered.
 * The delay is a Handler message, so the switch happens on the thread that created the scene.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.os.Handler;
import android.os.Message;

import com.dalrolio.quefly.animalnations.R;

public class LogoScene extends Scene
{
    /**
     * The only message code this handler acts on; any other code only reaches the base
     * handleMessage.
     */
    private static final int CHANGE_SCENE = -1;
    
    /**
     * A Handler built without a Looper uses the creating thread's Looper, so the scene must be
     * created on a thread that has one.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            if (CHANGE_SCENE == msg.what)
            {
                changeScene(new TitleScene(true));
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void enter()
    {
        /* 3秒后，跳转到主界面 */
        handler.sendEmptyMessageDelayed(CHANGE_SCENE, 3000);
    }

    @Override
    public void leave()
    {

    }

    @Override
    public int getRootLayoutId()
    {
        return R.layout.logoscene;
    }

    @Override
    public int getRootViewtId()
    {
        return R.id.logo_scene;
    }

    /**
     * Returns true with no action, so the back key does nothing while the logo shows.
     */
    @Override
    public boolean onBackKey()
    { 
        return true;
    }

}
