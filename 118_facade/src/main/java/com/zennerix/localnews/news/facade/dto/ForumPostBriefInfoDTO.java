package com.zennerix.localnews.news.facade.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 发帖简要信息
 */
@Data
@Builder
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ForumPostBriefInfoDTO extends BaseBean {
    /**
     * 标题
     */
    private String title;
    /**
     * 封面图片地址
     */
    private String convertImgUrl;
    /**
     * id
     */
    private Long id;
    /**
     * 是否包含投票
     */
    private Boolean hasVote;

}
