/*
 * Wraps one Boolean, Number or String as a leaf of a JSON tree and converts it on request. Every
 * constructor rejects null, so the runtime type of value decides what each accessor does. The
 * numeric getters use a stored Number directly and otherwise parse the string form, which fails
 * for booleans. equals and hashCode treat the five integral boxed types by their long value and
 * other numbers by their double value, so an Integer and a Long holding the same number compare
 * equal.
 */
package json;

import java.math.BigInteger;
import java.util.Objects;

import jsonutil.LazilyParsedNumber;

/**
 * A JSON primitive value, backed by a {@link Boolean}, a {@link Number}
 * or a {@link String}.
 */
public final class JsonPrimitive extends JsonElement {

  /**
   * Holds exactly one of Boolean, Number or String; all three constructors reject null, so it is
   * never null once an instance exists.
   */
  private final Object value;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public JsonPrimitive(Boolean bool) {
    Objects.requireNonNull(bool);
    value = bool;
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with.
   */
  public JsonPrimitive(Number number) {
    Objects.requireNonNull(number);
    value = number;
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with.
   */
  public JsonPrimitive(String string) {
    Objects.requireNonNull(string);
    value = string;
  }

  @Override
  public boolean getAsBoolean() {
    // A number or string goes through its string form, so Integer 1 gives "1", which parseBoolean
    // turns into false.
    if (isBoolean()) {
      return ((Boolean) value).booleanValue();
    } else {
      // Check to see if the value as a String is "true" in any case.
      return Boolean.parseBoolean(getAsString());
    }
  }

  @Override
  public int getAsInt() {
    // A Number is narrowed with intValue, so a Long of 4294967297 gives 1; a string such as "1.5"
    // or a boolean's "true" makes parseInt throw NumberFormatException.
    return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  /**
   * Only these five boxed types count as integral; a Double or LazilyParsedNumber holding 3.0 is
   * compared by double value instead.
   */
  private static boolean isIntegral(JsonPrimitive primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    /*
     * Primitives backed by an integral type (Byte, Short, Integer, Long,
     * BigInteger) are equal if their long values are equal. Other numbers
     * are equal if their double values are equal, and everything else is
     * compared with equals().
     */
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }
    // Integer 5 and Long 5 both give 5L here and are equal, though their boxed equals would say
    // no.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // Mixed number types land here, for example Integer 1 against Double 1.0 compare as 1.0 == 1.0
    // and are equal.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      // NaN is treated as equal to NaN.
      double b = other.getAsNumber().doubleValue();
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // A string never equals a number, even "1" against 1, because String.equals rejects a
    // non-string argument.
    return value.equals(other.value);
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // Folds the upper and lower 32 bits of the long together; for 5L the upper half is zero and
      // the hash is 5.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      // Non-integral numbers hash on the IEEE bit pattern of their double value, folded to 32 bits
      // the same way.
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  @Override
  public String getAsString() {
    if (isString()) {
      return (String) value;
    } else if (isNumber()) {
      // A Number's own toString is used, so a Double 1.0 gives "1.0" and an Integer 1 gives "1".
      return getAsNumber().toString();
    } else if (isBoolean()) {
      return ((Boolean) value).toString();
    } else {
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }

  public double getAsDouble() {
    // A string such as "abc" throws NumberFormatException, and a boolean fails the same way since
    // "true" does not parse.
    return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
  }

  public long getAsLong() {
    return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  /**
   * Convenience method to check if a primitive is a boolean.
   *
   * @return true if this primitive is a boolean, false otherwise.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  public Number getAsNumber() {
    if (value instanceof String) {
      // A new LazilyParsedNumber is created on every call rather than stored, so repeated calls
      // return distinct objects.
      return new LazilyParsedNumber((String) value);
    } else if (value instanceof Number) {
      return (Number) value;
    } else {
      // Only a boolean primitive reaches this branch.
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
  }

  /**
   * Convenience method to check if a member is a Number. If true, the Number can be retrieved
   * using {@link #getAsNumber}.
   *
   * @return true if this element is of type Number, false otherwise.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }

  /**
   * Convenience method to check if a primitive is a String.
   *
   * @return true if this primitive is a String, false otherwise.
   */
  public boolean isString() {
    return value instanceof String;
  }
}
