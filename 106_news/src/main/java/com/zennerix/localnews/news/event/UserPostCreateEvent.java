/*
 * Event carrying the user post context once a user create or edit finishes.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.create.context.UserPostContext;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用户发帖（新增或编辑）完成
 */
@Data
@AllArgsConstructor
public class UserPostCreateEvent {

    private UserPostContext context;
}
