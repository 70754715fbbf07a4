/*
 * Holds one composable lambda, built when the class loads by s0.c_2.c from
 * CustomTabLambda.INSTANCE with key 1333780544; CustomTabLambda passes that same key to n_2.V.
 */
package photo.picker.ui;

import el.z_2;

import l0.l_2;

import rl.p_2;

import s0.c_2;

public final class CustomTabComposables {
    public static final CustomTabComposables INSTANCE = new CustomTabComposables();

    public static p_2<l_2, Integer, z_2> composableLambda = (p_2<l_2, Integer, z_2>) (p_2) c_2.c(1333780544, false, CustomTabLambda.INSTANCE);

    public final p_2<l_2, Integer, z_2> getComposableLambda() {
        return composableLambda;
    }
}
