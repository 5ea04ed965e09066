package com.zennerix.localnews.news.post;

/**
 * 贴子计数
 */
public interface PostCountService {

    /**
     * 获取基准值
     *
     * @param areaCode
     * @param isRecommend
     * @return 基准值
     */
    int getInitialBasicNum(String areaCode, boolean isRecommend);

    /**
     * 获取基准值
     *
     * @param areaCode
     * @param isRecommend
     * @return 基准值
     */
    int getInitialBasicNum(String areaCode, Byte isRecommend);

    /**
     * 获取阅读量
     *
     * @param readNum
     * @param areaCode
     * @return
     */
    int getFinalClickCount(int readNum, String areaCode, boolean isRecommend);

    /**
     * 获取阅读量
     *
     * @param realClickCount 真实阅读量
     * @param initialBasicNum 基准值
     * @return 最终阅读量
     */
    int getFinalClickCount(int realClickCount, int initialBasicNum);
}
