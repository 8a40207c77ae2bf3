package com.telnetro.core.io;

import com.telnetro.core.io.base.ResourceMetadata;
import java.io.IOException;
import java.io.InputStream;

/**
 * One fetched resource: its metadata and its body, read once as bytes or as a stream.
 */
public interface ResourceResponse {

    ResourceMetadata getMetadata();

    byte[] asBytes() throws IOException;

    InputStream asInputStream() throws IOException;

    /** Releases the body without reading it. */
    void abort() throws IOException;
}
