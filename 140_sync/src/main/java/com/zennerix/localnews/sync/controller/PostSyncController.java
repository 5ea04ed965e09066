/*
 * Accepts raw post text and returns keyword tags extracted from it. The JSON body is bound to a
 * PendingContent object. Its title and content go separately to the news service's TF-IDF routine,
 * and the resulting keyword list becomes the response body.
 */
package com.zennerix.localnews.sync.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.service.NewsManageService;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.local.PendingContent;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/post")
public class PostSyncController {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private NewsManageService newsManageService;

    /**
     * 从文章中提取特征
     */
    @PostMapping("/tag/list")
    @ApiOperation("根据传过来的原始数据提取标签信息")
    public ResponseEntity<List<Keyword>> analysisContent(@RequestBody PendingContent pendingContent) {
        // Serializes the full request body into the log, so the log line grows with the size of
        // the content submitted.
        logger.info("[提取帖子特征]接收到参数：{}", JSON.toJSONString(pendingContent));
        // Title and content are passed as separate arguments, leaving the service to decide how
        // each contributes to keyword weighting.
        List<Keyword> list = newsManageService.tfidf(pendingContent.getTitle(), pendingContent.getContent());
        // The list is returned unchanged with status 200.
        return new ResponseEntity<>(list, HttpStatus.OK);
    }
}
