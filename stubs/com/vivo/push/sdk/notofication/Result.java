// Stand-in for the vivo push SDK class Result: result code (0 = success), description, and the
// auth token of a token request.
package com.vivo.push.sdk.notofication;

public class Result {

    private int result;

    private String desc;

    private String authToken;

    private String taskId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "Result{result=" + result + ", desc='" + desc + "', taskId='" + taskId + "'}";
    }
}
