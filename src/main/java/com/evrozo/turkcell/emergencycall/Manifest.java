/*
 * Exposes the C2D_MESSAGE permission name, scoped to the application id, as a constant.
 */
package com.evrozo.turkcell.emergencycall;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.evrozo.turkcell.emergencycall.permission.C2D_MESSAGE";
  }
}
