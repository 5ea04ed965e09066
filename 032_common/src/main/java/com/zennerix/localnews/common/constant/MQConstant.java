/*
 * String constants shared by message producers and consumers. TAG names the message kinds, and
 * each *_KEY class names the keys inside a message body for one kind. Both sides must use the same
 * constant because keys are matched as exact, case-sensitive strings.
 */
package com.zennerix.localnews.common.constant;

public class MQConstant {
    /**
     * 各种比率
     */
    public static final Double RATIO = 0.6;

    /**
     * Tag values that tell consumers what event a message carries.
     */
    public static final class TAG{
        /**
         * 用户注册成功
         */
        public static final String WEB_REGISTER = "web_register";
        /**
         * 奖励
         */
        public static final String ORDER_REWARD = "order_reward";

        /**
         * 匹配到新的新闻贴子
         */
        public static final String NEWS_RECOMMENDED = "news_recommended";

        /**
         * 添加了新的公众号
         */
        public static final String MP_ADD = "mp_add";
        /**
         * 红包拆开--->用户激活
         */
        public static final String RED_PACKET_EFFECTIVE = "rp_effective";
    }

    /**
     * Body keys for WEB_REGISTER messages. USERID is upper case here, unlike the user_id key in
     * NEWS_KEY and MP_KEY.
     */
    public static final class WEB_REGISTER_KEY{
        /**
         * 用户的ID
         */
        public static final String USERID="USERID";
        /**
         * 邀请
         */
        public static final String INVITE_UID="invite_uid";
    }

    public static final class ORDER_REWARD_KEY{
        /**
         * 用户的ID
         */
        public static final String USERID="USERID";
        /**
         * 订单id
         */
        public static final String ORDER_ID="order_id";
    }

    /**
     * Body keys for NEWS_RECOMMENDED messages.
     */
    public static final class NEWS_KEY{
        /**
         * 用户id
         */
        public static final String USER_ID="user_id";
        /**
         * 新闻推荐
         */
        public static final String REMENDED_IDS="remended_ids";
    }

    /**
     * Body keys for MP_ADD messages.
     */
    public static final class MP_KEY{
        /**
         * 用户id
         */
        public static final String USER_ID="user_id";
        /**
         * 公众号名称
         */
        public static final String MP_NAMES="mp_names";
    }
}
