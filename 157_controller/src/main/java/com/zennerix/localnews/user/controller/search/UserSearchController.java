/*
 * Offers one GET endpoint that lists the users the caller follows, which its Swagger notes
 * describe as feeding @-mentions. Spring binds the query parameters onto a FollowListParam, and
 * the service's list is returned wrapped in ResponseJson.ok.
 */
package com.zennerix.localnews.user.controller.search;

import com.zennerix.localnews.user.model.param.FollowListParam;
import com.zennerix.localnews.user.model.vo.FollowUserListVO;
import com.zennerix.localnews.user.search.UserSearchService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户搜索接口
 */
@Api(tags = "9-30 用户搜索相关接口")
@RestController
@RequestMapping("{version}/user/search")
public class UserSearchController {

    private final UserSearchService userSearchService;

    public UserSearchController(UserSearchService userSearchService) {
        this.userSearchService = userSearchService;
    }

    @GetMapping("followList")
    @ApiOperation(value = "9-30-1 [v1] 搜索我关注的用户",
            notes = "供@用户使用")
    @ApiVersion(1)
    public ResponseJson<List<FollowUserListVO>> followList(FollowListParam param) {
        // FollowListParam has no annotation, so Spring fills its properties from query parameters
        // of the same name. Absent ones are left unset instead of failing the request.
        return ResponseJson.ok(userSearchService.followList(param));
    }
}
