/*
 * Registers a MyBatis mapper that extends BaseMapper as a raw type, with no entity class bound.
 */
package cn.com.pc.cloud.pcloud.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface UserMapper extends BaseMapper{

}
