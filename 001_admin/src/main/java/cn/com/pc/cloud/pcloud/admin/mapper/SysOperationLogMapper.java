/*
 * MyBatis-Plus BaseMapper for SysOperationLog with one extra clean statement that takes no
 * arguments and returns nothing.
 */
package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysOperationLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 操作日志记录 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SysOperationLogMapper extends BaseMapper<SysOperationLog> {

    void clean();
}
