/*
 * Runtime-visible field annotation carrying a view id, default -1, and a click flag, default
 * false.
 */
package com.garvinor.ddh.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {

	int id() default -1;

	boolean onClick() default false;

}
