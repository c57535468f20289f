/*
 * Two int codes, 0 and 1, for the screens where an offer click can happen.
 */
package com.dalrolio.ad;

public class AdConst {
    //返利点击的地方类型常量
    public static final int AD_IN_FRD_LIST_SCENE = 0;
    public static final int AD_IN_TAB_SHOP = 1;
}
