package app.signal

/** Base of the raw data that a signal provider reads from the device (installed apps, ...). */
public abstract class RawDataBase
