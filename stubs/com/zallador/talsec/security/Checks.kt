/*
 * Stand-in for the runtime-protection SDK's check classes (not served; the code names them only by
 * their R8 names), beside the SDK's stand-in in stubs/g4 and store's H0_2: like those, every check
 * here detects nothing, so each one reports a finding with nothing detected. e_2.a_2 is the SDK's
 * task that runs one check (app/listeners/CallbackDispatcher cases 15-24 are such tasks), b0_2 its
 * threat reporter (app/callbacks/SwitchCallback kind 23).
 */
package com.zallador.talsec.security

import android.content.Context
import threats.ThreatReport

/** One check's result; the stand-in's checks never detect their threat. */
class Q_2(val detected: Boolean = false)

class e_2 {
    /** A task that runs one check and returns its result. */
    interface a_2 {
        fun run(): Q_2
    }
}

/** Checks a named value (the package or file the SDK looks for). */
class G0_2 {
    fun d(name: String): Q_2 = Q_2()
}

class J0_2 {
    fun d(context: Context): Q_2 = Q_2()
}

class U_2 {
    fun d(context: Context): Q_2 = Q_2()
}

class W_2 {
    fun d(context: Context): Q_2 = Q_2()
}

class X_2 {
    fun d(context: Context): Q_2 = Q_2()
}

class a_2 {
    fun d(context: Context): Q_2 = Q_2()
}

class h0_2 {
    fun e(context: Context): Q_2 = Q_2()
}

class p0_2 {
    fun f(context: Context): Q_2 = Q_2()
}

class t1_2 {
    fun o(context: Context): Q_2 = Q_2()
}

class u0_2 {
    fun d(context: Context): Q_2 = Q_2()
}

class w1_2 {
    fun d(context: Context): Q_2 = Q_2()
}

/** The SDK's threat reporter; the stand-in keeps the reports it is handed. */
class b0_2 {
    val reports = mutableListOf<ThreatReport>()

    companion object {
        @JvmStatic
        fun a(reporter: b0_2, report: ThreatReport): Boolean = reporter.reports.add(report)
    }
}
