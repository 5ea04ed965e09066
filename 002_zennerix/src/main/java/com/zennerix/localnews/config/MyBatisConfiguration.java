/*
 * Registers every @Mapper interface under com.zennerix as a MyBatis mapper and exposes a
 * ShardPlugin interceptor bean configured from a sharding file.
 */
package com.zennerix.localnews.config;

import com.google.code.shardbatis.plugin.ShardPlugin;

import java.util.Properties;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.plugin.Interceptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;

@Configuration
@MapperScan(basePackages = "com.zennerix", annotationClass = Mapper.class, nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
public class MyBatisConfiguration {
    @Bean
    public Interceptor shardPlugin() {
        Properties properties = new Properties();
        // The plugin reads its sharding rules from sharding_config.xml, so properties must be set
        // before the bean is returned.
        properties.setProperty("shardingConfig", "sharding_config.xml");
        ShardPlugin shardPlugin = new ShardPlugin();
        shardPlugin.setProperties(properties);
        return shardPlugin;
    }
}
