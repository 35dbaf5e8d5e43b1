// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.app.manager.domain.application;

public record ApplicationDatabaseSettings(String server, String databaseName) {
}
