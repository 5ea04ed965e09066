/*
 * Builds a red-packet chat message whose content is a JSON string of three text fields. The
 * builder fills one content object through chained setters. build() then creates the message with
 * its fixed type tag and serializes the content object at that moment.
 */
package com.zennerix.localnews.im.thirdpart.message;

import com.zennerix.newidea.component.JSON;
import lombok.Data;

public class RedPacketMessage extends CustomMessage {

    private RedPacketMessage(String type) {
        super(type);
    }

    public static RedPacketMessageBuilder builder() {
        return new RedPacketMessageBuilder();
    }

    public static class RedPacketMessageBuilder {

        private static final String TYPE = "LN:RedPacket";
        /**
         * Each builder owns one content object, and fields left unset stay null.
         */
        private RedPacketMessageContent contentObj;

        private RedPacketMessageBuilder() {
            contentObj = new RedPacketMessageContent();
        }

        public RedPacketMessageBuilder name(String name) {
            this.contentObj.name = name;
            return this;
        }

        public RedPacketMessageBuilder typeName(String typeName) {
            this.contentObj.typeName = typeName;
            return this;
        }

        public RedPacketMessageBuilder redPacketId(String redPacketId) {
            this.contentObj.redPacketId = redPacketId;
            return this;
        }

        public RedPacketMessage build() {
            RedPacketMessage message = new RedPacketMessage(TYPE);
            // Content is captured when build() runs, so setter calls made after build() do not
            // change this message.
            message.content = JSON.toJSONString(this.contentObj);
            return message;
        }
    }

    @Data
    public static class RedPacketMessageContent {
        private String name;
        private String typeName;
        private String redPacketId;

        /**
         * This constructor is package-private, so outside code gets content only through the
         * builder.
         */
        RedPacketMessageContent() {
        }
    }
}
