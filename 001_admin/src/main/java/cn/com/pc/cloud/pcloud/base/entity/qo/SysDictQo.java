package cn.com.pc.cloud.pcloud.base.entity.qo;

import cn.com.pc.cloud.starter.mybatis.base.BaseQo;

import lombok.Data;

/**
 * Query of SysDict: equal to each field given, paged, and within the createTime range.
 */
@Data
public class SysDictQo extends BaseQo {
    private String name;

    private String type;

    private String status;
}
