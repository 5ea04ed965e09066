// Stand-in for the maker's framework class Message: outcome of an operation (success flag, messages, named results).
package com.zennerix.newidea.component.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success = true;
    private List<String> messages = new ArrayList<>();
    private Map<String, Object> paramMap = new HashMap<>();

    public Message() {
    }

    public static Message build() {
        return new Message();
    }

    public static Message build(boolean success) {
        return new Message().setSuccess(success);
    }

    public static Message build(boolean success, String message) {
        return build(success).setMessage(message);
    }

    /** The message that fits the outcome. */
    public static Message build(boolean success, String successMessage, String failMessage) {
        return build(success, success ? successMessage : failMessage);
    }

    /** Success when the count of rows touched is above zero. */
    public static Message build(int affected) {
        return build(affected > 0);
    }

    public boolean isSuccess() {
        return success;
    }

    public Message setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /** Adds a message to the list. */
    public Message setMessage(String message) {
        if (message != null) {
            messages.add(message);
        }
        return this;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Same as getLastMessage(). */
    @JsonIgnore
    @JSONField(serialize = false)
    public String getLashMessaage() {
        return getLastMessage();
    }

    /** Takes in another outcome: fails when it failed, adds its messages and params. */
    public Message append(Message other) {
        if (other != null) {
            success = success && other.isSuccess();
            messages.addAll(other.getMessages());
            paramMap.putAll(other.getParamMap());
        }
        return this;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages == null ? new ArrayList<>() : messages;
    }

    public Message addParam(String name, Object value) {
        paramMap.put(name, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String name) {
        return (T) paramMap.get(name);
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap == null ? new HashMap<>() : paramMap;
    }

    @Override
    public String toString() {
        return "Message{success=" + success + ", messages=" + messages + ", paramMap=" + paramMap + "}";
    }
}
