/*
 * The header of a config, which ExpiringConfig carries and hands back through getHeader.
 */
package config;

public final class Header {
}
