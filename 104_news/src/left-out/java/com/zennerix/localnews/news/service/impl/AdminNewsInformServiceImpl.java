/*
 * Pages through admin news inform records and gives each one a link to its news item.
 * queryNewsInforms runs the mapper's paged query, wraps the rows in a PageWarper, and sets each
 * row's linkUrl from its newsId through the ProtocolFactory news builder with type 1 and no
 * extension. updateByMap passes its map straight to the mapper and returns the mapper's count.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminNewsInformMapper;
import com.zennerix.localnews.news.model.param.AdminNewsInformParam;
import com.zennerix.localnews.news.model.vo.AdminNewsInform;
import com.zennerix.localnews.news.service.AdminNewsInformService;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminNewsInformServiceImpl implements AdminNewsInformService {

    private AdminNewsInformMapper adminNewsInformMapper;

    @Autowired
    public AdminNewsInformServiceImpl(AdminNewsInformMapper adminNewsInformMapper) {
        this.adminNewsInformMapper = adminNewsInformMapper;
    }

    @Override
    public PageWarper<AdminNewsInform> queryNewsInforms(final AdminNewsInformParam adminNewsInformParam) {
        // Guava's checkArgument throws IllegalArgumentException when the param is null, so the
        // mapper is never called with null.
        Preconditions.checkArgument(adminNewsInformParam != null);
        final PageWarper<AdminNewsInform> pageWarper = new PageWarper<>(adminNewsInformMapper.queryNewsInformByPageSize(adminNewsInformParam));
        final List<AdminNewsInform> adminNewsInformList = pageWarper.getList();
        // The link is set on the same row objects the page holds, so the returned pageWarper
        // carries the built URLs.
        for (AdminNewsInform adminNewsInform : adminNewsInformList) {
            adminNewsInform.setLinkUrl(ProtocolFactory
                    .news()
                    .outer()
                    .newsId(adminNewsInform.getNewsId())
                    .type(1)
                    .noExtend()
                    .build());
        }
        return pageWarper;
    }

    @Override
    public int updateByMap(Map<String, Object> map) {
        return adminNewsInformMapper.updateByMap(map);
    }
}
