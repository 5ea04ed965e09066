package com.zennerix.localnews.integration;

import com.zennerix.localnews.common.vo.BasicParam;

import org.jsoup.nodes.Document;

/**
 * 数据组装接口
 **/
public interface AssemblyService {



    /**
     * 组装文章的相关属性信息
     *
     * @param content    新闻正文内容
     * @param title      新闻标题
     * @param authType   作者类型
     * @param authId     作者id
     * @param authName   作者名称
     */
    String assemblyContent(String content, BasicParam basicParam, String title, byte authType, Long authId, String authName, Long userId);

    /**
     * 修复文章的相关属性信息
     *
     * @param content    新闻正文内容
     * @param title      新闻标题
     * @param authType   作者类型
     * @param authId     作者id
     * @param authName   作者名称
     */
    String fixContent(String content, BasicParam basicParam, String title, byte authType, Long authId, String authName, Long userId);

    /**
     * 移除新闻视频中的nbsp空格
     *
     * @param document
     */
    String deleteNbspFromVideo(Document document);

}
