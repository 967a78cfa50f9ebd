/*
 * One operation-log row as LogAspect fills it. LogAspect leaves operLocation unset and fills
 * jsonResult or errorMsg according to the status.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import lombok.Data;

/**
 * 操作日志记录: status 0 success, 1 failure
 */
@Data
public class SysOperationLog extends BasePo {
    private String title;

    /** BusinessType ordinal */
    private Integer businessType;

    private String method;

    private String requestMethod;

    private String operName;

    private String operUrl;

    private String operIp;

    private String operLocation;

    private String operParam;

    private String jsonResult;

    private String errorMsg;

    private String status;
}
