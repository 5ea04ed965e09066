/*
 * Runs every injected ContentReplace against one ContentContext, in the ascending getOrder order
 * that init fixes once at startup. replace stops with a warning when the context is null or its
 * replace map is null or empty, so the replacers only see a context that holds at least one
 * replacement value.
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

@Service
public class ContentReplacer {

    private static final Logger log = LoggerFactory.getLogger(ContentReplacer.class);
    private final List<ContentReplace> contentReplaceList;

    @PostConstruct
    public void init() {
        // The sort is ascending, so a lower getOrder value runs earlier. The list is sorted in
        // place, once, before any replace call.
        contentReplaceList.sort(Comparator.comparingInt(Ordered::getOrder));
    }

    public void replace(ContentContext context) {
        if (Objects.isNull(context) || Objects.isNull(context.getReplaceMap()) || CollectionUtils.isEmpty(context.getReplaceMap())) {
            log.warn("替换占位符失败，数据缺失 context: {}", JSON.toJSONString(context));
            return;
        }

        contentReplaceList.forEach(contentReplace -> {
            System.out.println("p = " + contentReplace);
            contentReplace.replace(context);
        });
    }

    public ContentReplacer(List<ContentReplace> contentReplaceList) {
        this.contentReplaceList = contentReplaceList;
    }
}
