/**
 * Exports only the facade interfaces and exceptions, while the implementations stay in an
 * unexported package.
 */
module com.e1c.g5rt.server.appmanager.system {
	exports com.e1c.g5rt.server.appmanager.system;

	requires transitive com.e1c.annotations;
	requires com.e1c.chassis.app.lifecycle.api;
	requires com.e1c.chassis.gears;
	requires com.e1c.g5i18n;

	requires com.e1c.g5rt.server.appmanager.app.api;
	requires com.e1c.g5rt.server.appmanager.repo.instance;
	requires com.e1c.g5rt.server.deferred.interruption;
	requires com.e1c.g5rt.server.instance.lifecycle;
	// These are required transitively because the facade signatures expose Operation and OIDC
	// credential types.
	requires transitive com.e1c.g5rt.server.operations;
	requires transitive com.e1c.g5rt.server.auth.oidc;

	requires transitive com.e1c.g5rt.app.manager.domain;
	requires transitive com.e1c.g5rt.appengine.core.variant.shared;

	requires com.google.common;
	requires org.slf4j;
	requires spring.beans;
	requires spring.context;
	requires spring.core;

	// The internal package is opened for reflection so Spring can instantiate the beans and inject
	// their private fields.
	opens com.e1c.g5rt.server.appmanager.system.internal to spring.beans, spring.context, spring.core, com.e1c.chassis.app.lifecycle;

}
