// Stand-in for the maker's office component (not served by any registry): writes the sheets of an
// ExportSetting as an .xls workbook with Apache POI, one row per data object, one column per header.
package com.zennerix.component.office.excel.export.impl;

import com.zennerix.component.office.excel.export.setting.ExcelSheet;
import com.zennerix.component.office.excel.export.setting.ExportSetting;
import com.zennerix.component.office.excel.export.setting.SheetHeader;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.stereotype.Component;

@Component
public class SimpleExcelExporter {

    public void export(OutputStream outputStream, ExportSetting setting) throws IOException {
        try (Workbook workbook = new HSSFWorkbook()) {
            for (ExcelSheet excelSheet : setting.getSheets()) {
                Sheet sheet = excelSheet.getSheetName() == null ? workbook.createSheet() : workbook.createSheet(excelSheet.getSheetName());
                if (excelSheet.getDefaultWidth() != null) {
                    sheet.setDefaultColumnWidth(excelSheet.getDefaultWidth());
                }
                List<SheetHeader> headers = excelSheet.getHeaders();
                Row headerRow = sheet.createRow(0);
                for (int i = 0; i < headers.size(); i++) {
                    headerRow.createCell(i).setCellValue(headers.get(i).getTitle());
                }
                if (excelSheet.isFreezeHeader()) {
                    sheet.createFreezePane(0, 1);
                }
                int rowNum = 1;
                if (excelSheet.getDataCollection() != null) {
                    for (Object data : excelSheet.getDataCollection()) {
                        Row row = sheet.createRow(rowNum++);
                        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(data);
                        for (int i = 0; i < headers.size(); i++) {
                            String property = headers.get(i).getProperty();
                            Object value = wrapper.isReadableProperty(property) ? wrapper.getPropertyValue(property) : null;
                            row.createCell(i).setCellValue(value == null ? "" : Objects.toString(value));
                        }
                    }
                }
            }
            workbook.write(outputStream);
        }
    }
}
