/*
 * Lombok @Data holder of the note's author id, its text and its validity in days.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * 用户发布小纸条的参数
 */
@Data
public class NoteParam {

    private Long userId;

    /**
     * 小纸条内容
     */
    private String textField;

    /**
     * 有效天数
     */
    private Integer validDay;
}
