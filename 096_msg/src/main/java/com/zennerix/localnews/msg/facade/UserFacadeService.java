/*
 * Feign client on service "localnews-user", with its own contextId so it can coexist with other
 * clients of that service. It fetches one user's info by id via GET, and a page of user ids
 * matching a search parameter via POST with a JSON body. Failed calls go to UserFallbackFactory.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.facade.fallback.UserFallbackFactory;
import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.localnews.msg.vo.UserInfoBean;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户信息 (served by UserFacadeController, facade/user).
 */
@FeignClient(value = "localnews-user", contextId = "msgUserFacadeService", fallbackFactory = UserFallbackFactory.class, primary = false)
public interface UserFacadeService {

    @GetMapping("/facade/user/info")
    ResponseEntity<UserInfoBean> getUserInfo(@RequestParam("userId") Long userId);

    @PostMapping("/facade/user/query/page")
    ResponseEntity<PageWarper<Long>> getUserByPage(@RequestBody UserSearchPageParam userSearchPageParam);
}
