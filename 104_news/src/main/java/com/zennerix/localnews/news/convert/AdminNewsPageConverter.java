/*
 * Copies the admin list filter into a new AdminNewsPageParam by matching property names;
 * properties without a counterpart keep their defaults.
 */
package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.model.param.AdminNewsParam;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 后台新闻列表的查询条件转为搜索服务的分页参数
 */
@Component
public class AdminNewsPageConverter {

    public AdminNewsPageParam convert(AdminNewsParam adminNewsParam) {
        AdminNewsPageParam pageParam = new AdminNewsPageParam();
        BeanUtils.copyProperties(adminNewsParam, pageParam);
        return pageParam;
    }
}
