/*
 * Runs a MyBatis batch write as soon as a subclass is constructed with non-empty data. It opens a
 * BATCH-mode session from the Spring-held SqlSessionTemplate, and invoke queues one call per
 * element on the protected mapper. Statements are flushed and committed in chunks, and their
 * update counts are summed into total for success() to judge. Exceptions trigger rollback, logging
 * and an unchecked rethrow, and the session is closed in a finally block.
 */
package com.zennerix.localnews.mq.common.util;

import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

import org.apache.ibatis.executor.BatchResult;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 批量操作辅助类
 *
 */
public abstract class BatchHelper<T, E> {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private short limit = 500;
    private SqlSessionTemplate sqlSessionTemplate;
    private Collection<E> data;
    private Class<T> mapperClass;
    protected T mapper;
    /**
     * 成功数量
     */
    private int total;

    /**
     * 是否严格要求条数
     */
    private boolean strict;

    public BatchHelper(Class<T> mapperClass, Collection<E> data) {
        this.mapperClass = mapperClass;
        this.data = data;
        if (!CollectionUtils.isEmpty(data)) {
            initTemplate();
            doBatch();
        }
    }

    public BatchHelper(Class<T> mapperClass, E[] data) {
        this.mapperClass = mapperClass;
        // Guava's copy rejects a null array or null elements with a NullPointerException.
        this.data = ImmutableList.copyOf(data).asList();
        if (!CollectionUtils.isEmpty(this.data)) {
            initTemplate();
            doBatch();
        }
    }

    protected void setLimit(short limit) {
        this.limit = limit;
    }

    protected void setStrict(boolean strict) {
        this.strict = strict;
    }

    public final boolean success() {
        if (strict) {
            // For example, 1200 elements must yield exactly 1200 affected rows.
            return data != null && total == data.size();
        }
        return total != 0;
    }

    /**
     * 从spring容器中获取批量操作模版
     */
    private void initTemplate() {
        this.sqlSessionTemplate = SpringContextHolder.getBean(SqlSessionTemplate.class);
    }

    private void doBatch() {
        SqlSession session = sqlSessionTemplate.getSqlSessionFactory().openSession(ExecutorType.BATCH);
        mapper = session.getMapper(mapperClass);
        try {
            int i = 1;
            for (E e : data) {
                invoke(e);
                // i starts at 1, so with limit 500 and 1200 elements, flushes happen after the
                // 500th and 1000th calls.
                if (i % limit == 0) {
                    total += flushCount(session);
                    session.commit();
                    session.clearCache();
                }
                i++;
            }
        } catch (Exception e) {
            session.rollback();
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            try {
                // Commits the tail the loop left over, here the last 200. A size that is an exact
                // multiple of limit was already flushed inside the loop.
                if (data.size() % limit != 0) {
                    total += flushCount(session);
                    session.commit();
                    session.clearCache();
                }
            } finally {
                session.close();
            }
        }
    }

    private int flushCount(SqlSession session) {
        int count = 0;
        // Each BatchResult holds one count per queued parameter set, and all of them are added
        // together.
        for (BatchResult result : session.flushStatements()) {
            for (int c : result.getUpdateCounts()) {
                count += c;
            }
        }
        return count;
    }

    /**
     * Called once per element, in iteration order, to queue a statement on the batch session.
     */
    protected abstract int invoke(E e);
}
