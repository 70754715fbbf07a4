/*
 * Builds a box that fills its space, colours it from enabled and passes it a handler that does
 * nothing, then places one c1_2.a child inside it. Every group opened on activeComposer is closed
 * in reverse order at the end. The update scope is given a restart lambda that calls loadingView
 * again with the same inputs.
 */
package app.ui2;

import androidx.compose.foundation.e_2;
import androidx.compose.foundation.layout.o_2;

import b1.d0_2;
import b1.f0_2;

import kotlin.Unit;

import g0.c1_2;

import l0.g2_2;
import l0.i2_2;
import l0.k3_2;
import l0.n_2;
import l0.v_2;
import l0.z1_2;

import o1.w_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingViewKt {

    /**
     * Bit 1 of defaults means the caller left enabled out; it is then treated as true. Bits of
     * changed describe enabled in the range masked by 14.
     */
    public static final void loadingView(boolean enabled, l0.l_2 composer, int changed, int defaults) {
        l0.l_2 activeComposer = composer.q(1225177007);
        // Builds bits: 6 when enabled was defaulted; otherwise, if changed has nothing under mask
        // 14, it adds 4 or 2 depending on activeComposer.c(enabled). With changed 0 and c
        // returning false, bits is 2.
        int defaultBits = defaults & 1;
        int bits = changed;
        if (defaultBits != 0) {
            bits |= 6;
        } else if ((changed & 14) == 0) {
            bits |= (activeComposer.c(enabled) ? 4 : 2) | changed;
        }
        // Skipping needs (bits & 11) == 2 and activeComposer.t(): bits 2 and 6 qualify, since 6 &
        // 11 = 2, while bits 4 gives 0 and always composes.
        if ((bits & 11) == 2 && activeComposer.t()) {
            activeComposer.B();
        } else {
            // The default is applied only after the skip check, so a skipped call never reaches
            // this line; enabledCopy below captures the result for restarts.
            if (defaultBits != 0) {
                enabled = true;
            }
            if (n_2.K()) {
                n_2.V(
                        1225177007,
                        bits,
                        -1,
                        "com.example.core.ui.LoadingView (LoadingView.kt:18)");
            }
            w0.b_2 contentAlignment = w0.b_2.a.c();
            w0.g_2.a_2 modifierCompanion = w0.g_2.b_5;
            // enabled picks the colour passed to c_2.d: the literal when true, d0_2.b.e() when
            // false. LoadingViewLambda.instance goes to e_2.e.
            w0.g_2 boxModifier = androidx.compose.foundation.c_2.d(
                    o_2.f(e_2.e(modifierCompanion, false, null, null, LoadingViewLambda.instance, 7, null), 0.0f, 1, null),
                    enabled ? f0_2.c(4279966491L) : d0_2.b.e(),
                    null, 2, null);
            // The three e(...) calls and s() opened here are closed by the M, N, M, M calls after
            // the child; adding or removing one on either side breaks the pairing.
            activeComposer.e(733328855);
            o1.f0_2 boxMeasurePolicy = androidx.compose.foundation.layout.f_2.h(contentAlignment, false, activeComposer, 6);
            activeComposer.e(-1323940314);
            int compositeKeyHash = l0.i_2.a(activeComposer, 0);
            v_2 localMap = activeComposer.E();
            q1.g_2.a_2 nodeCompanion = q1.g_2.v;
            Function0<q1.g_2> nodeFactory = nodeCompanion.a();
            Function3<i2_2<q1.g_2>, l0.l_2, Integer, Unit> materializer =
                    w_2.b(boxModifier);
            if (!(activeComposer.v() instanceof l0.e_2)) {
                l0.i_2.c();
            }
            activeComposer.s();
            // When n() is true a new node is built from nodeFactory through A; otherwise G() is
            // called instead.
            if (activeComposer.n()) {
                activeComposer.A(nodeFactory);
            } else {
                activeComposer.G();
            }
            l0.l_2 innerComposer = k3_2.a(activeComposer);
            k3_2.c(innerComposer, boxMeasurePolicy, nodeCompanion.c());
            k3_2.c(innerComposer, localMap, nodeCompanion.e());
            Function2 setBlock = nodeCompanion.b();
            // compositeKeyHash is written and passed to setBlock only for a new node or when the
            // stored value differs, so an unchanged hash does no work.
            if (innerComposer.n() || !Intrinsics.areEqual(innerComposer.f(), compositeKeyHash)) {
                innerComposer.I(compositeKeyHash);
                innerComposer.k(compositeKeyHash, setBlock);
            }
            // The materializer from boxModifier runs before the child, so the box's modifier is
            // set up before c1_2.a is added inside it.
            materializer.invoke(i2_2.a(i2_2.b(activeComposer)), activeComposer, 0);
            activeComposer.e(2058660585);
            androidx.compose.foundation.layout.g_2 arrangement = androidx.compose.foundation.layout.g_2.a;
            // The child's modifier gets its own literal colour and a c0.g_2.c shape from 6, then
            // 16 through l_2.i; a second literal colour goes as the next argument.
            c1_2.a(
                    androidx.compose.foundation.layout.l_2.i(
                            androidx.compose.foundation.c_2.c(modifierCompanion, f0_2.c(4279966491L), c0.g_2.c(i2.g_2.o(6))),
                            i2.g_2.o(16)),
                    f0_2.c(4290188644L),
                    0.0f, 0L, 0, activeComposer, 48, 28);
            activeComposer.M();
            activeComposer.N();
            activeComposer.M();
            activeComposer.M();
            if (n_2.K()) {
                n_2.U();
            }
        }
        // y() may return null, in which case no restart lambda is registered.
        g2_2 updateScope = activeComposer.y();
        if (updateScope != null) {
            boolean enabledCopy = enabled;
            // Captures enabledCopy and the original defaults, and sets bit 1 of changed through
            // z1_2.a(changed | 1); changed 0, for example, becomes 1.
            final class LoadingViewRestart extends Lambda implements Function2 {
                LoadingViewRestart() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    restart((l0.l_2) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void restart(l0.l_2 composer, int unused) {
                    loadingView(enabledCopy, composer, z1_2.a(changed | 1), defaults);
                }
            }
            updateScope.a(new LoadingViewRestart());
        }
    }

}
