/*
 * Runtime field annotation giving XMLAutoFill the name and child path to read.
 */
package org.galnodex.android.dakilerlib.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoFill {
	public String key() default "";
	public String[] path() default {};
}
