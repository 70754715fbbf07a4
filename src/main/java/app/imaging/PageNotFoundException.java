/*
 * Exception whose message is always "Page not found".
 */
package app.imaging;

public final class PageNotFoundException extends Exception {

    public PageNotFoundException() {
        super("Page not found");
    }
}
