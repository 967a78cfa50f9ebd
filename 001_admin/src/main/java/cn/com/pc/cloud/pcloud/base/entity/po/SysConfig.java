/*
 * A system parameter: a named key and value, with a parameter type and a status.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import lombok.Data;

/**
 * 系统参数配置
 */
@Data
public class SysConfig extends BasePo {
    private String name;

    private String configKey;

    private String configValue;

    private String paramType;

    private String status;
}
