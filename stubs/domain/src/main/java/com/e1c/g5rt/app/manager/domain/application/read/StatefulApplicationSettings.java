// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.app.manager.domain.application.read;

import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationStateType;

public record StatefulApplicationSettings(ApplicationSettings settings, ApplicationStateType state) {

    public ApplicationStateType getState() {
        return state;
    }
}
