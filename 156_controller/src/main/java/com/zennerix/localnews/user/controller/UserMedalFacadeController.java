/*
 * Lets internal callers update a user's medal statistics and fetch the user's medal pop-up data
 * under facade/user/medal. The POST handler copies the request into a UserMedalCounterDTO and
 * hands it to UserMedalCounterService. The GET handler reads from UserMedalPopService. Both
 * services arrive through the constructor.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.medal.UserMedalCounterService;
import com.zennerix.localnews.user.medal.UserMedalPopService;
import com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户勋章信息服务
 *
 */
@Api(tags = "9-103 [内部]用户勋章相关的接口")
@RequestMapping("facade/user/medal")
@RestController
public class UserMedalFacadeController {

    /**
     * Assigned only by the constructor. Spring uses that constructor for injection because it is
     * the class's single constructor.
     */
    private UserMedalCounterService userMedalCounterService;

    private UserMedalPopService userMedalPopService;

    @ApiOperation(value = "9-103-01 改变用户勋章的统计数据",notes = "改变用户勋章的统计数据")
    @PostMapping("/changeMedalCounter")
    public ResponseEntity<Message> changeMedalCounter(@RequestBody UserMedalCounterParam userMedalCounterParam){

        UserMedalCounterDTO userMedalCounterDTO = new UserMedalCounterDTO();
        // copyProperties copies the properties whose names and types match from the param to the
        // DTO. Any DTO property without a counterpart keeps its default value.
        BeanUtils.copyProperties(userMedalCounterParam,userMedalCounterDTO);

        userMedalCounterService.handleMedalCounterData(userMedalCounterDTO);
        // Replies 200 with an empty body, so callers get no Message even though the signature
        // declares one.
        return ResponseEntity.ok().build();
    }

    @ApiOperation(value = "9-103-02 获取用户勋章的弹窗数据",notes = "改变用户勋章的弹窗数据")
    @GetMapping("getUserMedalPop")
    public ResponseEntity<UserGrantMedalDTO> getUserMedalPop(@RequestParam("userId") Long userId){

        // userId is passed straight to the service with no validation here.
        UserGrantMedalDTO userMedalPopData = userMedalPopService.getUserMedalPopData(userId);

        return ResponseEntity.ok(userMedalPopData);
    }

    public UserMedalFacadeController(final UserMedalCounterService userMedalCounterService, final UserMedalPopService userMedalPopService) {
        this.userMedalCounterService = userMedalCounterService;
        this.userMedalPopService = userMedalPopService;
    }
}
