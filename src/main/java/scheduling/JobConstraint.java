/*
 * Conditions a scheduled job can require; getDefault attaches DEVICE_IDLE to VERY_LOW.
 */
package scheduling;

public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
