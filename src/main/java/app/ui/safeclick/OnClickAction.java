/*
 * Wraps a click callback as the action a ClickThrottle runs. D() calls the wrapped onClick and
 * returns z_2.a.
 */
package app.ui.safeclick;

import el.z_2;

import rl.a_2;

import sl.q_2;

/**
 * Forwards to the wrapped click callback.
 */
final class OnClickAction extends q_2 implements a_2 {
    final a_2<z_2> onClick;

    OnClickAction(a_2<z_2> onClick) {
        super(0);
        this.onClick = onClick;
    }

    @Override 
    public Object D() {
        invokeClick();
        return z_2.a;
    }

    public final void invokeClick() {
        onClick.D();
    }
}
