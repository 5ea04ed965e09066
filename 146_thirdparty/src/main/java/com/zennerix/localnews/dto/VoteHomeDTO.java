package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 首页投票引导弹窗 (HomeWindowDTO.voteHomeDTO)
 */
@ApiModel(description = "首页投票引导")
@Data
public class VoteHomeDTO {
}
