/*
 * Runs one mapper call per element of a collection inside a single MyBatis BATCH session. It
 * commits after every limit elements and sums the affected rows that the flushed statements
 * report. The whole batch runs inside the constructor, before any subclass constructor body, so
 * invoke must not rely on fields that the subclass sets there. Afterwards, success judges the
 * summed count either strictly or loosely. An empty or null collection skips the batch entirely,
 * leaving total at 0.
 */
package com.zennerix.localnews.common.util;

import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.Collection;

import org.apache.ibatis.executor.BatchResult;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 简单封装批量操作mapper方法
 * 目前只针对单参数方法
 *
 */
public abstract class BatchHelper<T,E> {

    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Flush-and-commit interval. For 450 elements, commits happen at elements 200 and 400 in the
     * loop, and the remaining 50 are committed in the finally block.
     */
    private short limit = 200;

    private SqlSessionTemplate sqlSessionTemplate;

    private Collection<E> data;

    private Class<T> mapperClass;

    private int total;

    /**
     * Mapper proxy bound to the batch session, for subclasses to call inside invoke. In batch mode
     * statements are only queued, so doBatch ignores invoke's return value and counts rows from
     * the flush results.
     */
    protected T mapper;

    private boolean strict;

    public BatchHelper(Class<T> mapperClass , Collection<E> data) {
        this.mapperClass = mapperClass;
        this.data = data;

        if (!CollectionUtils.isEmpty(data)) {
            this.initTemplate();
            this.doBatch();
        }
    }

    protected void setLimit(short limit) {
        this.limit = limit;
    }

    /**
     * 是否为严格模式
     * @param strict
     */
    protected void setStrict(boolean strict) {
        this.strict = strict;
    }

    /**
     * 判断操作是否成功
     * 当为严格模式时，则受影响行数一定要和传入参数size一致
     * 当为非严格模式时，只要有一个sql影响行数不为0即可
     */
    public final boolean success(){
        if (strict) {
            // Every element must account for exactly one affected row in total, for example 300
            // elements must yield 300 rows.
            return data != null && total == data.size();
        }

        // Any affected row at all counts as success.
        return total != 0;
    }

    /**
     * 初始化SqlSessionTemplate
     */
    private void initTemplate() {
        this.sqlSessionTemplate = SpringContextHolder.getBean(SqlSessionTemplate.class);
    }

    /**
     * 以batch方式每处理limit条执行一次提交
     */
    private void doBatch() {
        // This session is opened directly from the factory rather than through the template, so
        // this method alone commits, rolls back and closes it.
        SqlSession session = sqlSessionTemplate.getSqlSessionFactory().openSession(ExecutorType.BATCH);
        mapper = session.getMapper(mapperClass);

        int i = 1 ;
        try {

            for (E element : data) {
                invoke(element);
                // i counts elements from 1, so this fires on the 200th, 400th and so on.
                if (0 == i % limit) {
                    total += flushCount(session);
                    session.commit();
                    session.clearCache();
                }
                i++;
            }

        }catch (Exception e){
            session.rollback();
            logger.error(e.getMessage(),e);
            // The exception is logged, then rethrown unchecked, so it escapes the constructor and
            // no instance is returned.
            throw new RuntimeException(e);
        } finally {
            try {
                // Flushes only the partial last group. When the size is an exact multiple of
                // limit, the loop has already committed everything.
                if (0 != data.size() % limit) {
                    total += flushCount(session);
                    session.commit();
                    session.clearCache();
                }
            } finally {
                session.close();
            }
        }
    }

    /**
     * flushStatements sends the queued statements and returns their JDBC update counts, which are
     * summed into one number.
     */
    private int flushCount(SqlSession session) {
        int count = 0;
        for (BatchResult result : session.flushStatements()) {
            for (int c : result.getUpdateCounts()) {
                count += c;
            }
        }
        return count;
    }

    /**
     * 上下文调用
     * @param param 参数
     * @return 受影响行数
     */
    protected abstract int invoke(E param);

}
