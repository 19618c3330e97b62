package au.com.mivonix.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * This {@link Qualifier @Qualifier} annotation is used to distinguish different types of context
 * used throughout the app.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
