/*
 * The outcome of an SMS send: a nullable Boolean state plus a message string, with chainable
 * setters and two build factories.
 */
package com.zennerix.localnews.mq.common.model.dto;

import com.zennerix.newidea.component.vo.BaseBean;

/**
 * 短信发送结果
 *
 */
public class SendSmsResult extends BaseBean {
    /**
     * 状态
     */
    private Boolean state;
    /**
     * 消息
     */
    private String msg;

    public SendSmsResult(Boolean state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public SendSmsResult() {
    }

    public static SendSmsResult build() {
        return new SendSmsResult();
    }

    /**
     * The primitive flag is boxed into state, so a result made here never has a null state, unlike
     * one made by build().
     */
    public static SendSmsResult build(boolean state, String msg) {
        return new SendSmsResult(state, msg);
    }

    public Boolean getState() {
        return state;
    }

    public SendSmsResult setState(Boolean state) {
        this.state = state;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SendSmsResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
