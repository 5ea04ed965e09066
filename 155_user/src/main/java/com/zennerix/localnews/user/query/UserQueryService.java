/*
 * Declares one query that pages through user ids matching a push search parameter.
 */
package com.zennerix.localnews.user.query;

import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.newidea.component.vo.PageWarper;

public interface UserQueryService {

    PageWarper<Long> queryUserByPushParam(UserSearchPageParam queryParam);

}
