// Stand-in for the maker's framework class ResponseJson: JSON response envelope (code 0 = success, errorMsg, result).
package com.zennerix.newidea.component.vo;

import java.io.Serializable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ResponseJson<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int SUCCESS_CODE = 0;
    public static final int BAD_REQUEST_CODE = 400;

    private int code = SUCCESS_CODE;
    private String errorMsg = "";
    private T result;

    public ResponseJson() {
    }

    public ResponseJson(int code, String errorMsg, T result) {
        this.code = code;
        this.errorMsg = errorMsg;
        this.result = result;
    }

    public static <T> ResponseJson<T> ok(T result) {
        return new ResponseJson<>(SUCCESS_CODE, "", result);
    }

    public static Builder ok() {
        return new Builder(SUCCESS_CODE, "");
    }

    public static Builder badReqeuset(String errorMsg) {
        return new Builder(BAD_REQUEST_CODE, errorMsg);
    }

    public static <T> ResponseJson<T> build() {
        return new ResponseJson<>();
    }

    /** Success when the message succeeded; otherwise a bad request carrying its last message. */
    public static <T> ResponseJson<T> build(Message message) {
        if (message == null) {
            return new ResponseJson<>(BAD_REQUEST_CODE, "", null);
        }
        String text = message.getLastMessage();
        return new ResponseJson<>(message.isSuccess() ? SUCCESS_CODE : BAD_REQUEST_CODE, text == null ? "" : text, null);
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public boolean success() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseJson{code=" + code + ", errorMsg='" + errorMsg + "', result=" + result + "}";
    }

    /** Response without a result body. */
    public static class Builder {
        private final int code;
        private final String errorMsg;

        Builder(int code, String errorMsg) {
            this.code = code;
            this.errorMsg = errorMsg;
        }

        public <T> ResponseJson<T> build() {
            return new ResponseJson<>(code, errorMsg, null);
        }
    }
}
