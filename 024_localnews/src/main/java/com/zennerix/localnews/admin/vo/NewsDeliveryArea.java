package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * NewsDeliveryArea: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class NewsDeliveryArea {
}
