package cn.com.pc.cloud.starter.mybatis.base;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import lombok.Data;

import org.springframework.beans.BeanUtils;

/**
 * Base of the query objects: the page asked for and the createTime range.
 */
@Data
public class BaseQo {
    private long pageNum = 1;

    private long pageSize = 10;

    private String beginTime;

    private String endTime;

    public <T> Page<T> getPage() {
        return new Page<>(pageNum, pageSize);
    }

    /**
     * A new entity holding the fields of this query that it has under the same name.
     */
    public <T> T toPo(Class<T> type) {
        T po = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(this, po);
        return po;
    }
}
