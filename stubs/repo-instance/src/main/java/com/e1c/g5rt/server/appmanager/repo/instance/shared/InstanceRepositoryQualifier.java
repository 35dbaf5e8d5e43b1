// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.repo.instance.shared;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Qualifies the beans bound to the instance repository.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface InstanceRepositoryQualifier {
}
