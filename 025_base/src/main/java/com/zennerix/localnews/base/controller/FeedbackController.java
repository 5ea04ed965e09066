/*
 * Records user feedback through GET /api/submit/feedback. Three required query parameters build a
 * Feedback object, which goes to FeedbackService.insertSelective, and the reply is a success
 * envelope with no data payload.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.FeedbackService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Feedback;
import com.zennerix.localnews.common.vo.Json;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-05 用户信息反馈接口", description = "用户提交使用反馈与建议")
@RequestMapping("/api")
@RestController
public class FeedbackController {

    private FeedbackService feedbackService;

    @Autowired
    public FeedbackController(FeedbackService feedbackService) {
        this.feedbackService = feedbackService;
    }


    @ApiOperation(value = "1-05-1 意见反馈", notes = "基础参数必传，需要进行签名验证")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "content", value = "内容", required = true),
            @ApiImplicitParam(name = "type", value = "意见反馈类型:1产品建议,2问题反馈,3投诉举报", required = true)
    })
    @RequestMapping(value = "submit/feedback", method = RequestMethod.GET)
    public Json submitFeedback(@RequestParam("userId") Long userId,
                               @RequestParam("content") String content,
                               @RequestParam("type") Integer type) {

        // The constructor takes its arguments in the order userId, content, type, and swapping
        // them would store values in the wrong fields.
        Feedback feedback = new Feedback(userId,content,type);

        feedbackService.insertSelective(feedback);
        // The result of insertSelective is not checked, so success is returned whenever the insert
        // completes without throwing.
        return ResultUtil.genSuccessResult();
    }

}
