// Stand-in for the maker's framework class Message (bo): the outcome type of services; a vo.Message, so it can be returned where that is declared.
package com.zennerix.newidea.component.bo;

public class Message extends com.zennerix.newidea.component.vo.Message {

    private static final long serialVersionUID = 1L;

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

    @Override
    public Message setSuccess(boolean success) {
        super.setSuccess(success);
        return this;
    }

    @Override
    public Message setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public Message addParam(String name, Object value) {
        super.addParam(name, value);
        return this;
    }

    @Override
    public Message append(com.zennerix.newidea.component.vo.Message other) {
        super.append(other);
        return this;
    }
}
