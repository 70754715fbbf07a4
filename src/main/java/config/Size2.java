/*
 * Immutable width and height pair used as a Config's size; nothing checks the range, so zero or
 * negative values are stored as given.
 */
package config;

/**
 * Width and height pair.
 */
public class Size2 {

    /**
     * int width value
     */
    public final int width;

    /**
     * int height value
     */
    public final int height;

    /**
     * Class constructor to create the size object
     * @param width the width
     * @param height the height
     */
    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
