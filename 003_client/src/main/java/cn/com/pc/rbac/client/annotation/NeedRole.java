/*
 * Runtime role requirement for classes or methods: any listed name suffices, and an empty list
 * needs just one role.
 */
package cn.com.pc.rbac.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface NeedRole {
    String [] value() default {};
}
