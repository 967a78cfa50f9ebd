/*
 * One dictionary entry: a label and value under a dictionary type, with a status.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import lombok.Data;

/**
 * 系统字典数据
 */
@Data
public class SysDictDetail extends BasePo {
    private String dictType;

    private String dictLabel;

    private String dictValue;

    private String status;
}
