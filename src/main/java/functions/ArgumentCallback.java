package functions;

import kotlin.jvm.functions.Function1;

/** A one-argument callback that Java classes implement and Kotlin calls as a function type. */
public interface ArgumentCallback extends Function1<Object, Object> {
}
