/*
 * Provides one internal endpoint under facade/activity/vote that returns vote plugin details to
 * other services. The handler passes the request's VotePinParam to VoteService.syncAndGet and
 * wraps whatever it returns in a 200 response.
 */
package com.zennerix.localnews.activity.facade.controller;

import com.zennerix.localnews.activity.dto.VoteDetailDTO;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.vote.VoteService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-93 [内部接口]投票插件相关接口")
@RestController
@RequestMapping("facade/activity/vote")
public class VoteFacadeController {

    private static final Logger log = LoggerFactory.getLogger(VoteFacadeController.class);
    /**
     * Final and set by the constructor, so the service cannot be swapped after construction.
     */
    private final VoteService voteService;

    @Autowired
    public VoteFacadeController(VoteService voteService) {
        this.voteService = voteService;
    }

    @ApiOperation(value = "2-93-1 获取投票插件详情", notes = "相关业务使用到投票插件时，获取投票插件详情")
    @GetMapping
    public ResponseEntity<VoteDetailDTO> get(@RequestBody VotePinParam param){
        // The service result, even null, is sent with status 200.
        return ResponseEntity.ok(voteService.syncAndGet(param));
    }
}
