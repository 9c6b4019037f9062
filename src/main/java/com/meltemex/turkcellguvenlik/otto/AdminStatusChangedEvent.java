/*
 * Event carrying whether admin is active; isAdminActive reads the flag and setActive can change it
 * after construction.
 */
package com.meltemex.turkcellguvenlik.otto;

public class AdminStatusChangedEvent {

    private boolean isActive;

    public AdminStatusChangedEvent(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isAdminActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

}
