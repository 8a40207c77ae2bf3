/*
 * Value object for one priority's scheduling settings: a base delay delta, an upper bound
 * maxAllowedDelay, and a set of JobConstraint flags. equals accepts any ConfigValue with equal
 * delta, equal maxAllowedDelay and an equal flag set.
 */
package scheduling;

import java.util.Set;

public final class ConfigValueImpl extends SchedulerConfig.ConfigValue {
    public final long delta;
    public final Set<JobConstraint> flags;
    public final long maxAllowedDelay;

    /**
     * The arguments come in the order delta, maxAllowedDelay, flags. The set is stored as given,
     * and equals, hashCode and toString all read it, so a null set makes equals and hashCode
     * throw.
     */
    public ConfigValueImpl(long delta, long maxAllowedDelay, Set set) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = set;
    }

    @Override // scheduling.SchedulerConfig.ConfigValue
    public final long getDelta() {
        return this.delta;
    }

    @Override // scheduling.SchedulerConfig.ConfigValue
    public final Set getFlags() {
        return this.flags;
    }

    @Override // scheduling.SchedulerConfig.ConfigValue
    public final long getMaxAllowedDelay() {
        return this.maxAllowedDelay;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig.ConfigValue) {
            SchedulerConfig.ConfigValue configValue = (SchedulerConfig.ConfigValue) obj;
            if (this.delta == configValue.getDelta() && this.maxAllowedDelay == configValue.getMaxAllowedDelay() && this.flags.equals(configValue.getFlags())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        // Each long is folded to an int by XORing its high and low 32 bits; for delta = 30000 the
        // high half is 0, so the fold gives 30000. That value then goes through the same ^ 1000003
        // and * 1000003 mixing as the next field, and the flag set's hash is XORed in last.
        return ((((((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003) ^ ((int) (maxAllowedDelay ^ (maxAllowedDelay >>> 32)))) * 1000003) ^ this.flags.hashCode();
    }

    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + String.valueOf(this.flags) + "}";
    }
}
