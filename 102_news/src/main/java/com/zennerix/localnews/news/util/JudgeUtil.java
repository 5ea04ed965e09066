/*
 * Tells post IDs apart as sixteen-digit decimal IDs that start with 4.
 */
package com.zennerix.localnews.news.util;

/**
 * <p>判断工具类</p>
 */
public class JudgeUtil {

    private JudgeUtil(){

    }

    /**
     * 帖子ID以4开头且长度为16位
     */
    public static boolean isPost(Long bizId){
        // A null ID becomes "null", so it is never a post.
        String idStr = String.valueOf(bizId);
        return idStr.startsWith("4") && idStr.length() == 16;
    }
}
