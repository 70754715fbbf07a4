package config;

/**
 * Configuration exposing flags and a size.
 */
public interface Config {

    /**
     * Get flags inside the config
     * @return flag
     */
    public Flags getFlags();

    /**
     * Get the size inside the config
     * @return size
     */
    public Size2 getSize();

}
