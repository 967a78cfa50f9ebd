package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysDictDetail;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 系统字典详情 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SysDictDetailMapper extends BaseMapper<SysDictDetail> {

}
