package cn.com.pc.cloud.pcloud.base.entity.qo;

import cn.com.pc.cloud.starter.mybatis.base.BaseQo;

import lombok.Data;

/**
 * Query of SysConfig: equal to each field given, paged, and within the createTime range.
 */
@Data
public class SysConfigQo extends BaseQo {
    private String name;

    private String configKey;

    private String configValue;

    private String paramType;

    private String status;
}
