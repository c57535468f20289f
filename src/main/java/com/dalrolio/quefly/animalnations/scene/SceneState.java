package com.dalrolio.quefly.animalnations.scene;

/*定义场景里的状态类，其中场景状态的基类，每个场景状态都是一个对象，当这个对象被FSM实例化，它就保存了这个场景的所有信息*/
/* 不同scene下不同的状态 */
public abstract class SceneState {

    //进入场景状态
    public abstract void enter(Scene scene ,SceneState oldState);
    //离开场景状态
    public abstract void leave(Scene scene, SceneState newState);
    //设定push返回键
    public abstract boolean onBackKey() ;

}
