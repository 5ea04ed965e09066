// Stand-in for the shardbatis library (no registry serves it): a MyBatis interceptor that rewrites the
// table names of each prepared statement with the strategies named in the sharding config file.
package com.google.code.shardbatis.plugin;

import com.google.code.shardbatis.strategy.ShardStrategy;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class ShardPlugin implements Interceptor {

    private final Map<String, ShardStrategy> strategies = new LinkedHashMap<>();

    /** The pattern finding each configured table name in a statement, compiled once. */
    private final Map<String, Pattern> tablePatterns = new LinkedHashMap<>();

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        if (!strategies.isEmpty()) {
            // another plugin's proxy around the handler: its Plugin holds the wrapped target
            Object target = invocation.getTarget();
            while (Proxy.isProxyClass(target.getClass())) {
                target = SystemMetaObject.forObject(Proxy.getInvocationHandler(target)).getValue("target");
            }
            MetaObject meta = SystemMetaObject.forObject(target);
            MappedStatement statement = (MappedStatement) meta.getValue("delegate.mappedStatement");
            BoundSql boundSql = (BoundSql) meta.getValue("delegate.boundSql");
            String sql = rewrite(boundSql.getSql(), boundSql.getParameterObject(), statement.getId());
            SystemMetaObject.forObject(boundSql).setValue("sql", sql);
        }
        return invocation.proceed();
    }

    String rewrite(String sql, Object params, String mapperId) {
        for (Map.Entry<String, ShardStrategy> entry : strategies.entrySet()) {
            Matcher matcher = tablePatterns.get(entry.getKey()).matcher(sql);
            if (matcher.find()) {
                String target = entry.getValue().getTargetTableName(entry.getKey(), params, mapperId);
                sql = matcher.replaceAll(Matcher.quoteReplacement(target));
            }
        }
        return sql;
    }

    @Override
    public Object plugin(Object target) {
        return target instanceof StatementHandler ? Plugin.wrap(target, this) : target;
    }

    /**
     * Reads the file named by the shardingConfig property from the classpath:
     * {@code <shardingConfig><strategy tableName="t" strategyClass="a.b.C"/></shardingConfig>}.
     */
    @Override
    public void setProperties(Properties properties) {
        String config = properties.getProperty("shardingConfig");
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(config)) {
            if (in == null) {
                throw new IllegalStateException("sharding config not found: " + config);
            }
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("strategy");
            // Only strategy elements are read here, unlike shardbatis, which also reads ignoreList
            // and parseList of mapper ids, so this stub rewrites every statement that names a
            // configured table.
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                Class<?> type = Class.forName(element.getAttribute("strategyClass"));
                String table = element.getAttribute("tableName");
                strategies.put(table, (ShardStrategy) type.getDeclaredConstructor().newInstance());
                // Shardbatis finds tables by parsing the SQL with JSqlParser, while this stub uses
                // a case-insensitive regex with optional backquotes: for table t it matches `T`
                // but not t_log or db.t.
                tablePatterns.put(table, Pattern.compile("(?i)(?<![\\w.])`?" + Pattern.quote(table) + "`?(?![\\w])"));
            }
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("bad sharding config: " + config, e);
        }
    }
}
