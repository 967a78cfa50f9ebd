package cn.com.pc.cloud.pcloud.base.entity.qo;

import cn.com.pc.cloud.starter.mybatis.base.BaseQo;

import lombok.Data;

/**
 * Query of SysDictDetail: equal to each field given, paged, and within the createTime range.
 */
@Data
public class SysDictDetailQo extends BaseQo {
    private String dictType;

    private String dictLabel;

    private String dictValue;

    private String status;
}
