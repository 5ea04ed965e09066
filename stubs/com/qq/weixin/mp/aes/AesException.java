// Stand-in for WeChat's message-crypto sample code (com.qq.weixin.mp.aes.AesException): the checked error of WXBizMsgCrypt.
package com.qq.weixin.mp.aes;

public class AesException extends Exception {

    public static final int VALIDATE_SIGNATURE_ERROR = -40001;
    public static final int COMPUTE_SIGNATURE_ERROR = -40003;
    public static final int ILLEGAL_AES_KEY = -40004;
    public static final int ENCRYPT_AES_ERROR = -40006;
    public static final int DECRYPT_AES_ERROR = -40007;

    private final int code;

    /**
     * The WeChat sample takes only the code, deriving the message.
     */
    public AesException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
