/*
 * Runs every injected ContentReplace against one ContentContext in ascending getOrder. A guard
 * first rejects a context that has no replacement data.
 */
package com.zennerix.localnews.news.content;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.model.dto.ContentContext;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 帖子内容的替换，替换顺序参考 {@link ContentReplace}
 */
@Service
public class ContentReplacer {

    private static final Logger log = LoggerFactory.getLogger(ContentReplacer.class);

    /**
     * The constructor stores this list and init sorts it in place once. List.sort is stable, so
     * replacers with equal order keep their injection order.
     */
    private final List<ContentReplace> contentReplaceList;

    @PostConstruct
    public void init() {
        contentReplaceList.sort(Comparator.comparingInt(Ordered::getOrder));
    }

    /**
     * 执行占位符替换
     *
     * @param context 帖子内容替换的上下文参数，包含生成最终内容需要的所有数据或依赖
     */
    public void replace(ContentContext context) {
        // A null context, or a null or empty replace map, is logged as JSON and skipped. Otherwise
        // each replacer receives the same context in turn, so later replacers see the edits made
        // by earlier ones.
        if (Objects.isNull(context) || Objects.isNull(context.getReplaceMap()) || CollectionUtils.isEmpty(context.getReplaceMap())) {
            log.warn("替换占位符失败，数据缺失 context: {}", JSON.toJSONString(context));
            return;
        }
        // 执行每种类型的替换
        contentReplaceList.forEach(p -> p.replace(context));
    }

    public ContentReplacer(final List<ContentReplace> contentReplaceList) {
        this.contentReplaceList = contentReplaceList;
    }
}
