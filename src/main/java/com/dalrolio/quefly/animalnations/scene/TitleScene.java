/*
 * Title screen. On entry it draws the out-of-game background and starts background music. When it
 * was built with auto-login, it also moves to a bare LoadingScene and starts login. Failed logins
 * reach the onFailed listener. That listener re-enters this same title without auto-login, then
 * shows either an update dialog or an offline dialog, chosen by the VersionValidateManager flag.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.view.View;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.sound.GameSound;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.version.VersionValidateManager;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

public class TitleScene extends Scene
{
    //是否需要自动登陆
    private boolean isAutoLogin;

    /**
     * The no-argument form never logs in automatically.
     */
    public TitleScene()
    {
        this(false);
    }

    public TitleScene(boolean isAutoLogin)
    {
        this.isAutoLogin = isAutoLogin;
    }

    private void initBackGround()
    {
        View sceneView = getRootView().findViewById(R.id.title_scene);
        sceneView.setBackgroundDrawable(GameResourceManager.getSceneBgImg_outGame());
    }

    @Override
    public void enter()
    {
         initBackGround();

        GameSound.getIns().playBGM();

        if (isAutoLogin)
        {
            onLogin();
        }
    }

    @Override
    public void leave()
    {

    }

    public int getRootLayoutId()
    {
        return R.layout.titlescene;
    }

    public int getRootViewtId()
    {
        return R.id.title_scene;
    }

    @Override
    public boolean onBackKey()
    {
        UIManager.showExitGameDlg();
        return true;
    }

    
    /**
     * The LoadingScene is requested first and has no task, so it stays on screen until the login
     * flow changes scene.
     */
    private void onLogin() {
        changeScene(new LoadingScene());
        GameLoginImpl.getInstance().login();
    }
    
    //返回前一个titlescene
    public void backToTitleScene()
    {
        this.isAutoLogin = false;
        changeScene(this);
    }
    /**
     * 登陆连接失败
     */
    protected IEventListener onFailed = new AbstractEventListener()
    {

        @Override
        public void doPerformEvent(DorraNoEvent evt)
        {
            String errMsg = SystemUtil.getEventInfo(evt);
            DebugLog.e("Offline", "login onFailed..." + errMsg);

            // The title is restored first, and the dialog is then shown over it.
            backToTitleScene();
            if(VersionValidateManager.getInstance().isClientNeedUpdate())
            {
                SystemUtil.showUpdateDlg(errMsg);
                // Resetting the flag after the update dialog means the next failure shows the
                // offline dialog unless the flag is set again.
                VersionValidateManager.getInstance().setClientNeedUpdate(false);
            }
            else
            {
                // Network Problem Dialog Show
                SystemUtil.offline(false, SystemUtil.getEventInfo(evt));
            }
        }
    };
    
}
