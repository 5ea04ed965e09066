package com.zennerix.localnews.news.model.vo;

import java.util.List;

import lombok.Data;

/**
 * 发布小纸条页面的内容：今日还可发布的数量、引导语和轮播的小纸条
 */
@Data
public class NotePublishVo {

    private Integer publishNum;

    private String guidance;

    private List<NoteVo> carouselList;
}
