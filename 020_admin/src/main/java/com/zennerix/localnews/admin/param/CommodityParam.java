/*
 * Lombok form parameter for a commodity, with prices as BigDecimal and an uploaded file. On a
 * multipart request, Spring binds the file part into codeExcel by its name.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;
import org.springframework.web.multipart.MultipartFile;

import java.math.BigDecimal;

/**
 * A commodity as the admin console saves it, with the optional Excel file of its prize codes.
 */
@Data
public class CommodityParam {
    private Long id;
    private String name;
    private Integer num;
    private BigDecimal currentPrice;
    private BigDecimal originalCost;
    private Byte category;
    private Long mechantId;
    private MultipartFile codeExcel;
}
