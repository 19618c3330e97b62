package au.com.mivonix.module.annotation;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Qualifies the preference holding the push (GCM) registration token.
 */
@Qualifier @Retention(RUNTIME)
public @interface GCMToken {
}
