/*
 * Grants grain to a user for a post. The shown code credits nothing and always answers false, so
 * callers must treat every grant as not made.
 */
package com.zennerix.localnews.integration;

import org.springframework.stereotype.Service;

/**
 * 用户账户（粮食）相关接口。
 * Stand-in: the user-account service that keeps grain balances is not part of this program, so no grain is
 * credited and every grant answers false (not granted).
 */
@Service
public class UserAccountIntegraionService {

    /**
     * 给用户发放粮食
     * @return 是否发放成功
     */
    public Boolean addGrain(Long userId, Integer num, Long postId) {
        return false;
    }
}
