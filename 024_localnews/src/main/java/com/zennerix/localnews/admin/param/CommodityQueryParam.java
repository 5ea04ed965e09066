/*
 * Commodity paging with category and merchant filters, plus an uploaded Excel file of codes sent
 * in the same multipart form.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.web.multipart.MultipartFile;

@Data
@EqualsAndHashCode(callSuper = true)
public class CommodityQueryParam extends PageParam {
    private Byte category;

    private MultipartFile codeExcel;

    private Long mechantId;
}
