/*
 * Exposes a user's own home page, another user's home page as seen by a visitor, and cover image
 * updates over HTTP, each a thin wrapper around HomePageService. The read endpoints wrap the
 * service's DTO in a success Json, while the cover update turns the service's Message into a
 * ResponseJson. The service is supplied once through the constructor and held in a final field.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.CustomerHomePageDTO;
import com.zennerix.localnews.user.dto.OneselfHomePageDTO;
import com.zennerix.localnews.user.param.UserCenterCoverParam;
import com.zennerix.localnews.user.support.HomePageService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-10 用户个人主页相关API", description = "用户个人主页相关信息")
@RestController
@RequestMapping("api/user/homePage")
public class HomePageController {


    /**
     * Set only by the constructor, so every handler shares the one injected service.
     */
    private final HomePageService homePageService;

    @ApiOperation(value = "9-10-01 主态用户访问主页", notes = "主态用户访问主页", httpMethod = "GET")
    @GetMapping("/oneself")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
    })
    public Json<OneselfHomePageDTO> getHomePageByUserId(@RequestParam Long userId) {
        // Whatever the service returns is wrapped as a success result; this handler never builds a
        // failure reply itself.
        return ResultUtil.genSuccessResult(homePageService.getOnselfHomePage(userId));
    }

    @ApiOperation(value = "9-10-02 客态用户访问主页", notes = "客态用户访问主页", httpMethod = "GET")
    @GetMapping("/customer")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "targetUserId", value = "访问用户id", required = true),
    })
    public Json<CustomerHomePageDTO> getHomePageByCustomer(Long userId, Long targetUserId) {
        // Without @RequestParam both ids bind by request parameter name, so a missing one reaches
        // the service as null even though the API docs mark it required. The service takes the
        // visited targetUserId first and the visiting userId second, the reverse of this method's
        // parameter order.
        return ResultUtil.genSuccessResult(homePageService.getCustomerHomePage(targetUserId, userId));
    }

    @ApiOperation(value = "9-10-03 用户更新封面图", notes = "用户更新封面图", nickname = "张三")
    @PostMapping("/updateCover")
    public ResponseJson<Boolean> uploadCover(@RequestBody UserCenterCoverParam param) {
        Message message = homePageService.uploadCover(param);
        // A failed Message goes back through ResponseJson.build, keeping the service's own error,
        // and only success produces the fixed true body.
        if (!message.isSuccess()) {
            return ResponseJson.build(message);
        }
        return ResponseJson.ok(true);
    }

    /**
     * Instantiates a new Home page controller.
     *
     * @param homePageService the home page service
     */
    @Autowired
    public HomePageController(HomePageService homePageService) {
        this.homePageService = homePageService;
    }
}
