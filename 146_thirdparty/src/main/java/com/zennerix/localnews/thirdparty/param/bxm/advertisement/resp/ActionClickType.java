package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

/**
 * <p>
 *      广告点击行为类型
 * </p>
 *
 */
public class ActionClickType {
    
    /**
     * 未知
     */
    public static final int UNKNOW = 0;
    /**
     * 打开网页
     */
    public static final int OPEN_WEB_PAGE = 1;
    /**
     * 下载应用
     */
    public static final int DOWNLOAD_APP = 2;
    /**
     * 跳转应用商店
     */
    public static final int APP_STORE = 3;
    /**
     * 发送短信
     */
    public static final int SEND_MSG = 4;
    /**
     * 拨打电话
     */
    public static final int CALL = 5;
    /**
     * webview打开
     */
    public static final int WEBVIEW_OPEN = 6;
    /**
     * 打开ApP详情
     */
    public static final int OPEN_DETAIL = 7;
    /**
     * 调用接口下载应用
     */
    public static final int DOWNLOAD_INTERNAL = 8;
    /**
     * 跳转deeplink
     */
    public static final int DEEP_LINK_JUMP = 9;
    
}
