/*
 * Build-time settings of the app: releaseBuild marks a release build, whose developer mode stays
 * off; analyticsEnabled turns analytics reporting on.
 */
package config;

public final class AppConfig {
    public static final boolean releaseBuild = true;
    public static final boolean analyticsEnabled = true;

    private AppConfig() {
    }
}
