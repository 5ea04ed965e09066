/*
 * Carries a post's author, area, location, title, text, topic ids, new-report flag and images
 * through Lombok-generated accessors. Because callSuper is true, equals and hashCode also fold in
 * whatever BasicParam's own equals and hashCode cover.
 */
package com.zennerix.localnews.param;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.vo.PostImgVo;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * A post created or updated through the news facade (facade/forumPost/createOrUpdatePost).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ForumPostFacadeParam extends BasicParam {

    private Long id;

    private Long userId;

    private String areaCode;

    private String location;

    private String title;

    private String textField;

    private List<Long> topicIdList;

    private Byte isNewReport;

    private List<PostImgVo> postImgList;
}
