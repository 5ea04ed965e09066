/*
 * Serves read-only GET endpoints under facade/user/equityLevelMedal. They return equity, level and
 * medal data for one user or a list of users, plus level pop-up data. Three handlers read through
 * UserEquityLevelMedalService and the pop-up handler reads through UserWarmLevelService. Each
 * returns the service result unchanged as a 200 body.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.equitylevelmedal.UserEquityLevelMedalService;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueUpDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户权益/等级/勋章相关接口
 *
 */
@Api(tags = "9-102 [内部接口]用户权益等级勋章相关接口")
@RequestMapping("facade/user/equityLevelMedal")
@RestController
public class UserEquityLevelMedalController {
    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalController.class);

    /**
     * Backs the three equity/level/medal lookups. It is injected by name, while the warm-level
     * service below is injected by type.
     */
    @Resource
    private UserEquityLevelMedalService userEquityLevelMedalService;

    @Autowired
    private UserWarmLevelService userWarmLevelService;

    /**
     * 获取用户列表权益/等级/勋章信息
     */
    @ApiOperation(value = "9-102-01 获取用户权益等级勋章等信息列表")
    @GetMapping("/getEquityLevelMedalList")
    public ResponseEntity<List<UserEquityLevelMedalInfoDTO>> getEquityLevelMedalList(@RequestParam("userIdList") List<Long> userIdList) {
        // userIdList binds from repeated userIdList parameters or from one comma-separated value;
        // for example, userIdList=1,2,3 gives [1, 2, 3]. The list is passed to the service as is.
        List<UserEquityLevelMedalInfoDTO> infoList = userEquityLevelMedalService.getEquityLevelMedalList(userIdList);
        return ResponseEntity.ok(infoList);
    }

    /**
     * 获取用户权益/等级/勋章信息
     */
    @ApiOperation(value = "9-102-01 获取用户权益等级勋章等信息")
    @GetMapping("/getEquityLevelMedalInfo")
    public ResponseEntity<UserEquityLevelMedalInfoDTO> getEquityLevelMedalInfo(@RequestParam("userId") Long userId) {
        UserEquityLevelMedalInfoDTO info = userEquityLevelMedalService.getEquityLevelMedalInfo(userId);
        return ResponseEntity.ok(info);
    }

    /**
     * 获取用户列表权益/等级信息
     */
    @ApiOperation(value = "9-102-03 获取用户权益等级信息列表")
    @GetMapping("/getEquityLevelInfoList")
    public ResponseEntity<List<UserEquityLevelInfoDTO>> getEquityLevelInfoList(@RequestParam("userIdList") List<Long> userIdList,
                                                                               @RequestParam(value = "showLevelRule", required = false) Boolean showLevel) {
        // The query key is showLevelRule but the Java variable is showLevel. When the key is
        // absent, the service receives null, not false.
        List<UserEquityLevelInfoDTO> infoList = userEquityLevelMedalService.getEquityLevelInfoList(userIdList, showLevel);
        return ResponseEntity.ok(infoList);
    }

    /**
     * 获取用户等级弹窗数据
     */
    @ApiOperation("9-102-04 获取用户等级的弹窗数据")
    @GetMapping("/getUserLevelPopData")
    public ResponseEntity<UserWarmValueUpDTO> getUserLevelPopData(@RequestParam("userId") Long userId) {
        // Comes from the warm-level service rather than from the equity/level/medal service used
        // by the other handlers.
        UserWarmValueUpDTO userWarmValueUpDTO = userWarmLevelService.getUserLevelPopData(userId);
        return ResponseEntity.ok(userWarmValueUpDTO);
    }

}
