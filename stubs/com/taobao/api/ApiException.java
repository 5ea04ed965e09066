// Stand-in for the Taobao open-platform SDK class ApiException: a call that could not be made.
package com.taobao.api;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
