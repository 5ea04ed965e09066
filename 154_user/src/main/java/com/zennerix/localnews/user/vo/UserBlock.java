/*
 * Serializable record of a user id with a block type. Its all-args constructor is package-private,
 * so outside this package use the builder or the no-arg constructor.
 */
package com.zennerix.localnews.user.vo;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@Data
public class UserBlock implements Serializable {
    private Long userId;

    private Integer blockType;

    private static final long serialVersionUID = 1L;
}
