/*
 * Converts posts between request and view objects and the ForumPostDetailBO aggregate, which holds
 * post info, content, area relations and totals. The two `of` overloads build that aggregate from
 * a user post or an admin post, one fill helper per part. restoreAdmin and restorePost go the
 * other way. They use Spring bean property copies, then set by hand the fields whose names or
 * types the copy cannot match. The class holds no state and cannot be instantiated.
 */
package com.zennerix.localnews.news.convert;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.enums.PromotionStatusEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.dto.grain.GrainInfoDTO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

public final class ForumPostDetailConverter {

    /**
     * User path: there is exactly one area relation, and the totals part carries only the post id.
     */
    public static ForumPostDetailBO of(ForumBasicVo post) {
        ForumPostDetailBO detail = new ForumPostDetailBO(post.getId());
        detail.setPostInfo(fillInfo(post));
        detail.setContent(fillContent(post));
        // The single relation is wrapped in a mutable list so both paths give the aggregate the
        // same list shape.
        detail.setAreaRelationList(Lists.newArrayList(fillRelation(post)));
        detail.setTotalInfo(fillTotal(post));
        return detail;
    }

    private static ForumPostAreaRelationEntity fillRelation(ForumBasicVo post) {
        ForumPostAreaRelationEntity entity = new ForumPostAreaRelationEntity();
        entity.setAreaCode(post.getAreaCode());
        // Only relations built here get an id from the sequence; the admin path leaves the id
        // unset.
        entity.setId(SequenceHolder.nextLongId());
        entity.setPostId(post.getId());
        return entity;
    }

    private static ForumPostEntity fillInfo(ForumBasicVo post) {
        ForumPostEntity entity = new ForumPostEntity();
        BeanUtils.copyProperties(post, entity);
        // A missing cover choice defaults to 0 so the entity never carries null for it; a sent one is
        // kept (the copy above leaves it out: Byte on the post, Integer on the entity).
        entity.setCoverSelect(null == post.getCoverSelect() ? 0 : post.getCoverSelect().intValue());
        return entity;
    }


    /**
     * User content keeps the plain text and images but no rich content or cover list.
     */
    private static ForumPostContentEntity fillContent(ForumBasicVo post) {
        ForumPostContentEntity content = new ForumPostContentEntity();
        content.setPostId(post.getId());
        content.setTextField(post.getTextField());
        // Images are stored twice: serialized as JSON text for persistence, and as the list itself
        // for in-memory use. A post without images stores no text.
        content.setImgList(post.getPostImgList() == null ? null : JSON.toJSONString(post.getPostImgList()));
        content.setImgInfoList(post.getPostImgList());
        return content;
    }

    private static ForumPostTotalEntity fillTotal(ForumBasicVo post) {
        ForumPostTotalEntity entity = new ForumPostTotalEntity();
        entity.setPostId(post.getId());
        return entity;
    }

    /**
     * Admin path: a comma-separated area code becomes one relation per code, so "a,b" gives two
     * relations. Cover choice is then fixed up on the built post info.
     */
    public static ForumPostDetailBO of(AdminForumPost post) {
        ForumPostDetailBO detail = new ForumPostDetailBO(post.getId());
        detail.setPostInfo(fillInfo(post));
        detail.setContent(fillContent(post));
        detail.setAreaRelationList(fillRelation(post));
        detail.setTotalInfo(fillTotal(post));
        // The copy in fillInfo is not relied on for the cover choice. A null becomes 0, the same
        // default as the user path.
        if (post.getCoverSelect() == null) {
            detail.getPostInfo().setCoverSelect(0);
        } else {
            detail.getPostInfo().setCoverSelect(post.getCoverSelect());
        }
        return detail;
    }

    /**
     * The copies run in order (info, totals, content), and each later copy overwrites same-named
     * properties set by an earlier one. Fields the copy cannot carry are set explicitly below.
     */
    public static AdminForumPost restoreAdmin(ForumPostDetailBO detail) {
        AdminForumPost post = new AdminForumPost();
        BeanUtils.copyProperties(detail.getPostInfo(), post);
        BeanUtils.copyProperties(detail.getTotalInfo(), post);
        BeanUtils.copyProperties(detail.getContent(), post);
        post.setCoverSelect(detail.getPostInfo().getCoverSelect());
        post.setEnablePlaceholder(detail.getPostInfo().getEnablePlaceholder());
        post.setIsBootDownload(detail.getPostInfo().getIsBootDownload());
        // The display tag is narrowed to a byte for the admin view, and null stays null.
        post.setDisplayTag(detail.getPostInfo().getDisplayTag() == null ? null : detail.getPostInfo().getDisplayTag().byteValue());
        post.setCreateTime(detail.getPostInfo().getCreateTime());
        // Only entries typed "IMG" feed the display list. For [{IMG,a},{VIDEO,b}] the result is
        // ["a"]. A blank or null image text leaves the display list unset.
        if (StringUtils.isNotBlank(post.getImgList())) {
            List<PostImgVo> postImgList = JSONArray.parseArray(post.getImgList(), PostImgVo.class);
            List<String> imgUrlList = postImgList.stream().filter(e -> StringUtils.equals(e.getType(), "IMG")).map(PostImgVo::getImgUrl).collect(Collectors.toList());
            post.setDisplayImgList(imgUrlList);
        }
        return post;
    }

    /**
     * A null detail yields an empty view rather than an exception. Otherwise the three parts are
     * copied in turn, then the fields below are overridden.
     */
    public static ForumPostVo restorePost(ForumPostDetailBO detail) {
        if (detail == null) {
            return new ForumPostVo();
        }
        ForumPostVo post = new ForumPostVo();
        BeanUtils.copyProperties(detail.getPostInfo(), post);
        BeanUtils.copyProperties(detail.getTotalInfo(), post);
        BeanUtils.copyProperties(detail.getContent(), post);
        post.setUserId(detail.getPostInfo().getUserId());
        // The content copy above already set a textField from the content text; this replaces it
        // with the post brief.
        post.setTextField(detail.getPostInfo().getBrief());
        post.setContent(detail.getContent().getContent());
        post.setDisplayDateTime(detail.getPostInfo().getDisplayTime());
        // Integer in the entity, Byte in the view: not carried by the bean copy.
        if (null != detail.getPostInfo().getEnablePlaceholder()) {
            post.setEnablePlaceholder(detail.getPostInfo().getEnablePlaceholder().byteValue());
        }
        // The JSON image text is parsed once, and the same list is used for both the content
        // images and the post images.
        if (null != detail.getContent().getImgList()) {
            post.setPostContentImgList(JSON.parseArray(detail.getContent().getImgList(), PostImgVo.class));
            post.setPostImgList(post.getPostContentImgList());
        }
        // Only the first relation's area code is considered, even when the post has several.
        if (detail.getFirstRelation() != null) {
            String areaCode = detail.getFirstRelation().getAreaCode();
            //全国贴不返回区域编码
            if (!StringUtils.equals(areaCode, GlobalConstant.GLOBAL_AREA)) {
                post.setAreaCode(areaCode);
            }
        }
        //进入活动的帖子设置领取属性
        if (PromotionStatusEnum.ACTIVE.equestCode(detail.getPostInfo().getPromotionStatus())) {
            GrainInfoDTO grainInfoDTO = new GrainInfoDTO();
            grainInfoDTO.setCountDown(detail.getPostInfo().getGrantCountDown());
            grainInfoDTO.setReceiveNum(detail.getPostInfo().getGrantNum());
            grainInfoDTO.setReceived(false);
            post.setGrainInfo(grainInfoDTO);
        }

        return post;
    }

    /**
     * A null area code gives an empty list. Splitting keeps empty pieces, so "a,,b" yields three
     * relations, one with an empty code.
     */
    private static List<ForumPostAreaRelationEntity> fillRelation(AdminForumPost post) {
        List<ForumPostAreaRelationEntity> result = Lists.newArrayList();
        if (post.getAreaCode() != null) {
            for (String areaCode : Splitter.on(GlobalConstant.COMMA).split(post.getAreaCode())) {
                ForumPostAreaRelationEntity entity = new ForumPostAreaRelationEntity();
                entity.setAreaCode(areaCode);
                entity.setPostId(post.getId());
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Unlike the user path, no field is set by hand here, so properties whose types differ are
     * left unset.
     */
    private static ForumPostEntity fillInfo(AdminForumPost post) {
        ForumPostEntity entity = new ForumPostEntity();
        BeanUtils.copyProperties(post, entity);
        return entity;
    }

    /**
     * Admin content carries the rich content and cover list, but not the plain text or image list.
     */
    private static ForumPostContentEntity fillContent(AdminForumPost post) {
        ForumPostContentEntity content = new ForumPostContentEntity();
        content.setPostId(post.getId());
        content.setContent(post.getContent());
        content.setCoverList(post.getCoverList());
        return content;
    }

    private static ForumPostTotalEntity fillTotal(AdminForumPost post) {
        ForumPostTotalEntity entity = new ForumPostTotalEntity();
        entity.setPostId(post.getId());
        entity.setReviewCount(post.getReviewCount());
        entity.setInitialBasicNum(post.getInitialBasicNum());
        entity.setFinalClickCount(post.getFinalClickCount());
        entity.setRealShareCount(post.getRealShareCount());
        // The base share count is taken from the admin post's shareCount; the real share count is
        // kept as a separate field.
        entity.setBaseShareCount(post.getShareCount());
        return entity;
    }

    /**
     * Throwing here blocks instantiation, including through reflection.
     */
    private ForumPostDetailConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
