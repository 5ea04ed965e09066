// Stand-in for the vivo push SDK class Message: a single push built with Message.Builder.
package com.vivo.push.sdk.notofication;

public class Message {

    private String regId;
    private String title;
    private String content;
    private int timeToLive;
    private int notifyType;
    private int networkType;
    private String requestId;
    private int skipType;
    private String skipContent;

    public String getRegId() {
        return regId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public static class Builder {

        private final Message message = new Message();

        public Builder regId(String regId) {
            message.regId = regId;
            return this;
        }

        public Builder title(String title) {
            message.title = title;
            return this;
        }

        public Builder content(String content) {
            message.content = content;
            return this;
        }

        public Builder timeToLive(int timeToLive) {
            message.timeToLive = timeToLive;
            return this;
        }

        public Builder notifyType(int notifyType) {
            message.notifyType = notifyType;
            return this;
        }

        public Builder networkType(int networkType) {
            message.networkType = networkType;
            return this;
        }

        public Builder requestId(String requestId) {
            message.requestId = requestId;
            return this;
        }

        public Builder skipType(int skipType) {
            message.skipType = skipType;
            return this;
        }

        public Builder skipContent(String skipContent) {
            message.skipContent = skipContent;
            return this;
        }

        /** Like the SDK, a push needs a receiver, a title, content and a request id. */
        public Message build() {
            if (message.regId == null || message.regId.isEmpty()) {
                throw new IllegalArgumentException("ParameterError: 10302 regId can not be empty");
            }
            if (message.title == null || message.content == null || message.requestId == null) {
                throw new IllegalArgumentException("ParameterError: title, content and requestId are required");
            }
            return message;
        }
    }
}
