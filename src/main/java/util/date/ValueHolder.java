/*
 * Holds one value of type T, set once in the constructor.
 */
package util.date;

public class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value) {
        super();
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
