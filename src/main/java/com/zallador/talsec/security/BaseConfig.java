package com.zallador.talsec.security;

/** The SDK's configuration type; its decoded configuration (IsBeforeLocatorContinuation) is one. */
public interface BaseConfig {
}
