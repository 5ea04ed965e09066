/*
 * Serves the admin news list as a JSON POST. The body filters go to AdminNewsMapper.queryByPage,
 * each row is copied into a NewsWarperDTO, and the rows plus a total are returned in a NewsDTO
 * with status 200. Paging applies only when both page number and page size are sent; otherwise
 * every matching row comes back, and the total is the row count.
 */
package com.zennerix.localnews.facade.controller;

import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.news.model.dto.NewsWarperDTO;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The search service's admin news page (the JSON body form of POST api/news/search; the keyword form is
 * ElasticSearchController's): news rows matching title, status, review status and area, newest first.
 */
@Api(tags = "1-01 搜索引擎新闻接口", description = "对新闻进行相关的操作")
@RestController
@RequestMapping("api/news/search")
public class AdminNewsSearchController {

    @Autowired
    private AdminNewsMapper adminNewsMapper;

    @ApiOperation(value = "1-01-05 后台新闻分页", notes = "按标题、状态、审核状态、地区分页查询新闻", httpMethod = "POST")
    @PostMapping(value = "", consumes = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<NewsDTO> listNews(@RequestBody AdminNewsPageParam pageParam) {
        // PageHelper.startPage applies to the next query run on this thread, so it must stay right
        // before queryByPage with no other query in between.
        if (pageParam.getPageNum() != null && pageParam.getPageSize() != null) {
            PageHelper.startPage(pageParam.getPageNum(), pageParam.getPageSize());
        }
        List<AdminNews> rows = adminNewsMapper.queryByPage(pageParam);
        NewsDTO newsDTO = new NewsDTO();
        newsDTO.setNewsList(rows.stream().map(row -> {
            NewsWarperDTO news = new NewsWarperDTO();
            // areaDetail is skipped in the bean copy because the row holds one comma-separated
            // string while the DTO takes an array.
            BeanUtils.copyProperties(row, news, "areaDetail");
            // Null or blank area text leaves the DTO field unset; "a,b" becomes the two-element
            // array a and b.
            if (StringUtils.isNotBlank(row.getAreaDetail())) {
                news.setAreaDetail(row.getAreaDetail().split(","));
            }
            return news;
        }).collect(Collectors.toList()));
        // With paging, the list is a PageHelper Page that carries the full match count across all
        // pages; without paging the total is just the list size, so three rows give 3.
        newsDTO.setTotal(rows instanceof Page ? ((Page<AdminNews>) rows).getTotal() : (long) rows.size());
        return new ResponseEntity<>(newsDTO, HttpStatus.OK);
    }
}
