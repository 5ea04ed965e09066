/*
 * A note post's id with its validity period in days.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * Extra data of a note (小纸条) post: its validity in days.
 */
@Data
public class NoteExtraVo {

    private Long id;

    private Integer validDay;
}
