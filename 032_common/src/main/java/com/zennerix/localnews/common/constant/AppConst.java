/*
 * Collects the application's fixed codes and amounts as static constants. Top-level fields cover
 * states, reward types, reward amounts, news counts and an id offset. Nested classes group related
 * byte codes for news type, SMS provider and template, login type, platform, pull direction, user
 * state and wake state. PLATFORM_NAME_MAP is the only field set up at run time: a static block
 * fills it from the PLATFORM codes when the class loads. For MP_ARTICLE_ID_PLUS, id 42 becomes
 * 8000000000000000042, and because Long.MAX_VALUE is 9223372036854775807, the sum stays within
 * long only for ids up to 1223372036854775807.
 */
package com.zennerix.localnews.common.constant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AppConst {

    /**
     * These are boxed Byte values. Byte.equals compares values when given a byte, which autoboxes
     * to Byte, but always returns false when given an Integer such as a plain int literal.
     */
    public static final Byte STATE_DISABLE = 10;
    public static final Byte STATE_USE = 20;

    public static final String SIGN_PARAM_NAME="apiSign";

    /**
     * Keyed by Byte, so get must be passed a byte or Byte. Passing an int such as 1 boxes it to
     * Integer, which matches no key, so get returns null; so does any code other than the three
     * platform codes.
     */
    public static final Map<Byte,String> PLATFORM_NAME_MAP=new HashMap<Byte,String>();

    public static final int AWAKE_HOURS_BETWEEN=24;

    //奖励金豆类型
    public static final byte REWARD_TYPE_GOLD=10;
    //奖励学币类型
    public static final byte REWARD_TYPE_COIN=20;

    //阅读普通新闻直接奖励的金豆数量
    public static final int READ_REWARD_GOLD_NUM=10;

    //阅读推荐新闻直接奖励的金豆数量
    public static final int READ_RECOMMEND_REWARD_GOLD_NUM=10;

    //推荐新闻的值
    public static final String IS_RECOMMEND_NEWS="2";
    //分享直接奖励的金豆数量
    public static final BigDecimal SHARE_REWARD_GOLD_NUM=new BigDecimal("10");

    //公众号文章id加上此数，与新闻id区分开
    public static final long MP_ARTICLE_ID_PLUS=8000000000000000000L;

    //新闻详情推荐数量
    public static final int NEWS_DETAIL_RECOMMEND_NUM=5;

    //视频刷新默认加载数量
    public static final int REFRESH_VIDEO_NUM=12;
    //邀请一个新用户，邀请新用户奖励500金豆，被邀请用户奖励100金豆
    public static final BigDecimal INVITE_NEW_USER_REWARD_GOLD_NUM=new BigDecimal("500");
    public static final BigDecimal BEEN_INVITED_NEW_USER_REWARD_GOLD_NUM=new BigDecimal("100");

    static {
        PLATFORM_NAME_MAP.put(AppConst.PLATFORM.ANDROID,"android");
        PLATFORM_NAME_MAP.put(AppConst.PLATFORM.IOS,"ios");
        PLATFORM_NAME_MAP.put(AppConst.PLATFORM.WEB,"web");

    }


    // 新闻类型
    public static final class NEWS {
        public static final byte ESSAY = 1;
        public static final byte ICON_ESSAY = 2;
        public static final byte VIDEO = 3;
    }

    public static class Sms{
        // 实元短信接口
        public static final byte SHIYUAN = 10;
        // 新发送的短信状态
        public static final Byte STATUS_UNUSED = 10;
    }

    public static class SMS_TPL {
        /**
         * Template codes are 1, 2, 3, 6 and 7; this class assigns no template to 4 or 5.
         */
        public static final byte VCODE_TYPE_LOGIN = 1;//登录验证码
        public static final byte VCODE_TYPE_BIND_PHONE = 2;//绑定/保定手机号
        public static final byte VCODE_TYPE_REGISTER = 3;//注册验证码
        public static final byte VCODE_TYPE_RETRIEVE_PWD = 6;//找回密码验证码
        public static final byte MERCHANT_CODE = 7;//商家二维码密码验证码
    }

    public static class LOGIN_TYPE{
        public static final byte PHONE = 1;
        public static final byte QQ = 2;
        public static final byte WEIXIN = 3;
        public static final byte WEIBO = 4;
        public static final byte WEIXIN_OPENID = 5;
        public static final byte APP_OPENID = 6;
        public static final byte WEIXIN_APPLET_OPENID = 7;
        public static final byte WEIXIN_APPLET_WST_OPENID = 8;
    }

    // 平台
    public static final class PLATFORM {
        public static final byte ANDROID = 1;
        public static final byte IOS = 2;
        public static final byte WEB = 3;
    }

    /**
     * NEW_USER is 0, so a byte field that was never assigned reads as a new user.
     */
    public static final class IS_NEW_USER {
        public static final byte NEW_USER = 0;
        public static final byte OLD_USER = 1;

    }

    public static class CLIENT_PULL_TYPE{
        public static final byte DOWN = 1;
        public static final byte UP = 2;
    }

    public static class  USER_STATE{
        public static final byte VISITOR=0;
        public static final byte NORMAL=1;
        public static final byte BLACKLIST=9;
    }
    public static class AWAKE_STATE{
        public static final byte AWAKE_STATE_ACTIVE=10;
        public static final byte AWAKE_STATE_FREEZE=20;
        public static final byte AWAKE_STATE_WAIT=30;
    }

    public static final class SHORT_LINK_TYPE{

        /**
         * 注册落地页
         */
        public static final byte REGISTER = 1;

        /**
         * H5下载页
         */
        public static final byte DOWNLOAD = 2;

        /**
         * 扫一扫好友邀请
         */
        public static final byte FRIEND_SWEEP = 3;

    }


    public static final class SHARE_INFO_TYPE{
        /**
         * 唤醒分享
         */
        public static final byte AWAKEN = 1;

        /**
         * 收徒分享
         */
        public static final byte APPRENTICE = 2;

    }



}
