package com.telnetro.readingsystem.exception

/** No encryption method could decrypt a resource. */
class DecryptionFailException : TelnetroException("The resource could not be decrypted")
