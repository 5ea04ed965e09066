package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.UserGrantMedalDTO;
import com.zennerix.localnews.facade.fallback.UserMedalFallbackFactory;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户勋章服务接口
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserMedalFallbackFactory.class)
@RequestMapping("facade/user/medal")
public interface UserMedalFeignService {


    /**
     * @param userMedalCounterParam
     * @return
     */
    @ApiOperation(value = "9-103-01 改变用户勋章的统计数据", notes = "改变用户勋章的统计数据")
    @PostMapping("/changeMedalCounter")
    ResponseEntity<Message> changeMedalCounter(@RequestBody UserMedalCounterParam userMedalCounterParam);

    /**
     * @param userId
     * @return
     */
    @ApiOperation(value = "9-103-02 获取用户勋章的弹窗数据", notes = "改变用户勋章的弹窗数据")
    @GetMapping("getUserMedalPop")
    ResponseEntity<UserGrantMedalDTO> getUserMedalPop(@RequestParam("userId") Long userId);
}
