/*
 * Works on stored rich-text HTML with Jsoup and a regex. analyzeContent derives a post's plain
 * text and image list when the request left them unset, and records the image count. fixContent
 * strips &nbsp; from quoted attribute values. extractVideoAndImg gathers video posters and image
 * addresses into lists the caller supplies.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.PostImg;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.JSON;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台帖子内容解析：从富文本中取出纯文本与图片
 */
@Component
public class DealContentUtil {

    /**
     * Captures the text between =" and the next double quote; for example, src="a&nbsp;.jpg" gives
     * a&nbsp;.jpg. Single-quoted values are not matched.
     */
    private static final Pattern QUOTED_VALUE = Pattern.compile("=\"([^\"]*)\"");

    /**
     * Fills the text field and the image list of the saved post from its HTML content, where the request
     * did not give them.
     */
    public void analyzeContent(ForumPostDetailBO savePost, AdminForumPost requestPost) {
        ForumPostContentEntity contentEntity = savePost.getContent();
        if (StringUtils.isBlank(contentEntity.getContent())) {
            // Blank content leaves the text, the images and the image count as they are.
            return;
        }
        Document document = Jsoup.parseBodyFragment(contentEntity.getContent());
        if (StringUtils.isBlank(contentEntity.getTextField())) {
            // The text is the body's text with tags removed, since Jsoup's text() joins the pieces
            // and normalises whitespace.
            contentEntity.setTextField(document.body().text());
        }
        // Only a null list is rebuilt. An empty list from the request is kept, and the image count
        // then becomes 0.
        if (contentEntity.getImgInfoList() == null) {
            List<PostImgVo> imgList = new ArrayList<>();
            document.select("img[src]").forEach(e -> {
                PostImgVo img = new PostImgVo();
                img.setImgUrl(e.attr("src"));
                imgList.add(img);
            });
            contentEntity.setImgInfoList(imgList);
            // Both the list and its JSON text are set, so the two stay in step.
            contentEntity.setImgList(JSON.toJSONString(imgList));
        }
        savePost.getPostInfo().setImgSize(contentEntity.getImgInfoList().size());
    }

    /**
     * The stored rich text as the admin editor shows it again: the &nbsp; that the editor leaves inside
     * quoted attribute values (video and image addresses) are removed, the text itself is kept.
     */
    public String fixContent(String content) {
        Matcher matcher = QUOTED_VALUE.matcher(content);
        StringBuffer fixed = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a $ or \ inside a value from being read as a group reference.
            matcher.appendReplacement(fixed, Matcher.quoteReplacement("=\"" + matcher.group(1).replace("&nbsp;", "") + "\""));
        }
        matcher.appendTail(fixed);
        return fixed.toString();
    }

    /**
     * Collects the videos (their poster as imgUrl, type VIDEO) and the image addresses of a news item's HTML
     * content into the given lists; the content itself is returned as given.
     */
    public String extractVideoAndImg(String content, List<PostImg> videoList, List<String> imgList) {
        if (StringUtils.isBlank(content)) {
            return content;
        }
        Document document = Jsoup.parseBodyFragment(content);
        document.select("video").forEach(e -> {
            PostImg video = new PostImg();
            video.setImgUrl(e.attr("poster"));
            video.setType("VIDEO");
            videoList.add(video);
        });
        // Only images with a src attribute are taken. Videos are taken even without a poster, in
        // which case imgUrl is empty.
        document.select("img[src]").forEach(e -> imgList.add(e.attr("src")));
        return content;
    }
}
