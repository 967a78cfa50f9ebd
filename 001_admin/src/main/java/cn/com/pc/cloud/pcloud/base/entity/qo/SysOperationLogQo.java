package cn.com.pc.cloud.pcloud.base.entity.qo;

import cn.com.pc.cloud.starter.mybatis.base.BaseQo;

import lombok.Data;

/**
 * Query of SysOperationLog: equal to each field given, paged, and within the createTime range.
 */
@Data
public class SysOperationLogQo extends BaseQo {
    private String title;

    private Integer businessType;

    private String operName;

    private String status;
}
