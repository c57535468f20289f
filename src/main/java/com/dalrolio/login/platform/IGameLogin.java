/*
 * Login platform ids numbered 0 to 5, and the two callbacks a platform uses to finish a login by
 * uid or to report a failure.
 */
package com.dalrolio.login.platform;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 游戏中对应平台的登录接口
 * */
public interface IGameLogin {

    //默认平台id号(不通过三方平台登陆）
    public static final int LOGIN_PLATFORM_DEFAULT = 0;
    //91平台id号
    public static final int LOGIN_PLATFORM_91      = 1;
    //gfan平台id号
    public static final int LOGIN_PLATFORM_GFAN   = 2;
    //腾讯平台ID
    public static final int LOGIN_PLATFORM_QQ = 3;
    //当乐平台ID
    public static final int LOGIN_PLATFORM_DJ = 4;
    //木瓜平台ID
    public static final int LOGIN_PLATFORM_PAPAYA = 5;

    //通过UID登录游戏
    public void doLoginByUID(String uid, boolean isGuest, IEventListener eventListener);

    /**
     * Receives the failure event from a platform's login path.
     */
    public void onFailed(DorraNoEvent evt);
}
