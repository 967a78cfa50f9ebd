package cn.com.pc.cloud.pcloud.base.entity.qo;

import cn.com.pc.cloud.starter.mybatis.base.BaseQo;

import lombok.Data;

/**
 * Query of SysUser: equal to each field given, paged, and within the createTime range.
 */
@Data
public class SysUserQo extends BaseQo {
    private String username;

    private String status;
}
