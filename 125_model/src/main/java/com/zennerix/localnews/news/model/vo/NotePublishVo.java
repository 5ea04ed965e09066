/*
 * Data for the note publish page: the remaining publish count, the guidance text, and the carousel
 * notes as NoteVo items.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.List;

/**
 * What the note publish page shows: how many notes the user may still publish today, the guidance
 * text and the notes that scroll past as examples.
 */
@Data
public class NotePublishVo {

    private Integer publishNum;

    private String guidance;

    private List<NoteVo> carouselList;
}
