/*
 * Holds one shared constant: the base address for promotion links.
 */
package com.org.lovemoney_android.utils;

public class AppConfig {

    /** 分享出去的推广页地址，后面拼接 &state=任务id_用户id */
    public static final String INVITATION_URL = "https://server3.api.example/loveMoney/makeMoneyApi/toPromote?share=1";
}
