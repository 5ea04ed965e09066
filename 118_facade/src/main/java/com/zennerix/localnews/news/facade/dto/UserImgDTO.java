/*
 * Pairs one user id with that user's images; ForumFacadeService.batchGetUserImg returns a list of
 * these per post.
 */
package com.zennerix.localnews.news.facade.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 用户头像
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class UserImgDTO extends BaseBean {

    private Long userId;

    private List<ImgDTO> imgDtoList;

}
