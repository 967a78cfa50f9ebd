/*
 * A login-log row holding a username and a keyword.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import lombok.Data;

/**
 * 系统用户登录日志
 */
@Data
public class SysUserLoginLog extends BasePo {
    private String username;

    private String keyword;
}
