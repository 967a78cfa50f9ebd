/*
 * A dictionary type: a display name, its type code and a status.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import lombok.Data;

/**
 * 系统字典类型
 */
@Data
public class SysDict extends BasePo {
    private String name;

    private String type;

    private String status;
}
