package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * GlobalNewsBlackEntity: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class GlobalNewsBlackEntity {
}
