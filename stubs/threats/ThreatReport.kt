/*
 * Stand-in for the runtime-protection SDK's threat report (not served): which threat a check
 * reported. The SDK's stand-in (stubs/g4, stubs/com/zallador/talsec/security) reports none itself.
 */
package threats

class ThreatReport(val threat: String)
