/*
 * Pages the news reports for the console and writes a report's handling through the mapper, adding
 * nothing beyond the paging.
 */
package com.zennerix.localnews.admin.service.news.impl;

import com.zennerix.localnews.admin.domain.AdminNewsInformMapper;
import com.zennerix.localnews.admin.param.NewsInformParam;
import com.zennerix.localnews.admin.service.news.AdminNewsInformService;
import com.zennerix.localnews.admin.vo.NewsInform;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminModuleNewsInformServiceImpl")
public class AdminNewsInformServiceImpl implements AdminNewsInformService {

    @Autowired
    private AdminNewsInformMapper adminNewsInformMapper;

    @Override
    public PageWarper<NewsInform> queryNewsInforms(NewsInformParam newsInformParam) {
        // PageHelper applies the page to the next query on this thread only, so startPage must
        // stay directly before the mapper call.
        PageHelper.startPage(newsInformParam);
        return new PageWarper<>(adminNewsInformMapper.queryNewsInformByPageSize(newsInformParam));
    }

    @Override
    public int updateByMap(Map<String, Object> map) {
        return adminNewsInformMapper.updateByMap(map);
    }
}
