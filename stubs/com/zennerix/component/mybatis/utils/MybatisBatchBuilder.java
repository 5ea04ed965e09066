// Stand-in for the maker's framework class com.zennerix.component.mybatis.utils.MybatisBatchBuilder:
// runs one mapper call per element of a list inside a single MyBatis BATCH session, then commits.
package com.zennerix.component.mybatis.utils;

import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;
import java.util.function.BiConsumer;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;

public class MybatisBatchBuilder<M, T> {

    private final Class<M> mapperClass;

    private final List<T> list;

    private SqlSessionFactory sessionFactory;

    private MybatisBatchBuilder(Class<M> mapperClass, List<T> list) {
        this.mapperClass = mapperClass;
        this.list = list;
    }

    public static <M, T> MybatisBatchBuilder<M, T> create(Class<M> mapperClass, List<T> list) {
        return new MybatisBatchBuilder<>(mapperClass, list);
    }

    /** Runs the batch on this session template's factory (default: the program's SqlSessionFactory). */
    public MybatisBatchBuilder<M, T> sessionTemplate(SqlSessionTemplate sessionTemplate) {
        this.sessionFactory = sessionTemplate.getSqlSessionFactory();
        return this;
    }

    /** Runs the batch on the factory of the session template bean with this name. */
    public MybatisBatchBuilder<M, T> sessionTemplateName(String sessionTemplateName) {
        return sessionTemplate(SpringContextHolder.getBean(sessionTemplateName, SqlSessionTemplate.class));
    }

    /**
     * Calls action(mapper, element) for every element in one batch session and commits; a failure
     * rolls the batch back and is rethrown. Returns true once the batch is committed (also for an
     * empty list).
     */
    public boolean run(BiConsumer<M, T> action) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        SqlSessionFactory factory = sessionFactory != null ? sessionFactory : SpringContextHolder.getBean(SqlSessionFactory.class);
        try (SqlSession session = factory.openSession(ExecutorType.BATCH, false)) {
            M mapper = session.getMapper(mapperClass);
            try {
                for (T element : list) {
                    action.accept(mapper, element);
                }
                session.flushStatements();
                session.commit();
                return true;
            } catch (RuntimeException e) {
                session.rollback();
                throw e;
            }
        }
    }
}
