/*
 * Converts one Java type to and from JSON, with subclasses supplying only write and read. The
 * final helpers put those two methods behind different sources and sinks: a Writer or String
 * through a new JsonWriter, a Reader or String through a new JsonReader, and a JsonElement tree
 * through JsonTreeWriter and JsonTreeReader. The same adapter code therefore serves both text and
 * trees. The String and tree helpers rethrow IOException as the unchecked JsonIOException, while
 * the Writer and Reader forms let it propagate. nullSafe returns a wrapper that handles JSON null
 * itself before delegating to this adapter.
 */
package json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;

import jsontree.JsonTreeReader;
import jsontree.JsonTreeWriter;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {

  /**
   * Writes one JSON value (an array, object, string, number, boolean or null)
   * for {@code value}.
   *
   * @param out the stream to write the JSON to.
   * @param value the Java object to convert. May be null.
   * @throws IOException if writing fails.
   */
  public abstract void write(JsonWriter out, T value) throws IOException;

  /**
   * Converts {@code value} to a JSON document and writes it to {@code out}.
   *
   * @param out writer to receive JSON text.
   * @param value value to convert to JSON. May be null.
   * @throws IOException if writing fails.
   */
  public final void toJson(Writer out, T value) throws IOException {
    // A new JsonWriter is made for each call, and this method neither flushes nor closes it or
    // out, so the caller owns out.
    write(new JsonWriter(out), value);
  }

  /**
   * Serializes {@code value} to JSON.
   *
   * <p>This is a convenience method that works like {@link #toJson(Writer,Object)}, except that
   * an {@link IOException} is rethrown as a {@link JsonIOException}.
   *
   * @param value value to convert to JSON. May be null.
   * @return JSON document as string.
   */
  public final String toJson(T value) {
    StringWriter stringWriter = new StringWriter();
    try {
      // Any IOException from write is rethrown unchecked, so callers of this form need no try
      // block.
      toJson(stringWriter, value);
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
    return stringWriter.toString();
  }

  /**
   * Converts {@code value} to a JSON tree.
   *
   * @param value the Java object to convert. May be null.
   * @return the converted JSON tree.
   */
  public final JsonElement toJsonTree(T value) {
    try {
      // Each call builds a new tree writer, and the result is whatever jsonWriter.get returns once
      // write has finished.
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * Converts one JSON value (an array, object, string, number, boolean or null)
   * from {@code in} into a Java object. See {@link #fromJson(Reader)} if the
   * source JSON is in a {@link Reader}.
   *
   * @param in the stream to read the JSON from.
   * @return the converted Java object. May be null.
   * @throws IOException if reading fails.
   */
  public abstract T read(JsonReader in) throws IOException;

  /**
   * Converts the JSON read from {@code in} to a Java object.
   *
   * @param in the reader to read the JSON from.
   * @return the converted Java object. May be null.
   * @throws IOException if reading fails.
   */
  public final T fromJson(Reader in) throws IOException {
    // Only one value is read through read; nothing here checks that the input ends after it.
    return read(new JsonReader(in));
  }

  /**
   * Converts {@code json} to a Java object.
   *
   * <p>This is a convenience method that works like {@link #fromJson(Reader)} on a
   * {@link StringReader}.
   *
   * @param json the string from which to read the JSON.
   * @return the converted Java object. May be null.
   * @throws IOException if reading fails.
   */
  public final T fromJson(String json) throws IOException {
    // StringReader reads json from its start, so a null json throws NullPointerException before
    // any parsing.
    return fromJson(new StringReader(json));
  }

  /**
   * Converts {@code jsonTree} to a Java object. Simply delegates to {@link
   * #read(JsonReader)} with a new {@link JsonTreeReader}.
   *
   * @param jsonTree the JSON tree to convert.
   * @return the converted Java object. May be null.
   * @throws JsonIOException if reading the tree fails with an {@link IOException}.
   */
  public final T fromJsonTree(JsonElement jsonTree) {
    try {
      // A tree goes through the same read method as text, so an adapter needs no tree-specific
      // code.
      return read(new JsonTreeReader(jsonTree));
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * Returns a type adapter that writes and reads JSON null for null values and
   * delegates everything else to this adapter.
   *
   * @return the type adapter which is null tolerant.
   */
  public final TypeAdapter<T> nullSafe() {
    return new TypeAdapter<T>() {
      @Override
      public void write(JsonWriter out, T value) throws IOException {
        // Null is written directly as JSON null, so the wrapped write is only ever called with a
        // non-null value.
        if (value == null) {
          out.nullValue();
        } else {
          TypeAdapter.this.write(out, value);
        }
      }

      @Override
      public T read(JsonReader reader) throws IOException {
        // peek does not consume the token; nextNull consumes the null, and any other token is left
        // in place for the wrapped read.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          return null;
        }
        return TypeAdapter.this.read(reader);
      }
    };
  }
}
