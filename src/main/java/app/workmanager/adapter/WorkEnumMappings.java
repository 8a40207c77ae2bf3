/*
 * Builds, once at class load, four int arrays that map the ordinals of WorkInfo.State,
 * BackoffPolicy, NetworkType and OutOfQuotaPolicy to case numbers starting at 1, for switches that
 * use them. Each array is sized to its enum's value count at runtime, and an entry never assigned
 * stays 0, which matches no case.
 */
package app.workmanager.adapter;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

// Ordinal-to-case tables for switches over WorkManager enums.
public abstract class WorkEnumMappings {
    /**
     * Indexed by WorkInfo.State ordinal: ENQUEUED maps to 1 through CANCELLED to 6, so a RUNNING
     * state looks up 2.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * BackoffPolicy ordinals: EXPONENTIAL gives 1, LINEAR gives 2.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * NetworkType ordinals from NOT_REQUIRED as 1 to METERED as 5; any constant not listed keeps
     * 0.
     */
    public static final int[] $EnumSwitchMapping$2;
    /**
     * OutOfQuotaPolicy ordinals: RUN_AS_NON_EXPEDITED_WORK_REQUEST gives 1, DROP_WORK_REQUEST
     * gives 2.
     */
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Sizing from values() keeps every ordinal of the loaded enum in range for the lookups.
        int[] states = new int[WorkInfo.State.values().length];
        // Each assignment has its own NoSuchFieldError guard, so a constant absent at runtime
        // leaves only its own slot at 0 instead of failing class initialization.
        try {
            states[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[WorkInfo.State.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[WorkInfo.State.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = states;
        int[] backoffPolicies = new int[BackoffPolicy.values().length];
        try {
            backoffPolicies[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            backoffPolicies[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = backoffPolicies;
        int[] networkTypes = new int[NetworkType.values().length];
        try {
            networkTypes[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkTypes[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkTypes[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkTypes[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            networkTypes[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = networkTypes;
        int[] outOfQuotaPolicies = new int[OutOfQuotaPolicy.values().length];
        try {
            outOfQuotaPolicies[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            outOfQuotaPolicies[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$3 = outOfQuotaPolicies;
    }
}
