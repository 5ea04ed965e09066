/*
 * Turns an activation code string into a numeric id by simple arithmetic, before deciding the
 * activation result.
 */
package com.zennerix.localnews.user.vip.activation;

import org.springframework.stereotype.Component;

@Component
public class CodeActivation implements ActivationDecorate {
    @Override
    public boolean activationCode(String code, Long userId) {
        Long realCode = getRealCode(code);
        return false;
    }

    /**
     * 解码获取真正id
     * @param code
     * @return
     */
    public Long getRealCode(String code) {
        try {
            // Parses the trimmed code, adds 456, then integer-divides by 123; for example "1020"
            // gives (1020+456)/123 = 12.
            Long realId = (Long.parseLong(code.trim()) + 456) / 123;
            return realId;
        }catch (NumberFormatException e){
            // Non-numeric input yields null instead of throwing.
            return null;
        }
    }
}
