// Stand-in for the maker's framework class com.zennerix.component.mybatis.utils.BatchHelper:
// the constructor runs invoke(element) for every element of the list with a mapper of a single
// MyBatis BATCH session, then commits (a failure rolls the batch back and is rethrown).
package com.zennerix.component.mybatis.utils;

import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;

public abstract class BatchHelper<M, T> {

    /** Mapper bound to the batch session, for use in invoke(). */
    protected M mapper;

    protected BatchHelper(Class<M> mapperClass, List<T> list) {
        run(mapperClass, list, SpringContextHolder.getBean(SqlSessionFactory.class));
    }

    /** Same, on the session factory of the named SqlSessionTemplate bean. */
    protected BatchHelper(Class<M> mapperClass, List<T> list, String sessionTemplateName) {
        run(mapperClass, list, SpringContextHolder.getBean(sessionTemplateName, SqlSessionTemplate.class).getSqlSessionFactory());
    }

    private void run(Class<M> mapperClass, List<T> list, SqlSessionFactory factory) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try (SqlSession session = factory.openSession(ExecutorType.BATCH, false)) {
            mapper = session.getMapper(mapperClass);
            try {
                for (T element : list) {
                    invoke(element);
                }
                session.flushStatements();
                session.commit();
            } catch (RuntimeException e) {
                session.rollback();
                throw e;
            }
        }
    }

    /** One mapper call for the element. */
    protected abstract int invoke(T element);
}
