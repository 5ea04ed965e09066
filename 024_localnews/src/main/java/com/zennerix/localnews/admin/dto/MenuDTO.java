package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * MenuDTO: admin data transfer object; fields as the admin services and controllers read and set them.
 */
@Data
public class MenuDTO {
}
