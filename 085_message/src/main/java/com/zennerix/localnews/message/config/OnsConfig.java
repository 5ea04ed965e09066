/*
 * Plain holder for two topic names, the general topic and the mp topic, with a getter and setter
 * for each.
 */
package com.zennerix.localnews.message.config;

public class OnsConfig {

    private String topic;
    private String mpTopic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getMpTopic() {
        return mpTopic;
    }

    public void setMpTopic(String mpTopic) {
        this.mpTopic = mpTopic;
    }
}
