/*
 * Gathers app-side business constants: coin and reward types and amounts, platform and login
 * codes, user and wake-up states, SMS codes, and share and short-link types. The nested static
 * classes serve only as namespaces for related codes. Byte codes declared as primitive constants
 * are compile-time constants, so they can be switch case labels, as SmsTemplateEnum does with
 * SMS_TPL. The one map is filled once in a static block when the class loads.
 */
package com.zennerix.localnews.mq.common.constant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * APP端业务相关常量类
 */
public class AppConst {

    public static final byte UN_GOLD = 1;  //金币的类型
    public static final byte NN_GOLD = 2;

    /**
     * tab类型
     */
    public static final String UN_TAB_TYPE = "1";  //未点亮的Tab
    public static final String NN_TAB_TYPE = "2";  //无需点亮的Tab

    /**
     * 是否推荐内容
     */
    public static final String NN_ADVERT_SHOW = "2";

    /**
     * 状态
     */
    public static final Byte STATE_DISABLE = 10; //10：下线，20：正常
    public static final Byte STATE_USE = 20;

    /**
     * 参数名
     */
    public static final String SIGN_PARAM_NAME = "apiSign";

    /**
     * app 平台
     */
    public final static class PLATFORM {
        /**
         * Codes 1 to 3 are the only keys placed in PLATFORM_NAME_MAP.
         */
        public final static byte ANDROID = 1;
        public final static byte IOS = 2;
        public final static byte WEB = 3;
    }

    /**
     * Keys are boxed Byte, so lookups must pass a byte or Byte. map.get(1) boxes to Integer and
     * finds nothing, while get(PLATFORM.IOS) returns ios; unknown codes return null.
     */
    public static final Map<Byte, String> PLATFORM_NAME_MAP = new HashMap<>();

    static {
        PLATFORM_NAME_MAP.put(PLATFORM.ANDROID, "android");
        PLATFORM_NAME_MAP.put(PLATFORM.IOS, "ios");
        PLATFORM_NAME_MAP.put(PLATFORM.WEB, "web");
    }

    /**
     * 是否是新老用户
     */
    public final static class IS_NEW_USER {
        public final static byte NEW_USER = 0;
        public final static byte OLD_USER = 1;
    }

    /**
     * 客户端下拉 或者 上拉
     */
    public static class CLIENT_PULL_TYPE {

        public final static byte DOWN = 1; //下拉

        public final static byte UP = 2;  //上拉

    }

    /**
     * 新闻类型
     */
    public final static class NEWS {
        public final static byte ESSAY = 1;    //1：图文
        public final static byte ICON_ESSAY = 2;    //2：icon小图
        public final static byte VIDEO = 3;         //3：视频
    }

    /**
     * 短信渠道
     */
    public static class Sms {
        /**
         * SHIYUAN is a primitive byte while STATUS_UNUSED is boxed. Both hold 10, but one is a
         * channel code and the other a status.
         */
        public static final byte SHIYUAN = 10;
        public static final Byte STATUS_UNUSED = 10;
    }

    /**
     * 验证码使用类型
     */
    public static class SMS_TPL {
        /**
         * Codes 4 and 5 are unassigned, so SmsTemplateEnum.getTemplateByType returns null for
         * them.
         */
        public static final byte VCODE_TYPE_LOGIN = 1;//1:登录
        public static final byte VCODE_TYPE_BIND_PHONE = 2;//2:绑定手机号
        public static final byte VCODE_TYPE_REGISTER = 3;//3:注册
        public static final byte VCODE_TYPE_RETRIEVE_PWD = 6;//6:找回密码
        public static final byte MERCHANT_CODE = 7;//7:白名单商户验证码
    }

    /**
     * 登录方式
     */
    public static class LOGIN_TYPE {
        public static final byte PHONE = 1;
        public static final byte QQ = 2;
        public static final byte WEIXIN = 3;
        public static final byte WEIBO = 4;
        public static final byte WEIXIN_OPENID = 5;
    }

    /**
     * 用户状态
     */
    public static class USER_STATE {

        public static final byte VISITOR = 0; //游客（刚注册）

        public static final byte NORMAL = 1; //正常用户

        public static final byte BLACKLIST = 9; //黑名单

    }

    /**
     * 唤醒用户状态
     */
    public static class AWAKE_STATE {
        public static final byte AWAKE_STATE_ACTIVE = 10; //正常，可唤醒
        public static final byte AWAKE_STATE_FREEZE = 20; //冻结唤醒
        public static final byte AWAKE_STATE_WAIT = 30;//待唤醒
    }

    /**
     * 唤醒用户间隔时间（小时）
     */
    public static final int AWAKE_HOURS_BETWEEN = 24;



    /**
     * 阅读文章奖励类型
     */
    public static final byte REWARD_TYPE_GOLD = 10; //金币
    /**
     * Reward type codes 10 and 20 share their values with STATE_DISABLE and STATE_USE, so the
     * field being read, not the number, decides the meaning.
     */
    public static final byte REWARD_TYPE_COIN = 20; //零钱元

    /**
     * 阅读文章奖励数量
     */
    public static final int READ_REWARD_GOLD_NUM = 10; //金币

    /**
     * 阅读文章奖励数量
     */
    public static final int READ_RECOMMEND_REWARD_GOLD_NUM = 10; //金币

    /**
     * 推荐新闻
     */
    public static final String IS_RECOMMEND_NEWS = "2"; //是


    /**
     * Built from the string "10", so its scale is 0. BigDecimal is immutable, so arithmetic on it
     * returns new values and leaves the shared constant unchanged.
     */
    public static final BigDecimal SHARE_REWARD_GOLD_NUM = new BigDecimal("10"); //金币


    /**
     * 通读到底，进行阅读下一篇推荐文章奖励
     */
    public static final int BY_READ_RECOMMEND_REWARD_GOLD_NUM = 3; //金币

    /**
     * 新闻详情推荐新闻条数（阅读完下一篇的条数）
     */
    public static final int NEWS_DETAIL_RECOMMEND_NUM = 5; //阅读下一篇条数

    /**
     * 视频刷新一页长度
     */
    public static final int REFRESH_VIDEO_NUM = 12;

    /**
     * 邀请新用户奖励
     */
    public static final BigDecimal INVITE_NEW_USER_REWARD_GOLD_NUM = new BigDecimal("500");
    /**
     * Paired with the 500 above. Both are BigDecimal with scale 0, unlike the int amounts used for
     * reading rewards.
     */
    public static final BigDecimal BEEN_INVITED_NEW_USER_REWARD_GOLD_NUM = new BigDecimal("100");

    /**
     * 短网址生成短链参数
     **/
    public final static class SHORT_LINK_TYPE {
        /**
         * 用户注册
         **/
        public final static byte REGISTER = 1;
        /**
         * 移动端app下载页
         **/
        public final static byte DOWNLOAD = 2;
        /**
         * 扫码授权页面
         **/
        public final static byte FRIEND_SWEEP = 3;

    }

    /**
     * 分享信息 1：唤醒，2：徒弟
     */
    public final static class SHARE_INFO_TYPE {
        /**
         * 唤醒
         */
        public final static byte AWAKEN = 1;
        /**
         * 徒弟
         */
        public final static byte APPRENTICE = 2;

    }

}
