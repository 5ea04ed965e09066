/*
 * @Builder needs an all-args constructor. @NoArgsConstructor would stop Lombok from making one, so
 * @AllArgsConstructor supplies it.
 */
package com.zennerix.localnews.user.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Newbie guide shown among the recommended native users.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GuideDTO {

    private String text;
}
