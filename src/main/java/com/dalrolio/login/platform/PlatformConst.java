/*
 * String platform ids sent with third-party logins; 91Pay is used by LoginPlatform91.
 */
package com.dalrolio.login.platform;

public class PlatformConst {
    /*** 91平台ID*/
    public static final String PLATFORM_91_ID = "91Pay";
    /*** downjoy平台ID*/
    public static final String PLATFORM_DORREVIK_ID = "dorrevik";
    /*** 木瓜平台ID*/
    public static final String PLATFORM_PAPAYA_ID = "papaya";
}
