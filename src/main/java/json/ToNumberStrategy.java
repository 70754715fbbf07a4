/*
 * Declares how a JSON number read from a JsonReader becomes a Java Number.
 */
package json;

import java.io.IOException;

import jsonstream.JsonReader;

/**
 * Strategy for reading a JSON number from a {@link JsonReader}.
 */
public interface ToNumberStrategy {

  Number readNumber(JsonReader in) throws IOException;
}
