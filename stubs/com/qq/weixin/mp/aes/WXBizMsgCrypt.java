// Stand-in for WeChat's message-crypto sample code (com.qq.weixin.mp.aes.WXBizMsgCrypt), as its callers use it: the
// encrypted payload is the base64 AES text itself, signed as sha1(sort(token, timestamp, nonce, payload)).
// Hands the AES work on to weixin-java-common's WxCryptUtil.
package com.qq.weixin.mp.aes;

import java.util.Objects;

import me.chanjar.weixin.common.util.crypto.WxCryptUtil;

import org.apache.commons.lang3.RandomStringUtils;

public class WXBizMsgCrypt {

    private final String token;

    private final WxCryptUtil cryptUtil;

    public WXBizMsgCrypt(String token, String encodingAesKey, String appId) throws AesException {
        if (encodingAesKey == null || encodingAesKey.length() != 43) {
            throw new AesException(AesException.ILLEGAL_AES_KEY, "SymmetricKey非法", null);
        }
        this.token = token;
        this.cryptUtil = new WxCryptUtil(token, encodingAesKey, appId);
    }

    /**
     * @return base64 的密文
     */
    public String encryptMsg(String replyMsg, String timeStamp, String nonce) throws AesException {
        // Returns bare base64 ciphertext and ignores timeStamp and nonce; WeChat's sample returns
        // signed XML.
        try {
            return cryptUtil.encrypt(RandomStringUtils.randomAlphanumeric(16), replyMsg);
        } catch (RuntimeException e) {
            throw new AesException(AesException.ENCRYPT_AES_ERROR, "aes加密失败", e);
        }
    }

    /**
     * 校验签名后解密
     */
    public String decryptMsg(String msgSignature, String timeStamp, String nonce, String encrypted) throws AesException {
        // Takes the ciphertext itself; WeChat's sample takes the posted XML.
        String signature = SHA1.getSHA1(token, timeStamp, nonce, encrypted);
        if (!Objects.equals(signature, msgSignature)) {
            throw new AesException(AesException.VALIDATE_SIGNATURE_ERROR, "签名验证错误", null);
        }
        try {
            return cryptUtil.decrypt(encrypted);
        } catch (RuntimeException e) {
            throw new AesException(AesException.DECRYPT_AES_ERROR, "aes解密失败", e);
        }
    }
}
