// Stand-in for an obfuscated annotation of the vendor map SDK (not served by any registry): marks a method that never returns null.
package com.dmap.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface u3acf {
}
