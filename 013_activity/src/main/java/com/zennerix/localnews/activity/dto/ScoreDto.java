/*
 * Plain Lombok holder grouping a command URL with several score-related integers and a user scale
 * string, with no Swagger description.
 */
package com.zennerix.localnews.activity.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class ScoreDto {

    private String commandUrl;

    private Integer score;

    private Integer length;

    private Integer matchScale;

    private String userScale;

    private Integer star;
}
