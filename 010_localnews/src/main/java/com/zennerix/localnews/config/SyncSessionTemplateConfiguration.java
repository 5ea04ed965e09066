/*
 * Registers a MyBatis SqlSessionTemplate under the bean name primarySessionTemplate. It is built
 * on the SqlSessionFactory the context supplies, so code that asks for a session template by that
 * name gets this one.
 */
package com.zennerix.localnews.config;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The "primarySessionTemplate" the sync code and the batch inserts name: a session template on the
 * program's one SqlSessionFactory (the primary, spider and business tables all stand in the
 * localnews database).
 */
@Configuration
public class SyncSessionTemplateConfiguration {

    @Bean("primarySessionTemplate")
    public SqlSessionTemplate primarySessionTemplate(SqlSessionFactory sqlSessionFactory) {
        return new SqlSessionTemplate(sqlSessionFactory);
    }
}
