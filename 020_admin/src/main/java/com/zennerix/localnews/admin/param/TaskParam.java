/*
 * Empty Lombok data holder for tasks, with no fields and no paging.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;

@Data
public class TaskParam {
}
