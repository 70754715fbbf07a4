/*
 * Sets up a route's content with slide and fade transitions. composableWithAnimation builds four
 * transition objects and a wrapped content renderer and hands them, with the route and argument
 * list, to ea.a_2.b. composableWithAnimation$default first fills in any omitted arguments. The
 * slide transitions capture the offsets, and all four transitions build their spec from the same
 * j_2.i(300, ...) call, so changing one call leaves the others as they were.
 */
package app.navigation;

import el.z_2;

import java.util.List;

import l0.l_2;
import l0.n_2;

import q.j_2;
import q.t_2;

import r.d1_2;

import rl.r_2;

import s3.s_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

public final class AnimatedNavigation {

    // Fills in the default for every argument whose bit is set in the mask.
    public static void composableWithAnimation$default(s_2 graphBuilder, String route, int initialOffset, int targetOffset, List list, r_2 content, int mask, Object marker) {
        // Bit 2 selects initialOffset, bit 4 selects targetOffset and bit 8 selects the argument
        // list. Bit 1 is never tested, so route and content are always used as passed. Mask 6, for
        // example, replaces both offsets but keeps the given list.
        if ((mask & 2) != 0) {
            initialOffset = q.f_2.a_2.a.c();
        }
        if ((mask & 4) != 0) {
            targetOffset = q.f_2.a_2.a.d();
        }
        if ((mask & 8) != 0) {
            list = fl.q_2.m();
        }
        composableWithAnimation(graphBuilder, route, initialOffset, targetOffset, list, content);
    }

    public static final void composableWithAnimation(final s_2 animatedComposable, final String route, final int initialOffset, final int targetOffset, List<s3.d_2> list, final r_2<? super j_2, ? super s3.h_2, ? super l_2, ? super Integer, z_2> content) {
        Intrinsics.checkNotNullParameter(animatedComposable, "$this$animatedComposable");
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(list, "arguments");
        Intrinsics.checkNotNullParameter(content, "content");
        // Captures initialOffset, which is why the parameter is final, and passes it to q.f_2.a
        // with the shared spec.
        final class SlideInTransition extends q_2<q.r_2> implements rl.l_2<q.f_2<s3.h_2>, q.r_2> {
            SlideInTransition() {
                super(1);
            }

            @Override
            public final q.r_2 p(q.f_2<s3.h_2> $this$composable) {
                Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
                d1_2 spec = r.j_2.i(300, 0, null, 6, null);
                return q.f_2.a($this$composable, initialOffset, spec, null, 4, null);
            }
        }
        final class SlideOutTransition extends q_2<t_2> implements rl.l_2<q.f_2<s3.h_2>, t_2> {
            SlideOutTransition() {
                super(1);
            }

            @Override
            public final t_2 p(q.f_2<s3.h_2> $this$composable) {
                Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
                d1_2 spec = r.j_2.i(300, 0, null, 6, null);
                return q.f_2.c($this$composable, targetOffset, spec, null, 4, null);
            }
        }
        final class AnimatedContent extends q_2 implements r_2 {
            AnimatedContent() {
                super(4);
            }

            public final void render(j_2 $this$composable, s3.h_2 backStack, l_2 composer, int changed) {
                Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
                Intrinsics.checkNotNullParameter(backStack, "backStack");
                // Trace markers around the composed content.
                if (n_2.K()) {
                    n_2.V(728986259, changed, -1,
                            "com.calridor.core.navigation.animatedComposable.<anonymous> (NavigationComposable.kt:47)");
                }
                // Forwards the scope, back stack entry and composer unchanged to the caller's
                // content. The key 728986259 given to n_2.V matches the one passed to s0.c_2.c
                // below.
                content.k0($this$composable, backStack, composer, 72);
                if (n_2.K()) {
                    n_2.U();
                }
            }

            @Override
            public Object k0(Object scope, Object entry, Object composer, Object changed) {
                render((j_2) scope, (s3.h_2) entry, (l_2) composer, ((Number) changed).intValue());
                return z_2.a;
            }
        }
        // Arguments are positional. SlideInTransition and ExitFadeTransition both yield q.r_2,
        // while EnterFadeTransition and SlideOutTransition both yield q.t_2, so swapping them
        // changes which animation fills each slot.
        ea.a_2.b(animatedComposable, route, list, null, new SlideInTransition(), EnterFadeTransition.INSTANCE, ExitFadeTransition.INSTANCE, new SlideOutTransition(), s0.c_2.c(728986259, true, new AnimatedContent()), 4, null);
    }
}
