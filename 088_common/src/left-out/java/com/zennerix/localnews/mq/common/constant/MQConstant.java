/*
 * Names the message tags and the body keys that go with each tag, plus one ratio. Key spelling
 * differs between classes: WEB_REGISTER_KEY and ORDER_REWARD_KEY use USERID, while NEWS_KEY and
 * MP_KEY use user_id. A reader must therefore take its keys from the class that matches the tag.
 */
package com.zennerix.localnews.mq.common.constant;

public class MQConstant {

    public final static class TAG {
        public final static String WEB_REGISTER = "web_register";
        public final static String ORDER_REWARD = "order_reward";
        public final static String NEWS_RECOMMENDED = "news_recommended";
        public final static String MP_ADD = "mp_add";
        /**
         * The tag string is the shorter rp_effective, not the constant's name.
         */
        public final static String RED_PACKET_EFFECTIVE = "rp_effective";
    }

    public final static class WEB_REGISTER_KEY {
        public final static String USERID = "USERID";
        public final static String INVITE_UID = "invite_uid";
    }

    public final static class ORDER_REWARD_KEY {
        public final static String USERID = "USERID";
        public final static String ORDER_ID = "order_id";
    }

    public final static class NEWS_KEY {
        public final static String USER_ID = "user_id";
        public final static String REMENDED_IDS = "remended_ids";
    }

    public final static class MP_KEY {
        public final static String USER_ID = "user_id";
        public final static String MP_NAMES = "mp_names";
    }

    /**
     * 单个用户推荐未唤醒用户的比例
     */
    public final static Double RATIO = 0.6;
}
