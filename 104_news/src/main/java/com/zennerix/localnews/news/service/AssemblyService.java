package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;

import org.jsoup.nodes.Document;

public interface AssemblyService {
    /**
     * Takes the content together with request parameters, channel, a byte source code, user,
     * version and category, and returns the assembled string.
     */
    String assemblyContent(String content, BasicParam param, String channel, byte from, Long userId, String version, Long categoryId);

    /**
     * Takes exactly the same arguments and return type as assemblyContent, so callers tell the two
     * apart only by name.
     */
    String fixContent(String content, BasicParam param, String channel, byte from, Long userId, String version, Long categoryId);

    /**
     * 删除双引号里面多余的&nbsp;
     *
     * @param doc
     * @return
     */
    String deleteNbspFromVideo(Document doc);

    /**
     * 生成视频封面
     *
     * @param content
     * @return
     */
    String buildVideoCover(String content);

    /**
     * 生成视频封面地址
     *
     * @param videoUrl
     * @return
     */
    String buildVideoUrlCover(String videoUrl);

    /**
     * 生成图片地址
     *
     * @param imgUrl
     * @return
     */
    String buildImgCover(String imgUrl);
}
