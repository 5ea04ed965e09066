/*
 * Holds an HTML fragment either as a plain string (model 1) or as a parsed Jsoup document (model
 * 0), switches between the two, and keeps a map from placeholder type to value supplier. The
 * constructor parses at once, so a new instance starts in document form. In that form setContent
 * is silently ignored until switchDocumentToContentModel is called.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ContentContext {
    private String content;
    private Document document;
    /**
     * Starting at 1 is what lets the constructor's switch actually parse; 0 means the document is
     * current.
     */
    private int model = 1;
    private Map<ForumContentPlaceHolderEnum, Supplier<?>> replaceMap = Maps.newHashMap();

    /**
     * 构造一个内容上下文对象
     *
     * @param content 初始html字符串
     */
    public ContentContext(String content) {
        this.content = content;
        switchContentToDocumentModel();
    }

    public ContentContext addReplaceType(ForumContentPlaceHolderEnum holderType, Supplier<?> value) {
        // Null keys or suppliers are dropped, and a repeated key replaces the earlier supplier.
        if (Objects.nonNull(holderType) && Objects.nonNull(value)) {
            replaceMap.put(holderType, value);
        }
        return this;
    }

    public <T> Supplier<T> getReplaceValue(ForumContentPlaceHolderEnum holderType) {
        // Unchecked cast: T is chosen by the caller and not verified, so a mismatch fails only
        // where the supplied value is used.
        return (Supplier<T>) replaceMap.get(holderType);
    }

    public void switchDocumentToContentModel() {
        if (model != 1) {
            this.content = document.body().html().replace("\n", "");
            this.model = 1;
        }
    }

    public void switchContentToDocumentModel() {
        if (model != 0) {
            this.document = Jsoup.parse(content);
            this.document.outputSettings().prettyPrint(true).indentAmount(1);
            this.model = 0;
        }
    }

    public String getContent() {
        return model == 0 ? document.body().html().replace("\n", "") : content;
    }

    public void setContent(String content) {
        if (model == 1) {
            this.content = content;
        }
    }

    public Document getDocument() {
        return document;
    }

    public Map<ForumContentPlaceHolderEnum, Supplier<?>> getReplaceMap() {
        return replaceMap;
    }
}
