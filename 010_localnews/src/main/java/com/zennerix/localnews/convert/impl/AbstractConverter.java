/*
 * Gives the converters that extend it a per-class logger and lookups into the news kinds read
 * through NewsKindMapper. Every lookup calls kinds(), which queries all kinds afresh and indexes
 * them by id. Nothing is cached, so a change to the kind table is seen on the next call.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.convert.Converter;
import com.zennerix.localnews.sync.primary.dao.NewsKindMapper;
import com.zennerix.localnews.sync.vo.local.NewsKind;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the news converters: knows the news kinds of the local news_kind table.
 */
public abstract class AbstractConverter<T, K> implements Converter<T, K> {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private NewsKindMapper newsKindMapper;

    /**
     * When two rows share an id, the merge function keeps the first one read, so toMap does not
     * throw on duplicates.
     */
    private Map<Long, NewsKind> kinds() {
        return newsKindMapper.selectAllKinds().stream()
                .collect(Collectors.toMap(NewsKind::getId, Function.identity(), (a, b) -> a));
    }

    /**
     * Whether the kind is one of the local news kinds.
     */
    protected boolean hasKindId(Long kindId) {
        return kindId != null && kinds().containsKey(kindId);
    }

    /**
     * The kind with this id; an unknown id gives a kind with only the id set.
     */
    protected NewsKind getKind(Long kindId) {
        // A null id skips the query entirely and yields a new kind whose only set field is that
        // null id.
        NewsKind kind = kindId == null ? null : kinds().get(kindId);
        if (kind == null) {
            kind = new NewsKind();
            kind.setId(kindId);
        }
        return kind;
    }
}
