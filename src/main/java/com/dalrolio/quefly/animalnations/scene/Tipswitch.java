/*
 * Short codes for three tip types: Christmas, comment score and festival.
 */
package com.dalrolio.quefly.animalnations.scene;

/**
 * 该类管理提示的问题
 */
public class Tipswitch {
    //圣诞提示的类型
    public final static short ACTIONTIP_TYPE_CHRISTMAS = 0;
    public final static short ACTIONTIP_TYPE_COMMENTSCORE = 1;
    public final static short ACTIONTIP_TYPE_FESTIVAL = 2;
}
