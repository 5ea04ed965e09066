// Stand-in for the Taobao open-platform SDK class TaobaoResponse: result of one API call.
package com.taobao.api;

public abstract class TaobaoResponse {

    private String errorCode;

    private String msg;

    private String subCode;

    private String subMsg;

    public boolean isSuccess() {
        return errorCode == null && subCode == null;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }
}
