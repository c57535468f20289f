/*
 * Holds the current SceneState of one scene and switches states on the UI thread. A switch to a
 * state equal to the current one is ignored. Otherwise the old state's leave() is told the new
 * state, and then the new state's enter() is told the old one. Passing null leaves the current
 * state and clears it.
 */
package com.dalrolio.quefly.animalnations.scene;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;

//场景状态机
public class SceneFSM {
    //当前状态、场景
    private SceneState currentState;  //获取当前场景状态内容
    private Scene scene;
    public SceneFSM(Scene scene) {
        this.scene = scene;
    }

    //控制state切换，本函数功能是跳转到新状态
    public void changeState(final SceneState newState) {
        // The switch is posted, so currentState() can still return the old state right after
        // changeState returns.
        AbstractGameActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                if (currentState != null) {
                    if (currentState.equals(newState)) {
                        return;
                    }
                    currentState.leave(scene, newState);  //调用当前state的leave，离开该状态
                }
                 //记录当前状态以便下面跳转
                SceneState oldState = currentState;
                //设置了新的currentState
                currentState = newState;            
                if (newState != null) {
                    newState.enter(scene, oldState);//进入状态切换
                }
            }
        });

    }

    public SceneState currentState() {
        return currentState;
    }
}
