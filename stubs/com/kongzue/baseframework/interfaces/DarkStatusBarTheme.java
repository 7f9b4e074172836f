// Stand-in for kongzue BaseFramework (not served by any registry here): on a BaseActivity subclass,
// @DarkStatusBarTheme(true) asks for dark status bar icons (for a light page behind the bar).
package com.kongzue.baseframework.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DarkStatusBarTheme {
    boolean value() default false;
}
