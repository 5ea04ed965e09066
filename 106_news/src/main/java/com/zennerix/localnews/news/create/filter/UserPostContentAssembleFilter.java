/*
 * Builds the HTML body, image data, review status and area link for a user post, creating the post
 * from the request if the context lacks it. Text is emoji-converted, keyword-filtered and
 * HTML-escaped with newlines turned into paragraph breaks. Videos and then images are appended as
 * tags. The status comes from the report flag and directlyPassed. One area relation is attached,
 * taken from the request's area code or else the poster's location.
 */
package com.zennerix.localnews.news.create.filter;

import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.image.ImageHelper;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.util.AreaCodeUtils;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.filter.IFilter;
import com.zennerix.newidea.component.filter.InputFilter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FilterBean(group = {"USER_POST_CREATE_FILTER"})
@AllArgsConstructor
public class UserPostContentAssembleFilter implements IFilter<UserPostContext> {

    private static final Logger log = LoggerFactory.getLogger(UserPostContentAssembleFilter.class);
    private ForumProperties forumProperties;
    private ImageHelper imageHelper;

    @Override
    public void doFilter(UserPostContext context) {
        ForumPostDetailBO savePost = context.getSavePost();
        ForumBasicVo requestPost = context.getRequestPost();

        if (null == savePost) {
            savePost = ForumPostDetailConverter.of(requestPost);
            context.setSavePost(savePost);
        }

        // A blank location is stored as null instead of as an empty string.
        if (StringUtils.isBlank(savePost.getPostInfo().getLocation())) {
            savePost.getPostInfo().setLocation(null);
        }

        // 组装发帖内容
        this.assembleContent(savePost);

        // The status follows three cases: isNewReport 1 gives BLOCKED even when directly passed. A
        // null flag with directlyPassed gives NORMAL. A null flag without it gives APPROVING.
        if (Objects.nonNull(requestPost.getIsNewReport()) && requestPost.getIsNewReport() == 1) {
            savePost.getPostInfo().setStatus(PostStatusEnum.BLOCKED.getCode());
        } else {
            savePost.getPostInfo().setStatus(PostStatusEnum.APPROVING.getCode());
        }
        savePost.getPostInfo().setIsFirstUserPost(context.isFirstUserPost() ? 1 : 0);

        if (context.isDirectlyPassed() && !Objects.equals(requestPost.getIsNewReport(), (byte) 1)) {
            savePost.getPostInfo().setStatus(PostStatusEnum.NORMAL.getCode());
        }

        // A blank area code falls back to the poster's location code. If there is no user info, no
        // area relation is added.
        if(StringUtils.isBlank(requestPost.getAreaCode())){
            log.info("发帖信息[{}]信息为空，使用用户的当前定位信息", requestPost.getId());
            if(null != context.getPostUserInfo()) {
                this.addAreaRelation(savePost, context.getPostUserInfo().getLocationCode());
            }
        } else if (StringUtils.isNotBlank(requestPost.getAreaCode())){
            // A non-blank code is first passed through completeAreaCode.
            this.addAreaRelation(savePost, AreaCodeUtils.completeAreaCode(requestPost.getAreaCode()));
        }
    }

    // Replaces any existing area relations with a new list holding just this one, tied to the
    // post's current id.
    private void addAreaRelation(ForumPostDetailBO savePost, String areaCode) {
        ForumPostAreaRelationEntity entity = new ForumPostAreaRelationEntity();
        entity.setAreaCode(areaCode);
        entity.setPostId(savePost.getPostInfo().getId());
        savePost.setAreaRelationList(Lists.newArrayList());
        savePost.addRelation(entity);
    }

    // The emoji and keyword steps run before trailing-newline removal and escaping. The plain
    // textField therefore keeps the filtered text, while content holds its HTML form.
    private void assembleContent(ForumPostDetailBO savePost) {
        // 将文本内容\n换成<p></p>的形式
        ForumPostContentEntity contentEntity = savePost.getContent();

        // emoji 表情转换
        contentEntity.setTextField(EmojiCodeParser.replaceSoftbankEmoji(contentEntity.getTextField()));
        // 关键字过滤
        contentEntity.setTextField(InputFilter.builder(contentEntity.getTextField()).filte());
        // 过滤最后一个\n
        int index = contentEntity.getTextField().lastIndexOf("\n");
        // Only one trailing newline is removed: "ab\n" becomes "ab", and "ab\n\n" becomes "ab\n".
        if (index != -1 && index == contentEntity.getTextField().length() - 1) {
            contentEntity.setTextField(contentEntity.getTextField().substring(0, contentEntity.getTextField().length() - 1));
        }

        StringBuilder content = new StringBuilder("<p>");
        if (StringUtils.isNotBlank(contentEntity.getTextField())) {
            // Escaping happens before the split, so user markup stays text: "a\nb" becomes
            // "<p>a</p><p>b" after the opening tag.
            content.append(StringEscapeUtils.escapeHtml4(contentEntity.getTextField()).replaceAll("\\n", "</p><p>"));
        }


        if (CollectionUtils.isNotEmpty(contentEntity.getImgInfoList())) {
            this.dealPostImgList(contentEntity.getImgInfoList(), content);
            // 设置帖子的图片数量
            savePost.getPostInfo().setImgSize(contentEntity.getImgInfoList().size());
            List<PostImgVo> postImgVos = this.imageHelper.converSelect(null, contentEntity.getImgInfoList(),
                    savePost.getPostInfo().getCoverSelect());
            // The first image chosen by converSelect for the post's cover selection becomes the
            // share image. If none is chosen, the share image is left unchanged.
            if(postImgVos.size() > 0) {
                savePost.getPostInfo().setShareImg(postImgVos.get(0).getImgUrl());
            }

        } else {
            savePost.getPostInfo().setImgSize(0);
        }

        contentEntity.setContent(content.toString());
        // The brief is the first briefContentLimit characters of the filtered text. Shorter text
        // is kept whole.
        savePost.getPostInfo().setBrief(StringUtils.substring(contentEntity.getTextField(), 0, this.forumProperties.getBriefContentLimit()));
    }


    // Appends video tags first and image tags after, whatever the input order. Items whose type is
    // neither VIDEO nor IMG add nothing.
    private void dealPostImgList(List<PostImgVo> paramImgList, StringBuilder content) {
        // Sets a default type of IMG on the caller's items themselves, so blank types also change
        // in the stored image list.
        paramImgList.forEach(e -> {
            if(StringUtils.isBlank(e.getType())){
                e.setType("IMG");
            }
        });

        List<PostImgVo> postVideoList = paramImgList.stream().filter(e -> "VIDEO".equals(e.getType())).collect(Collectors.toList());
        List<PostImgVo> postImgList = paramImgList.stream().filter(e -> "IMG".equals(e.getType())).collect(Collectors.toList());

        for (PostImgVo postImgVo : postVideoList) {
            // A video with no video URL is skipped. A null size or duration is written as 0.
            if (StringUtils.isNotBlank(postImgVo.getVideoUrl())) {
                content.append("<p class=\"videoBody\">&nbsp;<video controls=\"controls\" src=\"");
                content.append(StringEscapeUtils.escapeHtml4(postImgVo.getVideoUrl()));
                content.append("\" poster=\"");
                content.append(StringEscapeUtils.escapeHtml4(postImgVo.getImgUrl()));
                content.append("\" size=\"");
                content.append(postImgVo.getSize() == null ? 0 : postImgVo.getSize());
                content.append("\" duration=\"");
                content.append(postImgVo.getDuration() == null ? 0 : postImgVo.getDuration());
                content.append("\"></video>&nbsp;</p>");
            }
        }

        for (PostImgVo postImgVo : postImgList) {
            String imgUrl = postImgVo.getImgUrl();
            // Image entries with a blank URL are skipped.
            if (StringUtils.isNotBlank(postImgVo.getImgUrl())) {
                content.append("<p><img src=\"");
                content.append(StringEscapeUtils.escapeHtml4(imgUrl));
                content.append("\"></img></p>");
            }
        }
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }



}
