// Stand-in for the maker's egg framework class Json: JSON response envelope (code 0 = success, errorMsg, result).
package com.zennerix.egg.common.vo;

public class Json<T> {

    private int code;

    private String errorMsg = "";

    private T result;

    public Json() {
    }

    public Json(int code, String errorMsg, T result) {
        this.code = code;
        this.errorMsg = errorMsg;
        this.result = result;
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
}
