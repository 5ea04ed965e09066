// Stand-in for WeChat's message-crypto sample code (com.qq.weixin.mp.aes.SHA1): sha1 of the sorted, joined parts; hands on to weixin-java-common.
package com.qq.weixin.mp.aes;

public class SHA1 {

    private SHA1() {
    }

    public static String getSHA1(String token, String timestamp, String nonce, String encrypt) throws AesException {
        try {
            return me.chanjar.weixin.common.util.crypto.SHA1.gen(token, timestamp, nonce, encrypt);
        } catch (RuntimeException e) {
            throw new AesException(AesException.COMPUTE_SIGNATURE_ERROR, "sha加密生成签名失败", e);
        }
    }
}
