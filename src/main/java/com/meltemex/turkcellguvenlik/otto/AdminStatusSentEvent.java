/*
 * Event carrying one admin flag; it has no setter, so the flag is fixed at construction.
 */
package com.meltemex.turkcellguvenlik.otto;

public class AdminStatusSentEvent {
    private boolean isAdmin;

    public AdminStatusSentEvent(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

}
