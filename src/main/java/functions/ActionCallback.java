package functions;

import kotlin.jvm.functions.Function0;

/** A no-argument callback that Java classes implement and Kotlin calls as a function type. */
public interface ActionCallback extends Function0<Object> {
}
