/*
 * Copies a MyBatis-Plus IPage into a plain page body: page number, page size, page count, total
 * rows and the current page's records.
 */
package cn.com.pc.cloud.pcloud.admin.common;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import lombok.Data;

/**
 * 分页数据封装
 */
@Data
public class CommonPage<T> {
    private Long pageNum;

    private Long pageSize;

    private Long totalPage;

    private Long total;

    private List<T> list;

    public static <T> CommonPage<T> restPage(IPage<T> page) {
        CommonPage<T> result = new CommonPage<>();
        result.setPageNum(page.getCurrent());
        result.setPageSize(page.getSize());
        result.setTotalPage(page.getPages());
        result.setTotal(page.getTotal());
        result.setList(page.getRecords());
        return result;
    }
}
