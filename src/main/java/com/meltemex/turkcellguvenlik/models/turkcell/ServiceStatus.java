/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.meltemex.turkcellguvenlik.models.turkcell;

public class ServiceStatus {
}
