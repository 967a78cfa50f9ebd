package cn.com.pc.rbac.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A SpEL expression on the RbacContext that must give true, e.g. "hasRole({'admin'}) or can('order', 'read')".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Rbac {
    String value();
}
