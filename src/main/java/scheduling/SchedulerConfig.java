/*
 * Defines per-priority scheduling settings and the retry delay formula. getDefault uses Builder to
 * fill a ConfigValue for each of DEFAULT, HIGHEST and VERY_LOW, then wraps the table in a
 * SchedulerConfigValue. computeDelay reads the entry for one priority and uses the clock so that
 * no delay lands before a minimum timestamp.
 */
package scheduling;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import priority.Priority;
import time.Clock;

public abstract class SchedulerConfig {
    public static abstract class ConfigValue {

        public static abstract class Builder {
            public abstract ConfigValueBuilder setDelta(long delta);
        }

        /**
         * New value builders start with an empty flag set, so a priority carries no constraints
         * unless setFlags is called.
         */
        public static Builder builder() {
            ConfigValueBuilder builder = new ConfigValueBuilder();
            builder.setFlags(Collections.EMPTY_SET);
            return builder;
        }

        public abstract long getDelta();

        public abstract Set getFlags();

        public abstract long getMaxAllowedDelay();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static SchedulerConfig getDefault(Clock clock) {
        Builder builder = builder();
        Priority priority = Priority.DEFAULT;
        // The base deltas are 30000 for DEFAULT, 1000 for HIGHEST and 86400000 for VERY_LOW, and
        // VERY_LOW alone also requires DEVICE_IDLE.
        ConfigValueBuilder delta = ConfigValue.builder().setDelta(30000L);
        delta.setDefaultMaxAllowedDelay();
        builder.configs.put(priority, delta.build());
        Priority priority2 = Priority.HIGHEST;
        ConfigValueBuilder delta2 = ConfigValue.builder().setDelta(1000L);
        delta2.setDefaultMaxAllowedDelay();
        builder.configs.put(priority2, delta2.build());
        Priority priority3 = Priority.VERY_LOW;
        ConfigValueBuilder delta3 = ConfigValue.builder().setDelta(86400000L);
        delta3.setDefaultMaxAllowedDelay();
        delta3.setFlags(Collections.unmodifiableSet(new HashSet(Arrays.asList(JobConstraint.DEVICE_IDLE))));
        builder.configs.put(priority3, delta3.build());
        builder.clock = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Fails if any Priority constant has no entry; with three entries put above, this passes
        // only while Priority has no more than three values.
        if (builder.configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        HashMap configs = builder.configs;
        // The builder's map is replaced, so the returned config holds the only reference to the
        // filled map.
        builder.configs = new HashMap();
        return new SchedulerConfigValue(builder.clock, configs);
    }

    public abstract Clock getClock();

    // Exponential backoff by attempt, at least until minTimestamp and at most the priority's max allowed delay
    public final long computeDelay(Priority priority, long minTimestamp, int attempt) {
        long max;
        // This is negative when minTimestamp has already passed, and then it never raises the
        // result.
        long timeUntilMin = minTimestamp - getClock().getTime();
        // A priority with no entry makes this throw NullPointerException; getDefault guarantees
        // that every priority has an entry.
        ConfigValue configuration = (ConfigValue) getValues().get(priority);
        long delta = configuration.getDelta();
        // max keeps the base of the log denominator at least 2, even for a delta of 0 or 1.
        if (delta > 1) {
            max = delta;
        } else {
            max = 2;
        }
        // For attempt 1 the denominator is log(0), which yields a factor of at most 0 that
        // Math.max lifts to 1. For delta 1000 and attempt 2 the factor is log(10000)/log(1000),
        // about 1.33.
        double log = Math.log(10000.0d) / Math.log(max * (attempt - 1));
        // Example: delta 1000 and attempt 2 give 1000 * 3 * 1.33, about 4000. That is raised to
        // timeUntilMin if timeUntilMin is larger, then cut to the priority's maximum allowed
        // delay.
        return Math.min(Math.max((long) (delta * Math.pow(3.0d, attempt - 1) * Math.max(1.0d, log)), timeUntilMin), configuration.getMaxAllowedDelay());
    }

    public abstract Map getValues();

    public static class Builder {
        public Clock clock;
        public HashMap configs;

        public Builder() {
            this.configs = new HashMap();
        }
    }
}
