package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 管理系统用户表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SysUserMapper extends BaseMapper<SysUser> {

}
