/*
 * Spring REST controller that exposes news search, lookup, bulk save and bulk delete under
 * api/news/search. Each endpoint passes its request values straight to the injected NewsService
 * and wraps the result, or nothing, in a 200 OK response. The controller keeps no state of its own
 * beyond that service.
 */
package com.zennerix.localnews.facade.controller;

import com.zennerix.localnews.model.dto.NewsDetailWarper;
import com.zennerix.localnews.model.param.NewsParam;
import com.zennerix.localnews.model.vo.News;
import com.zennerix.localnews.service.NewsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-01 搜索引擎新闻接口", description = "对新闻进行相关的操作")
@RestController
@RequestMapping("api/news/search")
public class ElasticSearchController {
    /**
     * Field injection by Spring; all four endpoints depend on it.
     */
    @Autowired
    private NewsService newsService;

    @ApiOperation(value = "1-01-01 根据关键词全文检索新闻内容及标题", notes = "用户输入关键字后进行分词全文检索新闻内容及标题,按匹配度排序", httpMethod = "POST")
    @PostMapping("")
    public ResponseEntity<List<News>> search(@RequestParam("keyword") String keyword,
                                          @RequestParam(value = "pageNum",defaultValue = "0") int pageIndex,
                                          @RequestParam(value = "pageSize",defaultValue = "10") int pageSize){
        // With only a keyword supplied, pageNum defaults to 0 and pageSize to 10, so
        // selectNews(keyword, 0, 10) is called.
        return new ResponseEntity(newsService.selectNews(keyword, pageIndex, pageSize),HttpStatus.OK);
    }

    @ApiOperation(value = "1-01-02 根据id查找新闻内容", notes = "根据id列表地查找新闻详情内容", httpMethod = "GET")
    @ApiImplicitParams({
    })
    @GetMapping("/get")
    public ResponseEntity<List<NewsDetailWarper>> get(@RequestParam List<Long> ids) {
        return new ResponseEntity(newsService.listNewsDetail(ids), HttpStatus.OK);
    }

    @ApiOperation(value = "1-01-03 批量新增或者更新数据", notes = "批量把数据插入或更新", httpMethod = "POST")
    @ApiImplicitParams({
    })
    @PostMapping("/sync")
    public ResponseEntity save(@RequestBody NewsParam newsParam) {
        // The response is 200 with no body once the save returns; any exception from the service
        // escapes this method.
        newsService.batchSaveNews(newsParam);
        return new ResponseEntity(HttpStatus.OK);
    }

    @ApiOperation(value = "1-01-04 批量删除数据", notes = "批量删除数据", httpMethod = "DELETE")
    @ApiImplicitParams({
    })
    @DeleteMapping("/sync")
    public ResponseEntity del(@RequestParam List<Long> ids) {
        newsService.batchDelNews(ids);
        return new ResponseEntity(HttpStatus.OK);
    }

}
