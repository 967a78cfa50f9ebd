package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysConfig;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统参数配置表 Mapper 接口
 */
@Mapper
public interface SysConfigMapper extends BaseMapper<SysConfig> {

}
