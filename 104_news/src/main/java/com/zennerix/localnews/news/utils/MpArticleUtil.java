/*
 * Turns mp article records, each made of an article and its mp, into the News4Client shape that
 * news lists use. Each converted item's id is the article id shifted by
 * AppConst.MP_ARTICLE_ID_PLUS. getArticleId removes the same shift to recover the article id.
 */
package com.zennerix.localnews.news.utils;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.constant.AppConst;
import com.zennerix.localnews.news.vo.MPArticleUser4Client;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.news.vo.News4Client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MpArticleUtil {

    public static News4Client convert2News(MPArticleUser4Client article) {
        News4Client news4Client = new News4Client();
        News news = new News();
        news4Client.setNews(news);
        // Adding MP_ARTICLE_ID_PLUS here and subtracting it in getArticleId lets the two methods
        // round-trip an id.
        news.setId(article.getArticle().getArticleId() + AppConst.MP_ARTICLE_ID_PLUS);
        news.setTitle(article.getArticle().getTitle());
        news.setContent(article.getArticle().getContent());
        news.setAuthor(article.getMp().getMpName());
        // The single cover image is stored as a one-element JSON array string, e.g. ["a.jpg"]; a
        // null cover gives [null].
        news.setImgUrl(JSON.toJSONString(Arrays.asList(article.getArticle().getCoverImg())));
        news.setAuthorImg(article.getMp().getAvatar());
        news.setAddTime(article.getArticle().getCapDate());
        news.setIssueTime(article.getArticle().getMpDate());
        // Every converted article gets type 1.
        news.setType((byte) 1);
        return news4Client;
    }

    /**
     * Items keep their input order. A null list throws NullPointerException.
     */
    public static List<News4Client> convert2NewsList(List<MPArticleUser4Client> articleList) {
        List<News4Client> newsList = new ArrayList<>();
        for (MPArticleUser4Client article : articleList) {
            newsList.add(convert2News(article));
        }
        return newsList;
    }
    public static long getArticleId(Long newsId) {
        // Unboxing a null newsId throws NullPointerException.
        return newsId-AppConst.MP_ARTICLE_ID_PLUS ;
    }

}
