package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysDict;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 系统字典表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SysDictMapper extends BaseMapper<SysDict> {

}
