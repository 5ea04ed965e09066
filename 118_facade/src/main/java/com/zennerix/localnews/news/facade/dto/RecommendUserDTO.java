package com.zennerix.localnews.news.facade.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 推荐读者
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class RecommendUserDTO extends BaseBean {

    /**
     * 读者id
     */
    private Long userId;
    /**
     * 帖子数量
     */
    private Integer fourms;
    /**
     * top3，图片集合
     */
    private List<ImgDTO> recommendImgList;



}
