/*
 * Abstract activity base that passes its layout resource id to the AppCompatActivity constructor.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ThemedBase extends AppCompatActivity {
    public ThemedBase(int layoutId) {
        super(layoutId);
    }
}
