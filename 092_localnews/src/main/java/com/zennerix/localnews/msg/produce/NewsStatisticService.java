package com.zennerix.localnews.msg.produce;

/**
 * Description : 文章相关统计发送接口.
 */
public interface NewsStatisticService {

    /**
     * 分享文章
     * @param newsId
     * @param userId
     */
    void pushShareData(Long newsId, Long userId);

    /**
     * 阅读文章
     * @param newsId
     * @param userId
     */
    void pushViewData(Long newsId, Long userId);

    /**
     * 新文章推荐
     * @param source
     * @param newsId
     */
    void pushRecommededData(String source, Long newsId);

    /**
     * 点击
     * @param newsId
     * @param userId
     */
    void pushNewClickData(Long newsId, Long userId);

    /**
     * 收藏
     * @param newsId
     * @param userId
     * @param type
     */
    void pushCollectData(Long newsId, Long userId, Byte type);


    /**
     * 评论文章
     * @param newsId
     * @param userId
     */
    void pushCommentData(Long newsId, Long userId);
}
