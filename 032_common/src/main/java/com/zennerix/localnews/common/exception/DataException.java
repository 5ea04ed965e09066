/*
 * Checked exception carrying an integer response code with its message; constructors given no code
 * use RespCode.INTERNAL_SERVER_ERROR.
 */
package com.zennerix.localnews.common.exception;

import com.zennerix.localnews.common.constant.RespCode;

import org.springframework.util.StringUtils;

public class DataException extends Exception {
    private static final long serialVersionUID = -2213940210921345519L;
    private final int code;
    /**
     * Kept separately from Throwable's message, which the constructors never pass to super, so
     * only the getMessage override exposes it.
     */
    private final String message;

    public DataException () {
        this.code = RespCode.INTERNAL_SERVER_ERROR;
        this.message = "";
    }

    public DataException(String message) {
        this.code = RespCode.INTERNAL_SERVER_ERROR;
        this.message = message;
    }

    public DataException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Null or empty messages, including the no-argument constructor's, are replaced by fixed
        // default text.
        return StringUtils.isEmpty(this.message) ? "数据错误" : this.message;
    }

    public int getCode() {
        return code;
    }
}
