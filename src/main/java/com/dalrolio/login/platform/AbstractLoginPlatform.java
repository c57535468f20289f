/*
 * Base class for each login platform. The game login object is handed in through
 * initLoginPlatform, which subclasses override to also set their platform id. The abstract methods
 * cover login, logout, exit, filtering the charge list, diamonds per charge item, ads and the
 * charge UI. Subclasses reach the game login through the package-visible mGameLoginImpl to report
 * uid logins and failures.
 */
package com.dalrolio.login.platform;

import android.content.Context;
import android.view.View;

import com.dalrolio.quefly.animalnations.login.GameLoginImpl;

import java.util.List;

import model.item.itemspec.ChargeItemSpec;

/**
 *  对不同登陆平台的抽象父类
 * */
public abstract class AbstractLoginPlatform {
    //保存登陆平台的id，详细参见接口类IGameLogin中的常量定义
    private int    loginPlatformId;
    //游戏登录实现类
    GameLoginImpl mGameLoginImpl;

    public int getLoginPlatformId() {
        return loginPlatformId;
    }

    public void setLoginPlatformId(int loginPlatformId) {
        this.loginPlatformId = loginPlatformId;
    }

    //登录游戏
    public abstract void loginPlatform();

    //do something... when exit game
    public abstract void exitPlatform();

    //通过游戏内对应平台的登陆界面（ui）来调用logout
    public abstract void logoutPlatform() ;


    public  void initLoginPlatform(GameLoginImpl gameLoginImpl){
        this.mGameLoginImpl = gameLoginImpl;
    }

    //玩家是否具有修改密码的权利
    public abstract boolean canModifyPassword() ;

    //获取不同平台下在系统菜单界面中显示的登出按钮文字id
    public abstract int getLogoutLabelId_SysUI_Setts() ;

    //处理登陆游戏之后的相关业务，如充值查询之类的初始化工作
    public abstract void onLoginedGame();

    //调整不同平台提供给下层的充值列表资源
    public abstract List<ChargeItemSpec> getFilterChargeList_Platform(List<ChargeItemSpec> items);

    //根据当前平台的情况获取充值钻石的数量
    public abstract int getChargeDiamondNums_Platform(ChargeItemSpec itemSpec);

    //不同平台的初始化广告对象
    public abstract void initAd(Context mContext);

    //不同平台点击广告后的回调，若具体平台不需要则置空方法体
    public abstract void onAdCallBack();

    //不同平台点击广告后的处理逻辑
    public abstract void onClickAd(int platformId);

    //游戏中不同平台的UI显示
    public abstract void UICharge(View textview,View imageview);

};
