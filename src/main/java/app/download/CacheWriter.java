/*
 * Copies each source's stream into a gzip-compressed file, named by the source, inside one
 * directory. writeAll opens each stream, hands it to writeGzip and always closes it afterwards.
 * writeGzip owns only the output file stream it creates.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Writes the stream of each source gzip-compressed into a file in the given directory.
 */
class CacheWriter {

    /**
     * Does nothing for a null stream. The caller keeps ownership of in and must close it.
     */
    private static void writeGzip(InputStream in, File to) throws IOException {
        if (in == null) {
            return;
        }

        byte[] buffer = new byte[8192];
        int len;
        GZIPOutputStream out = null;
        try {
            out = new GZIPOutputStream(new FileOutputStream(to));

            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // finish writes the gzip trailer before the output is closed in the finally block.
            out.finish();
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    static void writeAll(final File destinationDir, final List<StreamSource> sources) {
        for (final StreamSource source : sources) {
            InputStream inputStream = null;
            try {
                // An IOException from opening or writing one source is caught, so the loop goes on
                // to the next source. A null stream is skipped, so no file is created for it.
                inputStream = source.openStream();
                if (inputStream != null) {
                    writeGzip(inputStream, new File(destinationDir, source.getFileName()));
                }
            } catch (IOException e) {
            } finally {
                StreamUtils.closeQuietly(inputStream);
            }
        }
    }
}
