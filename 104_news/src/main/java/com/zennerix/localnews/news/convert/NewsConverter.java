/*
 * Looks up one AdminNewsKind by id and returns its name; the class is registered under the bean
 * name newsKindNameConverter.
 */
package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.news.domain.AdminNewsKindMapper;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 新闻字段的转换：频道id转频道名称
 */
@Component("newsKindNameConverter")
public class NewsConverter {

    @Autowired
    private AdminNewsKindMapper adminNewsKindMapper;

    /**
     * The kind's name, or null when no kind has this id.
     */
    public String getKindName(Long kindId) {
        // Each call makes one database read, with no caching here.
        AdminNewsKind kind = adminNewsKindMapper.selectByPrimaryKey(kindId);
        return kind == null ? null : kind.getName();
    }
}
