/*
 * Builds a clickable modifier whose onClick is routed through a ClickThrottle, so repeated taps
 * within the throttle period are dropped. safeClickable hands the modifier to f_2.a together with
 * two lambdas. One reports the arguments under their names, and the other is a factory. The
 * factory fetches or creates a ThrottledClickHandler and an interaction source from the consumer.
 * It then passes both to e_2.b, with ThrottledOnClick wrapping onClick. safeClickable$default
 * fills in omitted arguments from a bitmask.
 */
package app.ui.safeclick;

import androidx.compose.foundation.e_2;
import androidx.compose.ui.platform.d1_2;
import androidx.compose.ui.platform.f1_2;

import el.z_2;

import l0.n_2;

import rl.a_2;
import rl.l_2;
import rl.q_2;

import s.v_2;
import s.x_2;

import kotlin.jvm.internal.Intrinsics;

import u.m_2;

import u1.i_2;

import w0.f_2;
import w0.g_2;

public final class SafeClickKt {
    // Default throttle period in milliseconds.
    private static long throttleMillis = 1000L;

    /**
     * ClickThrottleDefaults reads this whenever bit 0 is set, which is how every safeClickable
     * click gets its 1000 ms period.
     */
    public static final long getThrottleMillis() {
        return throttleMillis;
    }

    /**
     * The receiver is only passed to p_2.h. Each call returns a new ThrottledClickHandler with its
     * own lastClickTime, so throttling across clicks depends on reusing the returned instance.
     */
    public static final ClickThrottle createThrottle(ClickThrottle.Companion receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return new ThrottledClickHandler();
    }

    /**
     * Creates a clickable modifier whose clicks are throttled.
     *
     * @param enabled          Whether the click event is enabled. Default is true.
     * @param onClickLabel     The label for the click event. Default is null.
     * @param role             The role for the click event. Default is null.
     * @param onClick          The callback to be invoked when a click is not throttled.
     */
    public static final g_2 safeClickable(g_2 modifier, boolean enabled, String onClickLabel,
                                          i_2 role, a_2<z_2> onClick) {
        Intrinsics.checkNotNullParameter(modifier, "$this$safeClickable");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The lambda that reports the name "clickable" and the four arguments is built only when
        // d1_2.c() is true. Otherwise d1_2.a() is passed in its place.
        return f_2.a(modifier, d1_2.c() ? new l_2() {
            public final void invoke(f1_2 $this$null) {
                Intrinsics.checkNotNullParameter($this$null, "$this$null");
                $this$null.b("clickable");
                $this$null.a().b("enabled", enabled);
                $this$null.a().b("onClickLabel", onClickLabel);
                $this$null.a().b("role", role);
                $this$null.a().b("onClick", onClick);
            }

            @Override
            public Object p(Object obj) {
                invoke((f1_2) obj);
                return z_2.a;
            }
        } : d1_2.a(), new q_2() {
            @Override
            public Object X(Object o1, Object o2, Object o3) {
                return invoke((g_2) o1,
                        (l0.l_2) o2,
                        ((Number) o3).intValue());
            }

            public final g_2 invoke(g_2 $this$composed,
                                    l0.l_2 consumer,
                                    int action) {
                Intrinsics.checkNotNullParameter($this$composed, "$this$composed");
                // Each consumer.e call in this lambda is matched by a later consumer.M call,
                // nested in this order, so adding or skipping a step must keep the pairs balanced.
                // The n_2.V call here and the n_2.U call at the end both run only when n_2.K() is
                // true.
                consumer.e(-1983381095);
                if (n_2.K())
                    n_2.V(-1983381095, action, -1,
                            "com.calridor.core.ui.utils.safeClickable.<anonymous> (SafeClick.kt:27)");

                consumer.e(-492369756);
                // The throttle holds lastClickTime, so it must be the same object across calls. A
                // new ThrottledClickHandler is made and handed to consumer.I only when
                // consumer.f() returns the same object as consumer2.a().
                Object interaction = consumer.f();
                l0.l_2.a_2 consumer2 = l0.l_2.a;
                if (interaction == consumer2.a()) {
                    interaction = createThrottle(ClickThrottle.Default);
                    consumer.I(interaction);
                }
                consumer.M();
                final ClickThrottle throttle = (ClickThrottle) interaction;
                g_2.a_2 it = g_2.b_5;
                final v_2 context = consumer.w(x_2.a());
                consumer.e(-492369756);
                // Same fetch-or-create step, this time for the interaction source passed to e_2.b.
                Object interactionSource = consumer.f();
                if (interactionSource == consumer2.a()) {
                    interactionSource = u.l_2.a();
                    consumer.I(interactionSource);
                }
                consumer.M();
                // A new ThrottledOnClick is created on every run. It only forwards to the reused
                // throttle, so it does not reset the throttle's state.
                g_2 result = e_2.b(it, (m_2) interactionSource, context, enabled, onClickLabel, role, new ThrottledOnClick(throttle, onClick));
                if (n_2.K()) {
                    n_2.U();
                }
                consumer.M();
                return result;
            }
        });
    }

    /**
     * Bits of ignored select defaults: 1 sets enabled to true, 2 clears onClickLabel and 4 clears
     * role. mask is not read. For example, ignored 6 keeps enabled as passed and nulls the label
     * and role. onClick has no default.
     */
    public static g_2 safeClickable$default(g_2 modifier, boolean enabled, String onClickLabel,
                                            i_2 role, a_2 onClick,
                                            int ignored, Object mask) {
        if ((ignored & 1) != 0) {
            enabled = true;
        }
        if ((ignored & 2) != 0) {
            onClickLabel = null;
        }
        if ((ignored & 4) != 0) {
            role = null;
        }
        return safeClickable(modifier, enabled, onClickLabel, role, onClick);
    }
}
