/*
 * Process-wide static holder for the news detail template text and its resource path, both of
 * which can be replaced at runtime.
 */
package com.zennerix.localnews.news.constant;

public class NewsTemplateConst {
    private NewsTemplateConst() {
    }

    /**
     * Stays null until setNewsTemplate is called, so reads before that return null.
     */
    private static String newsTemplate;

    private static String path = "news/detail.html";

    public static String getNewsTemplate() {
        return newsTemplate;
    }

    public static void setNewsTemplate(String newsTemplate) {
        NewsTemplateConst.newsTemplate = newsTemplate;
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        NewsTemplateConst.path = path;
    }
}
