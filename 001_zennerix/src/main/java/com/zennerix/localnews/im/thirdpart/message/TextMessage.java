/*
 * Builds a plain text chat message with a fixed type tag, keeping the text exactly as supplied.
 */
package com.zennerix.localnews.im.thirdpart.message;

public class TextMessage extends CustomMessage {
    private TextMessage(String type) {
        super(type);
    }

    public static TextMessageBuilder builder() {
        return new TextMessageBuilder();
    }

    public static class TextMessageBuilder {

        private static final String TYPE = "RC:TxtMsg";
        private String content;

        private TextMessageBuilder() {
        }

        public TextMessageBuilder content(String content) {
            this.content = content;
            return this;
        }

        public TextMessage build() {
            TextMessage message = new TextMessage(TYPE);
            // The text is copied without encoding, and it stays null if content() was never
            // called.
            message.content = this.content;
            return message;
        }
    }
}
