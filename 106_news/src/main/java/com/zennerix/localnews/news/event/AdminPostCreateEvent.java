/*
 * Event carrying the admin post context once an admin create or edit finishes.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.create.context.AdminPostContext;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 后台发帖（新增或编辑）完成
 */
@Data
@AllArgsConstructor
public class AdminPostCreateEvent {

    private AdminPostContext context;
}
