/*
 * Stand-in for androidx.appcompat.content.res.AppCompatResources (AppCompat, an Android library):
 * a drawable resource loaded through the platform, without AppCompat's vector compatibility.
 */
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
