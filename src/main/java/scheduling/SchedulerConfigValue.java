/*
 * Immutable SchedulerConfig that holds a clock and a map from each priority to its ConfigValue;
 * both are required and are checked for null at construction. equals accepts any SchedulerConfig
 * and compares the clock and the map, and hashCode combines the same two fields.
 */
package scheduling;

import java.util.Map;

import priority.Priority;
import time.Clock;

public final class SchedulerConfigValue extends SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, SchedulerConfig.ConfigValue> values;

    /**
     * The checks run clock first, so a null clock is reported even when the map is null too. The
     * map is kept as passed and is not copied.
     */
    public SchedulerConfigValue(Clock clock, Map map) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (map == null) {
            throw new NullPointerException("Null values");
        }
        this.values = map;
    }

    @Override // scheduling.SchedulerConfig
    public final Clock getClock() {
        return this.clock;
    }

    @Override // scheduling.SchedulerConfig
    public final Map<Priority, SchedulerConfig.ConfigValue> getValues() {
        return this.values;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof SchedulerConfig)) {
                return false;
            }
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (!this.clock.equals(schedulerConfig.getClock()) || !this.values.equals(schedulerConfig.getValues())) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Computes (clock hash ^ 1000003) * 1000003, then XORs the result with the map's hash,
        // using the same two fields that equals compares.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    public final String toString() {
        return "SchedulerConfig{clock=" + String.valueOf(this.clock) + ", values=" + String.valueOf(this.values) + "}";
    }
}
