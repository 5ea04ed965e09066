package com.zennerix.component.office.excel.parse.impl;

import com.zennerix.component.office.excel.format.config.CellTypeEnum;
import com.zennerix.component.office.excel.parse.ExcelParser;
import com.zennerix.component.office.excel.parse.setting.ParseHeader;
import com.zennerix.component.office.excel.parse.setting.ParseSetting;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's office component (not served by any registry): parses .xls/.xlsx with
 * Apache POI into instances of the setting's entity class; empty rows are skipped.
 */
@Component
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class SimpleExcelParser<T> implements ExcelParser<T> {

    private final DataFormatter formatter = new DataFormatter();

    @Override
    @SuppressWarnings("unchecked")
    public List<T> parse(InputStream inputStream, ParseSetting setting) throws IOException {
        List<T> result = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(inputStream)) {
            Sheet sheet = workbook.getSheetAt(0);
            List<ParseHeader> heads = setting.getHeads();
            int[] columns = new int[heads.size()];
            Row title = sheet.getRow(sheet.getFirstRowNum());
            for (int i = 0; i < heads.size(); i++) {
                columns[i] = setting.isHeaderModel() ? findColumn(title, heads.get(i).getTitle()) : i;
            }
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                Object entity = setting.getEntityClasz().getDeclaredConstructor().newInstance();
                BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(entity);
                boolean any = false;
                for (int i = 0; i < heads.size(); i++) {
                    Cell cell = columns[i] < 0 ? null : row.getCell(columns[i]);
                    Object value = read(cell, heads.get(i).getType());
                    if (value != null) {
                        wrapper.setPropertyValue(heads.get(i).getField(), value);
                        any = true;
                    }
                }
                if (any) {
                    result.add((T) entity);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        return result;
    }

    private int findColumn(Row title, String name) {
        if (title != null) {
            for (Cell cell : title) {
                if (name.equals(formatter.formatCellValue(cell).trim())) {
                    return cell.getColumnIndex();
                }
            }
        }
        return -1;
    }

    private Object read(Cell cell, CellTypeEnum type) {
        if (cell == null || cell.getCellType() == CellType.BLANK) {
            return null;
        }
        if (type == CellTypeEnum.DATE && cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
            return cell.getDateCellValue();
        }
        String text = formatter.formatCellValue(cell).trim();
        return text.isEmpty() ? null : text;
    }
}
