/*
 * Exposes three endpoints under facade/homepage: a once-a-day system message for a user, the audit
 * of a user cover image, and a paged list of user covers. Each handler passes its input straight
 * to the injected HomePageService and wraps the result in a 200 response. The controller keeps no
 * state beyond that service reference, so the daily limit, the audit status rules and the paging
 * are not enforced here.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.localnews.user.support.HomePageService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-98 [首页弹窗] 系统相关接口")
@RequestMapping("facade/homepage")
@RestController
public class HomePageFacadeController {
    private static final Logger log = LoggerFactory.getLogger(HomePageFacadeController.class);

    /**
     * Final and set only by the constructor, which Spring calls with the HomePageService bean; all
     * three endpoints delegate to it.
     */
    private final HomePageService homePageService;

    @Autowired
    public HomePageFacadeController(HomePageService homePageService) {
        this.homePageService = homePageService;
    }


    /**
     * 发送站内系统消息
     *
     * @param userId 用户id
     */
    @ApiOperation(value = "9-98-01 首页弹窗调用,每天发送一次消息通知,", notes = "发送站内系统通知消息", httpMethod = "POST")
    @PostMapping("/sendSystemMessage")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            }
    )
    public ResponseEntity<Boolean> sendSystemMessage(@RequestParam("userId") Long userId) {
        // The service's Boolean becomes the body with status 200 whatever its value, so callers
        // must read the body, not the HTTP status, to learn whether a message was sent; the
        // once-per-day rule in the API description is not checked in this method.
        return new ResponseEntity<Boolean>(homePageService.sendSystemMessage(userId), HttpStatus.OK);
    }

    /**
     * 审核用户封面
     *
     * @param id     封面id
     * @param status 状态
     * @param remake 描述
     */
    @ApiOperation(value = "9-98-02 审核用户封面", notes = "审核用户封面", httpMethod = "POST")
    @PostMapping("/auditUserCover")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "封面id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true),
            @ApiImplicitParam(name = "remake", value = "描述", required = false)
    })
    public ResponseEntity<Message> auditUserCover(@RequestParam(value = "id") Long id,
                                                  @RequestParam(value = "status") Integer status,
                                                  @RequestParam(value = "remake", required = false) String remake) {
        // id and status are required request parameters, so Spring rejects a request missing
        // either before this runs; remake may be absent and is then passed on as null. The
        // service's Message is always returned with status 200.
        Message message = homePageService.auditUserCover(id, status, remake);
        return ResponseEntity.ok(message);
    }

    /**
     * Binds the filter and paging criteria from the request body into UserCoverListParam and
     * returns the service's PageWarper page unchanged.
     */
    @ApiOperation(value = "9-98-03 用户封面列表", notes = "用户封面列表", nickname = "张三")
    @GetMapping("/getUserCoverList")
    public ResponseEntity<PageWarper<UserCoverListDTO>> getUserCoverList(@RequestBody UserCoverListParam param) {

        return ResponseEntity.ok(homePageService.getUserCoverList(param));
    }
}
