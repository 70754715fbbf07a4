/*
 * Composes a toolbar: a back icon, a title and a row of menu icons, each placed through a
 * constraint lambda, over a ThemePalette background with padding. toolbar keeps three objects
 * across recompositions (ref, constraintScope and a Boolean state starting false), gets a measure
 * policy and an onLayout callback from l2.j_2.f, and hands ToolbarContent to w_2.a. ToolbarContent
 * reads refs from constraintScope, attaches the Toolbar*Constraints lambdas and calls onLayout
 * when the scope's revision moves. ToolbarRestart registers a lambda that calls toolbar again with
 * the same arguments.
 */
package app.ui2;

import androidx.compose.foundation.e_2;

import b1.d0_2;

import b2.y_2;

import kotlin.Pair;
import kotlin.Unit;

import g0.s0_2;
import g0.x1_2;

import i2.s_2;

import j0.d_2;

import java.util.List;

import l0.f1_2;
import l0.g2_2;
import l0.i2_2;
import l0.k3_2;
import l0.n_2;
import l0.v_2;
import l0.x2_2;
import l0.z1_2;

import l2.x_2;

import o1.f0_2;
import o1.w_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import v.c0_2;
import v.e0_2;

public final class ToolbarKt {

    /**
     * changed is the caller's bit mask; the title text gets (changed >> 3 & 14), so changed 16
     * contributes 16 >> 3 = 2.
     */
    public static final void toolbar(final w0.g_2 modifier, final String title, final List<MenuItem> menu, final Function0<Unit> onBackPressed, l0.l_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(onBackPressed, "onBackPressed");
        l0.l_2 activeComposer = composer.q(202865341);
        if (n_2.K()) {
            n_2.V(202865341, changed, -1, "com.example.core.ui.Toolbar (Toolbar.kt:30)");
        }
        // The caller's modifier first gets the ThemePalette background through c_2.d; the result
        // then goes to l_2.j with 14 and 12.
        w0.g_2 toolbarModifier =
                androidx.compose.foundation.layout.l_2.j(
                        androidx.compose.foundation.c_2.d(
                                modifier,
                                ThemePalette.instance.getBackground(), null, 2, null),
                        i2.g_2.o(14),
                        i2.g_2.o(12));
        // Opens the group closed by the M() after w_2.a; each e(-3687241)/M() pair inside it
        // caches one object.
        activeComposer.e(-270267587);
        activeComposer.e(-3687241);
        // f() returns the stored slot; when it equals composerCompanion.a() the slot is treated as
        // empty, so a new x_2 is created and stored with I, and later compositions get the same
        // object back.
        Object refValue = activeComposer.f();
        l0.l_2.a_2 composerCompanion = l0.l_2.a;
        if (refValue == composerCompanion.a()) {
            refValue = new x_2();
            activeComposer.I(refValue);
        }
        activeComposer.M();
        // ref is shared by l2.j_2.f and ToolbarSemantics, so both see the same object.
        final x_2 ref = (x_2) refValue;
        activeComposer.e(-3687241);
        Object scopeValue = activeComposer.f();
        if (scopeValue == composerCompanion.a()) {
            scopeValue = new l2.l_2();
            activeComposer.I(scopeValue);
        }
        activeComposer.M();
        // constraintScope is shared with ToolbarContent, which reads its refs and its revision.
        final l2.l_2 constraintScope = (l2.l_2) scopeValue;
        activeComposer.e(-3687241);
        Object stateValue = activeComposer.f();
        if (stateValue == composerCompanion.a()) {
            // The state starts at Boolean.FALSE and is passed to l2.j_2.f as an f1_2.
            stateValue = x2_2.j(Boolean.FALSE, null, 2, null);
            activeComposer.I(stateValue);
        }
        activeComposer.M();
        // component1 becomes the measure policy given to w_2.a; component2 is onLayout, which
        // ToolbarContent calls only when the scope's revision changes while it runs.
        Pair<f0_2, Function0<Unit>> measurePair =
                l2.j_2.f(
                        257,
                        constraintScope,
                        (f1_2) stateValue,
                        ref,
                        activeComposer,
                        4544);
        f0_2 measurePolicy = measurePair.component1();
        final Function0 onLayout = measurePair.component2();
        // Calls l2.z_2.a with ref on the semantics receiver; it is attached to toolbarModifier
        // through u1.o_2.c.
        final class ToolbarSemantics extends Lambda implements Function1 {
            public ToolbarSemantics() {
                super(1);
            }

            public final void apply(u1.x_2 semantics) {
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                l2.z_2.a(semantics, ref);
            }

            @Override
            public Object invoke(Object p1) {
                apply((u1.x_2) p1);
                return Unit.INSTANCE;
            }
        }

        final class ToolbarContent extends Lambda implements Function2 {
            public ToolbarContent() {
                super(2);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((l0.l_2) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }

            /**
             * The skip test parses as ((i & 11) ^ 2) == 0, so it needs i & 11 == 2: i = 2 or 6 may
             * skip, i = 3 gives 1 and never does.
             */
            public final void invoke(l0.l_2 composer, int i) {
                // Skip when nothing changed and the composer allows skipping
                if ((i & 0xb ^ 2) == 0 && composer.t()) {
                    composer.B();
                } else {
                    // revision is read before c() and compared again after every child is added,
                    // so any change to the scope during this pass triggers onLayout.
                    final int revision = constraintScope.b();
                    constraintScope.c();
                    l2.l_2 scope = constraintScope;
                    // backRef, titleRef and menuRef are the first three refs; each goes to scope.d
                    // with its own constraint lambda.
                    l2.l_2.b_2 refs = scope.f();
                    final l2.f_2 backRef = refs.a();
                    final l2.f_2 titleRef = refs.b();
                    final l2.f_2 menuRef = refs.c();
                    w0.g_2.a_2 modifierCompanion = w0.g_2.b_5;
                    // The back constraint is rebuilt only when P(titleRef) reports a change or the
                    // slot is empty; it is keyed on titleRef because ToolbarNavConstraints
                    // captures that ref.
                    composer.e(1157296644);
                    boolean titleChanged = composer.P(titleRef);
                    Object backConstraint = composer.f();
                    if (titleChanged || backConstraint == l0.l_2.a.a()) {
                        backConstraint = new ToolbarNavConstraints(titleRef);
                        composer.I(backConstraint);
                    }
                    composer.M();
                    w0.g_2 backModifier = scope.d(modifierCompanion, backRef, (Function1) backConstraint);
                    composer.e(1157296644);
                    // Keyed on onBackPressed, so a new callback from the caller yields a new
                    // ToolbarBackAction instead of one still holding the old callback.
                    boolean clickChanged = composer.P(onBackPressed);
                    Object backAction = composer.f();
                    if (clickChanged || backAction == l0.l_2.a.a()) {
                        backAction = new ToolbarBackAction(onBackPressed);
                        composer.I(backAction);
                    }
                    composer.M();
                    w0.g_2 backClickable = e_2.e(backModifier, false, null, null, (Function0) backAction, 7, null);
                    f1.e_2 backIcon = d_2.a(h0.a_2.b_2.a);
                    d0_2.a_2 palette = d0_2.b;
                    s0_2.b(backIcon, "Back button", backClickable, palette.g(), composer, 3120, 0);
                    // ToolbarTitleConstraints captures nothing, so its shared instance is used
                    // directly without caching.
                    w0.g_2 titleModifier = scope.d(modifierCompanion, titleRef, ToolbarTitleConstraints.instance);
                    // Flags are 200064 ORed with the caller's bits; changed 16 adds 2, giving
                    // 200066.
                    x1_2.b(title, titleModifier, palette.g(), s_2.c(17), null, y_2.r.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064 | (changed >> 3 & 14), 0, 131024);
                    composer.e(1157296644);
                    // Also keyed on titleRef, since ToolbarMenuConstraints captures it too.
                    boolean menuChanged = composer.P(titleRef);
                    Object menuConstraint = composer.f();
                    if (menuChanged || menuConstraint == l0.l_2.a.a()) {
                        menuConstraint = new ToolbarMenuConstraints(titleRef);
                        composer.I(menuConstraint);
                    }
                    composer.M();
                    w0.g_2 actionsModifier = scope.d(modifierCompanion, menuRef, (Function1) menuConstraint);
                    w0.b_2.c_2 rowAlignment = w0.b_2.a.e();
                    // Menu icons are spaced by i2.g_2.o(12) through v.a_2.a.o and aligned by
                    // w0.b_2.a.e().
                    v.a_2.e_2 rowArrangement = v.a_2.a.o(i2.g_2.o(12));
                    composer.e(693286680);
                    f0_2 rowPolicy = c0_2.a(rowArrangement, rowAlignment, composer, 54);
                    composer.e(-1323940314);
                    int keyHash = l0.i_2.a(composer, 0);
                    v_2 localMap = composer.E();
                    q1.g_2.a_2 nodeCompanion = q1.g_2.v;
                    Function0<q1.g_2> nodeFactory = nodeCompanion.a();
                    Function3<i2_2<q1.g_2>, l0.l_2, Integer, Unit> materializer =
                            w_2.b(actionsModifier);
                    if (!(composer.v() instanceof l0.e_2)) {
                        l0.i_2.c();
                    }
                    composer.s();
                    if (composer.n()) {
                        composer.A(nodeFactory);
                    } else {
                        composer.G();
                    }
                    l0.l_2 innerComposer = k3_2.a(composer);
                    k3_2.c(innerComposer, rowPolicy, nodeCompanion.c());
                    k3_2.c(innerComposer, localMap, nodeCompanion.e());
                    Function2 setBlock = nodeCompanion.b();
                    // As in the node setup above, keyHash is written and passed to setBlock only
                    // for a new node or when the stored value differs.
                    if (innerComposer.n() || !Intrinsics.areEqual(innerComposer.f(), keyHash)) {
                        innerComposer.I(keyHash);
                        innerComposer.k(keyHash, setBlock);
                    }
                    materializer.invoke(i2_2.a(i2_2.b(composer)), composer, 0);
                    composer.e(2058660585);
                    e0_2 rowScope = e0_2.a;
                    composer.e(-1698896859);
                    // One icon per MenuItem in list order, and an empty menu gives an empty row;
                    // each gets its own ToolbarMenuItemAction, so a click reaches that item's
                    // onClick with the item itself.
                    for (final MenuItem item : menu) {
                        w0.g_2 itemModifier = e_2.e(w0.g_2.b_5, false, null, null, new ToolbarMenuItemAction(item), 7, null);
                        s0_2.a(item.getIcon(), "", itemModifier, d0_2.b.g(), composer, 3128, 0);
                    }
                    // Closes in reverse order of opening: the loop group, 2058660585, the node
                    // started by s(), -1323940314 and 693286680.
                    composer.M();
                    composer.M();
                    composer.N();
                    composer.M();
                    composer.M();
                    // onLayout runs only when constraintScope.b() moved during this pass.
                    if (constraintScope.b() != revision) {
                        onLayout.invoke();
                    }
                }
            }
        }

        // w_2.a gets the modifier with semantics attached, the content wrapped by s0.c_2.b under
        // key -819894182, and the measure policy from l2.j_2.f.
        w_2.a(
                u1.o_2.c(toolbarModifier, false, new ToolbarSemantics(), 1, null),
                (Function2) s0.c_2.b(
                        activeComposer, -819894182, true, new ToolbarContent()),
                measurePolicy,
                activeComposer,
                48,
                0);
        activeComposer.M();
        if (n_2.K()) {
            n_2.U();
        }
        // y() may return null; otherwise the restart lambda calls toolbar with the same captured
        // arguments and changed | 1.
        g2_2 updateScope = activeComposer.y();
        if (updateScope != null) {
            final class ToolbarRestart extends Lambda implements Function2 {
                ToolbarRestart() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    restart((l0.l_2) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void restart(l0.l_2 composer, int i) {
                    ToolbarKt.toolbar(modifier, title, menu, onBackPressed, composer, z1_2.a(changed | 1));
                }
            }

            updateScope.a(new ToolbarRestart());
        }
    }


}
