package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import com.baomidou.mybatisplus.annotation.TableField;

import java.util.List;

import lombok.Data;

/**
 * 系统角色: menuIds are the menus to link, not a column
 */
@Data
public class SysRole extends BasePo {
    private String name;

    private String roleKey;

    private String status;

    @TableField(exist = false)
    private List<Long> menuIds;
}
