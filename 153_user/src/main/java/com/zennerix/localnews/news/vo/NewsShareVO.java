/*
 * Empty Lombok bean with no fields, so its instances carry no data.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

@Data
public class NewsShareVO {
}
