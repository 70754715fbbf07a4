/*
 * Source supplying an openable stream, a file name and metadata.
 */
package app.download;

import java.io.InputStream;

/**
 * A named source of stream content.
 */
interface StreamSource {

    InputStream openStream();

    String getFileName();

    jg.a0_2.d_2.b_2 getMetadata();
}
