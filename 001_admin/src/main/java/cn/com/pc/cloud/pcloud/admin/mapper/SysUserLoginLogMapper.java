/*
 * BaseMapper for SysUserLoginLog plus a clean statement that takes no arguments; unlike the
 * operation-log mapper's clean, this one returns an int.
 */
package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysUserLoginLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 系统用户登录日志表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SysUserLoginLogMapper extends BaseMapper<SysUserLoginLog> {

    int clean();
}
