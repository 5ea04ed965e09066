/*
 * Declares one operation that files a user report and returns a Boolean result.
 */
package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.param.UserInformParam;

public interface UserInformService {

    /**
     * 用户举报
     * @param userInformParam
     * @return
     */
    Boolean userInformService(UserInformParam userInformParam);
}
