/*
 * Immutable configuration that combines a header, a size, flags and grid dimensions with an expiry
 * timestamp. The Config accessors return the stored flags and size, and isExpired compares the
 * stored timestamp with one the caller supplies. All fields are public finals set only in the
 * constructor. None of them is checked for null, so the getters can return null.
 */
package config;

/**
 * Configuration with an expiration time
 *
 */
public class ExpiringConfig implements Config {

    /**
     * Long value for time of expiry of the configuration
     */
    public final long timestamp;

    /**
     * Header of the configuration
     */
    public final Header header;

    /**
     * Size value for the configuration
     */
    public final Size2 size;

    /**
     * Flags of the configuration
     */
    public final Flags flags;

    /**
     * int value used for the column count information
     */
    public final int columnCount;

    /**
     * int value used for the row count information
     */
    public final int rowCount;

    /**
     * Constructor for class ExpiringConfig
     *
     * @param timestamp Time of expiry of the configuration
     * @param header Header of the configuration
     * @param size Size value for the configuration
     * @param flags Flags of the configuration
     * @param columnCount int value used for the column count information
     * @param rowCount int value used for the row count information
     */
    public ExpiringConfig(long timestamp, Header header, Size2 size, Flags flags, int columnCount, int rowCount) {
        this.timestamp = timestamp;
        this.header = header;
        this.size = size;
        this.flags = flags;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    @Override
    public Flags getFlags() {
        return this.flags;
    }

    @Override
    public Size2 getSize() {
        return this.size;
    }

    public Header getHeader() {
        return this.header;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Method to check whether the config is expired or not
     * @param timestamp time to compare against
     * @return whether the expiry time lies before the given time
     */
    public boolean isExpired(long timestamp) {
        // Strict comparison: with a stored timestamp of 100, isExpired(100) is false and
        // isExpired(101) is true, so a config stays valid up to and including its expiry instant.
        // Both values must use the same time unit.
        return this.timestamp < timestamp;
    }
}
