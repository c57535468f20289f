/*
 * Base class for game screens. Each subclass names its layout and root view id and implements
 * entering, leaving and back-key handling. invokeEnter sets the activity's content to the layout
 * before it calls enter(), so enter() can already find views through getRootView. Scene changes go
 * through the GameFSM singleton.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.view.View;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;

/*描述他会绕的成很多场景状态，包括游戏登录界面、游戏主城堡界面、游戏战斗界面。每个场景可能需要更换界面以及其他一些操作*/
public abstract class Scene {
    //场景默认界面
    public abstract int getRootLayoutId();

    //场景默认界面要显示的view的id
    public abstract int getRootViewtId();

    public abstract void enter();

    public abstract void leave();

    public abstract boolean onBackKey();

    private void setRootLayout(int rootLayoutId) {
        AbstractGameActivity.getInstance().setContentView(rootLayoutId);//GameActivity getInstance获取实例，调用setContentView显示layout
    }

    /* 进入场景 */
    public void invokeEnter() {
        setRootLayout(getRootLayoutId());
        enter();
    }
    /* 离开当前场景 */
    public void invokeLeave() {
        leave();
    }
    //获取场景的rootview
    public View getRootView() {
        // Looked up again on every call from the current window; it returns null if the current
        // content has no view with this id.
        return AbstractGameActivity.getInstance().getWindow().getDecorView().findViewById(getRootViewtId());//function findViewById的使用
    }

    protected void changeScene(Scene newScene) {
        GameFSM.getInstance().changeScene(newScene);
    }
}
