/*
 * Renders a selectable photo tile in two variants. PhotoItem and UnsplashPhotoItem each build a
 * clickable root that passes the photo to toggleSelection, and each remembers a constraint state,
 * a scope and a boolean holder. They hand j_2.f's measure policy and a content lambda to w_2.a.
 * That content places ThumbnailImageHolder, a checkbox box and, in the Unsplash variant, an
 * optional description, using this package's constraint classes; it compares the scope's b()
 * before and after composing to decide whether to run j_2.f's second value. ThumbnailImageHolder
 * shows an ImageView that loads the thumbnail, followed by an overlay box. Each function registers
 * a Restart that calls it again.
 */
package photo.picker.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.compose.foundation.e_2;

import b1.d0_2;

import b2.y_2;

import el.o_2;
import el.z_2;

import g0.s0_2;
import g0.x1_2;

import i2.s_2;

import l0.f1_2;
import l0.g2_2;
import l0.i2_2;
import l0.i_2;
import l0.k3_2;
import l0.n_2;
import l0.v_2;
import l0.x2_2;
import l0.z1_2;

import l2.f_2;
import l2.j_2;
import l2.x_2;

import app.photo.model.Photo;

import o1.f0_2;
import o1.w_2;

import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

import w0.g_2;

public final class PhotoItemKt {
    /**
     * Works through the composer returned by composer.q(121346930) and emits one w_2.a node, whose
     * content and semantics lambdas close over photo, selected, changed and the remembered objects
     * below.
     */
    public static final void PhotoItem(final Photo photo, final boolean selected, final l_2<? super Photo, z_2> toggleSelection, l0.l_2 composer, final int changed) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(toggleSelection, "toggleSelection");
        l0.l_2 startRestartGroup = composer.q(121346930);
        if (n_2.K()) {
            n_2.V(121346930, changed, -1, "com.example.image.picker.ui.PhotoItem (PhotoItem.kt:32)");
        }
        // Click handler: D() calls toggleSelection.p with the captured photo, so every click
        // reports the Photo this call received; a later call with another photo builds a new
        // handler.
        final class ToggleAction extends q_2 implements rl.a_2 {
            ToggleAction() {
                super(0);
            }

            @Override
            public Object D() {
                toggle();
                return z_2.a;
            }

            public final void toggle() {
                toggleSelection.p(photo);
            }
        }
        // This modifier is later wrapped by u1.o_2.c together with ConstraintSemantics and becomes
        // the root modifier of the w_2.a node.
        g_2 clickable = e_2.e(g_2.b_5, false, null, null, new ToggleAction(), 7, null);
        startRestartGroup.e(-270267587);
        startRestartGroup.e(-3687241);
        // Remembered-value pattern, used three times: f() is compared with companion.a(), and only
        // on a match is a new object built and stored with I(). Otherwise the stored object is
        // reused, so the state, scope and holder keep their identity across repeated calls.
        Object rememberedValue = startRestartGroup.f();
        l0.l_2.a_2 companion = l0.l_2.a;
        if (rememberedValue == companion.a()) {
            rememberedValue = new x_2();
            startRestartGroup.I(rememberedValue);
        }
        startRestartGroup.M();
        // constraintLayoutState is shared by the measure policy from j_2.f and by
        // ConstraintSemantics, which hands it to l2.z_2.a.
        x_2 constraintLayoutState = (x_2) rememberedValue;
        startRestartGroup.e(-3687241);
        Object rememberedValue2 = startRestartGroup.f();
        if (rememberedValue2 == companion.a()) {
            rememberedValue2 = new l2.l_2();
            startRestartGroup.I(rememberedValue2);
        }
        startRestartGroup.M();
        // This single scope is used by j_2.f, by ConstraintContent for its refs and constrain
        // modifiers, and by the b() comparison that decides whether onHelpersChanged runs.
        l2.l_2 constraintLayoutScope = (l2.l_2) rememberedValue2;
        startRestartGroup.e(-3687241);
        Object rememberedValue3 = startRestartGroup.f();
        if (rememberedValue3 == companion.a()) {
            // Holder created from Boolean.FALSE by x2_2.j and passed to j_2.f as its f1_2
            // argument; nothing else in this method reads it.
            rememberedValue3 = x2_2.j(Boolean.FALSE, null, 2, null);
            startRestartGroup.I(rememberedValue3);
        }
        startRestartGroup.M();
        // j_2.f returns a pair. a() is the measure policy given to w_2.a, and b() is the callback
        // that ConstraintContent runs when the scope's b() value changes while it composes.
        o_2<f0_2, rl.a_2<z_2>> rememberConstraintLayoutMeasurePolicy = j_2.f(257, constraintLayoutScope, (f1_2) rememberedValue3, constraintLayoutState, startRestartGroup, 4544);
        f0_2 measurePolicy = rememberConstraintLayoutMeasurePolicy.a();
        rl.a_2 onHelpersChanged = rememberConstraintLayoutMeasurePolicy.b();
        // Semantics lambda: p(Object) casts its argument to u1.x_2 and links it to
        // constraintLayoutState through l2.z_2.a, so any other receiver type fails the cast.
        final class ConstraintSemantics extends q_2 implements l_2 {
            public ConstraintSemantics() {
                super(1);
            }

            public final void applySemantics(u1.x_2 semanticsPropertyReceiver) {
                Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                l2.z_2.a(semanticsPropertyReceiver, constraintLayoutState);
            }

            @Override
            public Object p(Object obj) {
                applySemantics((u1.x_2) obj);
                return z_2.a;
            }
        }
        // Content of the constraint layout, wrapped by s0.c_2.b with key -819894182. It creates
        // two refs from the shared scope, constrains the thumbnail to the first and the checkbox
        // box to the second, and emits the check icon inside the box only when selected.
        final class ConstraintContent extends q_2 implements rl.p_2 {
            public ConstraintContent() {
                super(2);
            }

            public final void content(l0.l_2 composer, int i) {
                // With i = 2, 2 & 11 = 2, so if t() is also true the whole body is skipped and
                // only B() runs; with i = 3, 3 & 11 = 3 and the body always runs.
                if ((i & 11) != 2 || !composer.t()) {
                    // Read before c() and before any child composes, so the comparison at the end
                    // sees whatever changed between these two points.
                    int helpersHashCode = constraintLayoutScope.b();
                    constraintLayoutScope.c();
                    l2.l_2 scope = constraintLayoutScope;
                    // f() yields a ref holder; a() gives component1 for the thumbnail and b()
                    // gives component2 for the checkbox box.
                    l2.l_2.b_2 createRefs = scope.f();
                    f_2 component1 = createRefs.a();
                    f_2 component2 = createRefs.b();
                    g_2.a_2 modifierCompanion = g_2.b_5;
                    // changed << 3 & 0x380 moves the 0x70 bits of changed up to 0x380, and 0x40 is
                    // always added. For example, changed = 0x30 gives 0x180 | 0x40 = 0x1C0.
                    // Defaults 0 leaves selected as passed.
                    PhotoItemKt.ThumbnailImageHolder(scope.d(modifierCompanion, component1, ThumbnailConstraints.INSTANCE), photo, selected, composer, changed << 3 & 0x380 | 0x40, 0);
                    // The box is placed by scope.d with component2 and CheckboxConstraints, then
                    // wrapped by c_2.c, s.g_2.e, l_2.i and o_2.o. Selected passes 4290188644L to
                    // both c_2.c and s.g_2.e; unselected passes 3439329279L and 4294967295L. Both
                    // calls reuse the shape c0.g_2.f().
                    g_2 checkboxModifier = androidx.compose.foundation.layout.o_2.o(androidx.compose.foundation.layout.l_2.i(s.g_2.e(androidx.compose.foundation.c_2.c(scope.d(modifierCompanion,
                            component2, CheckboxConstraints.INSTANCE), selected ? b1.f0_2.c(4290188644L) : b1.f0_2.c(3439329279L), c0.g_2.f()),
                            i2.g_2.o(1), b1.f0_2.c(!selected ? 4294967295L : 4290188644L), c0.g_2.f()), i2.g_2.o(4)),
                            i2.g_2.o(8));
                    composer.e(733328855);
                    // Measure policy built from w0.b_2.a.j() and false; ThumbnailImageHolder makes
                    // the same call.
                    f0_2 boxMeasurePolicy = androidx.compose.foundation.layout.f_2.h(w0.b_2.a.j(), false, composer, 0);
                    composer.e(-1323940314);
                    int compositeKeyHash = i_2.a(composer, 0);
                    v_2 currentCompositionLocalMap = composer.E();
                    q1.g_2.a_2 nodeCompanion = q1.g_2.v;
                    rl.a_2<q1.g_2> constructor = nodeCompanion.a();
                    rl.q_2<i2_2<q1.g_2>, l0.l_2, Integer, z_2> materializerOf = w_2.b(checkboxModifier);
                    // When v() is not an l0.e_2, i_2.c() is called before the node is created.
                    if (!(composer.v() instanceof l0.e_2)) {
                        i_2.c();
                    }
                    composer.s();
                    // When n() is true a new node is built from constructor with A(); otherwise
                    // G() runs. The updater calls below run on both paths.
                    if (composer.n()) {
                        composer.A(constructor);
                    } else {
                        composer.G();
                    }
                    l0.l_2 updater = k3_2.a(composer);
                    k3_2.c(updater, boxMeasurePolicy, nodeCompanion.c());
                    k3_2.c(updater, currentCompositionLocalMap, nodeCompanion.e());
                    rl.p_2 setCompositeKeyHash = nodeCompanion.b();
                    // The hash is stored with I() and applied with setCompositeKeyHash only when
                    // n() is true or the stored f() value differs, so an unchanged hash costs one
                    // comparison.
                    if (updater.n() || !Intrinsics.areEqual(updater.f(), compositeKeyHash)) {
                        updater.I(compositeKeyHash);
                        updater.k(compositeKeyHash, setCompositeKeyHash);
                    }
                    // materializerOf comes from w_2.b(checkboxModifier), so the box's modifier is
                    // applied here, after the policy and the locals map are set.
                    materializerOf.X(i2_2.a(i2_2.b(composer)), composer, 0);
                    composer.e(2058660585);
                    androidx.compose.foundation.layout.g_2 scopeInstance = androidx.compose.foundation.layout.g_2.a;
                    composer.e(-1178452076);
                    // The icon is emitted only when selected, with content description "Checkbox";
                    // its e(-1178452076) group is opened before this test and closed after it
                    // either way.
                    if (selected) {
                        s0_2.b(j0.b_2.a(h0.a_2.b_2.a), "Checkbox", modifierCompanion, d0_2.b.g(), composer, 3504, 0);
                    }
                    // These four M() calls and the N() balance the four e() calls and the s() made
                    // for this box, in reverse order; adding or dropping a call on one side alone
                    // leaves them unbalanced.
                    composer.M();
                    composer.M();
                    composer.N();
                    composer.M();
                    composer.M();
                    // Re-measure when the constraint helpers changed during this composition.
                    if (helpersHashCode != constraintLayoutScope.b()) {
                        onHelpersChanged.D();
                        return;
                    }
                    return;
                }
                // Reached only on the skip path tested at the top.
                composer.B();
            }

            @Override
            public Object Q0(Object obj, Object obj2) {
                content((l0.l_2) obj, ((Number) obj2).intValue());
                return z_2.a;
            }
        }
        // Root node: the clickable modifier with ConstraintSemantics, the wrapped
        // ConstraintContent and measurePolicy go to w_2.a with flags 48 and 0.
        w_2.a(u1.o_2.c(clickable, false, new ConstraintSemantics(), 1, null), (rl.p_2) s0.c_2.b(startRestartGroup, -819894182, true, new ConstraintContent()), measurePolicy, startRestartGroup, 48, 0);
        // Closes the e(-270267587) group opened before the three remembered values.
        startRestartGroup.M();
        if (n_2.K()) {
            n_2.U();
        }
        // y() may return null; a Restart is registered through a() only when it does not.
        g2_2 endRestartGroup = startRestartGroup.y();
        if (endRestartGroup != null) {
            final class Restart extends q_2 implements rl.p_2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object Q0(Object obj, Object obj2) {
                    invoke((l0.l_2) obj, ((Number) obj2).intValue());
                    return z_2.a;
                }

                public final void invoke(l0.l_2 composer, int i) {
                    // Calls PhotoItem again with the captured photo, selected and toggleSelection,
                    // passing changed | 1 through z1_2.a, so the 1 bit is always set on the
                    // re-call.
                    PhotoItemKt.PhotoItem(photo, selected, toggleSelection, composer, z1_2.a(changed | 1));
                }
            }
            endRestartGroup.a(new Restart());
        }
    }

    /**
     * Hosts the thumbnail in a box built from modifier: first an ImageView from ImageFactory, then
     * an overlay box whose color depends on selected. Only the 14 bits of changed feed the flags
     * below. Defaults bit 4 resets selected to false; both callers pass defaults 0.
     */
    public static final void ThumbnailImageHolder(final g_2 modifier, final Photo photo, boolean selected, l0.l_2 composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(photo, "photo");
        l0.l_2 startRestartGroup = composer.q(-917288316);
        // For example, defaults = 4 gives 4 & 4 != 0, so selected becomes false whatever was
        // passed, while defaults = 0 keeps it.
        if ((defaults & 4) != 0) {
            selected = false;
        }
        if (n_2.K()) {
            n_2.V(-917288316, changed, -1, "com.example.image.picker.ui.ThumbnailImageHolder (PhotoItem.kt:153)");
        }
        // i3 keeps the 14 bits of changed, so it lies between 0 and 14.
        int i3 = changed & 14;
        startRestartGroup.e(733328855);
        int i4 = i3 >> 3;
        // Because i3 is at most 14, i4 = i3 >> 3 is 0 or 1, and both 1 & 112 and 1 & 14 are 0, so
        // the flag passed here is always 0.
        f0_2 rememberBoxMeasurePolicy = androidx.compose.foundation.layout.f_2.h(w0.b_2.a.j(), false, startRestartGroup, (i4 & 112) | (i4 & 14));
        startRestartGroup.e(-1323940314);
        int compositeKeyHash = i_2.a(startRestartGroup, 0);
        v_2 currentCompositionLocalMap = startRestartGroup.E();
        q1.g_2.a_2 companion = q1.g_2.v;
        rl.a_2<q1.g_2> constructor = companion.a();
        rl.q_2<i2_2<q1.g_2>, l0.l_2, Integer, z_2> materializerOf = w_2.b(modifier);
        // i5 is always 6. (i3 << 3) & 112 is at most 112, and shifting that left by 9 puts it in
        // the 0xE000 bits, which 7168 (0x1C00) masks to 0. That leaves only 6, and (6 >> 3) & 112
        // below is 0.
        int i5 = ((i3 << 3) & 112) << 9 & 7168 | 6;
        if (!(startRestartGroup.v() instanceof l0.e_2)) {
            i_2.c();
        }
        startRestartGroup.s();
        if (startRestartGroup.n()) {
            startRestartGroup.A(constructor);
        } else {
            startRestartGroup.G();
        }
        l0.l_2 updater = k3_2.a(startRestartGroup);
        k3_2.c(updater, rememberBoxMeasurePolicy, companion.c());
        k3_2.c(updater, currentCompositionLocalMap, companion.e());
        rl.p_2 setCompositeKeyHash = companion.b();
        if (updater.n() || !Intrinsics.areEqual(updater.f(), Integer.valueOf(compositeKeyHash))) {
            updater.I(Integer.valueOf(compositeKeyHash));
            updater.k(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
        }
        materializerOf.X(i2_2.a(i2_2.b(startRestartGroup)), startRestartGroup, Integer.valueOf((i5 >> 3) & 112));
        startRestartGroup.e(2058660585);
        androidx.compose.foundation.layout.g_2 scopeInstance = androidx.compose.foundation.layout.g_2.a;
        // View factory: p(Context) builds a new ImageView for that context, starts the l5 request
        // chain for photo.getThumbUri() targeting it, and returns the view at once. Only the photo
        // captured when this factory was built is loaded.
        final class ImageFactory extends q_2<ImageView> implements l_2<Context, ImageView> {
            ImageFactory() {
                super(1);
            }

            @Override
            public final ImageView p(Context context) {
                Intrinsics.checkNotNullParameter(context, "it");
                ImageView imageView = new ImageView(context);
                ((l5.i_2) ((l5.i_2) l5.c_2.u(imageView).s(photo.getThumbUri()).c()).J0(b6.c_2.m()).j(r5.j_2.e)).B0(imageView);
                return imageView;
            }
        }
        // The factory goes to viewinterop f_2.a with the o_2.f modifier on g_2.b_5, the same
        // modifier the overlay uses below.
        androidx.compose.ui.viewinterop.f_2.a(new ImageFactory(), androidx.compose.foundation.layout.o_2.f(g_2.b_5, 0.0F, 1, null), null, startRestartGroup, 48, 4);
        // A darker overlay marks a selected thumbnail.
        long overlayColor = selected ? b1.f0_2.b(1711276032) : d0_2.b.e();
        g_2 overlayModifier = androidx.compose.foundation.layout.o_2.f(g_2.b_5, 0.0F, 1, null);
        // selected is reassigned by the defaults check, so it is not effectively final; Restart
        // needs this final copy to capture the value in use.
        final boolean finalSelected = selected;
        // Emitted after the image view, so it follows it among the box's children.
        androidx.compose.foundation.layout.f_2.a(androidx.compose.foundation.c_2.d(overlayModifier, overlayColor, null, 2, null), startRestartGroup, 0);
        // Closes in reverse: M() for 2058660585, N() for s(), then M() for -1323940314 and M() for
        // 733328855.
        startRestartGroup.M();
        startRestartGroup.N();
        startRestartGroup.M();
        startRestartGroup.M();
        if (n_2.K()) {
            n_2.U();
        }
        // Same null check as in PhotoItem. The re-call keeps the original defaults, so if bit 4
        // was set, selected is reset to false again.
        g2_2 endRestartGroup = startRestartGroup.y();
        if (endRestartGroup != null) {
            final class Restart extends q_2 implements rl.p_2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object Q0(Object obj, Object obj2) {
                    invoke((l0.l_2) obj, ((Number) obj2).intValue());
                    return z_2.a;
                }

                public final void invoke(l0.l_2 composer, int i) {
                    PhotoItemKt.ThumbnailImageHolder(modifier, photo, finalSelected, composer, z1_2.a(changed | 1), defaults);
                }
            }
            endRestartGroup.a(new Restart());
        }
    }

    /**
     * Same structure as PhotoItem but with three refs: component1 for the thumbnail, component2
     * for the checkbox box and component3 for an optional description, each placed by its Unsplash
     * constraint class.
     */
    public static final void UnsplashPhotoItem(final Photo photo, final boolean selected, final l_2<? super Photo, z_2> toggleSelection, l0.l_2 composer, final int changed) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(toggleSelection, "toggleSelection");
        l0.l_2 startRestartGroup = composer.q(977218514);
        if (n_2.K()) {
            n_2.V(977218514, changed, -1, "com.example.image.picker.ui.UnsplashPhotoItem (PhotoItem.kt:81)");
        }
        // Same click handler as in PhotoItem: the captured photo goes to toggleSelection.
        final class ToggleAction extends q_2 implements rl.a_2 {
            ToggleAction() {
                super(0);
            }

            @Override
            public Object D() {
                toggle();
                return z_2.a;
            }

            public final void toggle() {
                toggleSelection.p(photo);
            }
        }
        g_2 clickable = e_2.e(g_2.b_5, false, null, null, new ToggleAction(), 7, null);
        startRestartGroup.e(-270267587);
        startRestartGroup.e(-3687241);
        // Same remembered-value pattern as PhotoItem: each object is built only when f() returns
        // companion.a().
        Object rememberedValue = startRestartGroup.f();
        l0.l_2.a_2 companion = l0.l_2.a;
        if (rememberedValue == companion.a()) {
            rememberedValue = new x_2();
            startRestartGroup.I(rememberedValue);
        }
        startRestartGroup.M();
        x_2 constraintLayoutState = (x_2) rememberedValue;
        startRestartGroup.e(-3687241);
        Object rememberedValue2 = startRestartGroup.f();
        if (rememberedValue2 == companion.a()) {
            rememberedValue2 = new l2.l_2();
            startRestartGroup.I(rememberedValue2);
        }
        startRestartGroup.M();
        l2.l_2 constraintLayoutScope = (l2.l_2) rememberedValue2;
        startRestartGroup.e(-3687241);
        Object rememberedValue3 = startRestartGroup.f();
        if (rememberedValue3 == companion.a()) {
            rememberedValue3 = x2_2.j(Boolean.FALSE, null, 2, null);
            startRestartGroup.I(rememberedValue3);
        }
        startRestartGroup.M();
        o_2<f0_2, rl.a_2<z_2>> rememberConstraintLayoutMeasurePolicy = j_2.f(257, constraintLayoutScope, (f1_2) rememberedValue3, constraintLayoutState, startRestartGroup, 4544);
        f0_2 measurePolicy = rememberConstraintLayoutMeasurePolicy.a();
        rl.a_2 onHelpersChanged = rememberConstraintLayoutMeasurePolicy.b();
        final class ConstraintSemantics extends q_2 implements l_2 {
            public ConstraintSemantics() {
                super(1);
            }

            public final void applySemantics(u1.x_2 semanticsPropertyReceiver) {
                Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                l2.z_2.a(semanticsPropertyReceiver, constraintLayoutState);
            }

            @Override
            public Object p(Object obj) {
                applySemantics((u1.x_2) obj);
                return z_2.a;
            }
        }
        final class ConstraintContent extends q_2 implements rl.p_2 {
            public ConstraintContent() {
                super(2);
            }

            public final void content(l0.l_2 composer, int i) {
                if ((i & 11) != 2 || !composer.t()) {
                    // Read before c() and before the children compose, then compared again after
                    // the box closes.
                    int helpersHashCode = constraintLayoutScope.b();
                    constraintLayoutScope.c();
                    l2.l_2 scope = constraintLayoutScope;
                    // Here the ref holder yields three refs; c() gives component3, which only the
                    // description text uses.
                    l2.l_2.b_2 createRefs = scope.f();
                    f_2 component1 = createRefs.a();
                    f_2 component2 = createRefs.b();
                    f_2 component3 = createRefs.c();
                    g_2.a_2 modifierCompanion = g_2.b_5;
                    // Same flag arithmetic as PhotoItem: for example, changed = 0x10 gives 0x80 |
                    // 0x40 = 0xC0.
                    PhotoItemKt.ThumbnailImageHolder(scope.d(modifierCompanion, component1, UnsplashThumbnailConstraints.INSTANCE), photo, selected, composer, changed << 3 & 0x380 | 0x40, 0);
                    // This group is opened before the null test and closed after it, so it exists
                    // whether or not the text is emitted.
                    composer.e(-161042816);
                    // No text node is emitted when getDesc() is null; the thumbnail and the
                    // checkbox are unaffected.
                    if (photo.getDesc() != null) {
                        // Placed by scope.d with component3 and UnsplashTextConstraints; c_2.d
                        // receives color 3422552064L, then l_2.j receives 8 and 6.
                        g_2 textModifier = androidx.compose.foundation.layout.l_2.j(androidx.compose.foundation.c_2.d(scope.d(modifierCompanion,
                                component3, UnsplashTextConstraints.INSTANCE), b1.f0_2.c(3422552064L), null, 2, null), i2.g_2.o(8), i2.g_2.o(6));
                        String desc = photo.getDesc();
                        long textColor = d0_2.b.g();
                        int textAlign = h2.i_2.b.f();
                        y_2 font = y_2.r.e();
                        int overflow = h2.q_2.a.b();
                        // getDesc() is called again for the value, so the null test and the text
                        // both depend on it returning the same non-null string.
                        x1_2.b(desc, textModifier, textColor, s_2.c(12), null, font, null, 0L, null, h2.i_2.g(textAlign), 0L, overflow, false, 1, 0,
                                null, null, composer, 200064, 3120, 120272);
                    }
                    composer.M();
                    // Same modifier chain and colors as PhotoItem's checkbox box, placed with
                    // component2 and UnsplashCheckboxConstraints.
                    g_2 checkboxModifier = androidx.compose.foundation.layout.o_2.o(androidx.compose.foundation.layout.l_2.i(s.g_2.e(androidx.compose.foundation.c_2.c(scope.d(modifierCompanion,
                            component2, UnsplashCheckboxConstraints.INSTANCE), selected ? b1.f0_2.c(4290188644L) : b1.f0_2.c(3439329279L), c0.g_2.f()),
                            i2.g_2.o(1), b1.f0_2.c(!selected ? 4294967295L : 4290188644L), c0.g_2.f()), i2.g_2.o(4)),
                            i2.g_2.o(8));
                    composer.e(733328855);
                    f0_2 boxMeasurePolicy = androidx.compose.foundation.layout.f_2.h(w0.b_2.a.j(), false, composer, 0);
                    composer.e(-1323940314);
                    int compositeKeyHash = i_2.a(composer, 0);
                    v_2 currentCompositionLocalMap = composer.E();
                    q1.g_2.a_2 nodeCompanion = q1.g_2.v;
                    rl.a_2<q1.g_2> constructor = nodeCompanion.a();
                    rl.q_2<i2_2<q1.g_2>, l0.l_2, Integer, z_2> materializerOf = w_2.b(checkboxModifier);
                    if (!(composer.v() instanceof l0.e_2)) {
                        i_2.c();
                    }
                    composer.s();
                    if (composer.n()) {
                        composer.A(constructor);
                    } else {
                        composer.G();
                    }
                    l0.l_2 updater = k3_2.a(composer);
                    k3_2.c(updater, boxMeasurePolicy, nodeCompanion.c());
                    k3_2.c(updater, currentCompositionLocalMap, nodeCompanion.e());
                    rl.p_2 setCompositeKeyHash = nodeCompanion.b();
                    if (updater.n() || !Intrinsics.areEqual(updater.f(), compositeKeyHash)) {
                        updater.I(compositeKeyHash);
                        updater.k(compositeKeyHash, setCompositeKeyHash);
                    }
                    materializerOf.X(i2_2.a(i2_2.b(composer)), composer, 0);
                    composer.e(2058660585);
                    androidx.compose.foundation.layout.g_2 scopeInstance = androidx.compose.foundation.layout.g_2.a;
                    // Same icon test as in PhotoItem, under group key -161041310.
                    composer.e(-161041310);
                    if (selected) {
                        s0_2.b(j0.b_2.a(h0.a_2.b_2.a), "Checkbox", modifierCompanion, d0_2.b.g(), composer, 3504, 0);
                    }
                    composer.M();
                    composer.M();
                    composer.N();
                    composer.M();
                    composer.M();
                    // Re-measure when the constraint helpers changed during this composition.
                    if (helpersHashCode != constraintLayoutScope.b()) {
                        onHelpersChanged.D();
                        return;
                    }
                    return;
                }
                // Reached only on the skip path.
                composer.B();
            }

            @Override
            public Object Q0(Object obj, Object obj2) {
                content((l0.l_2) obj, ((Number) obj2).intValue());
                return z_2.a;
            }
        }
        // Same root call as in PhotoItem, with this function's own semantics and content
        // instances.
        w_2.a(u1.o_2.c(clickable, false, new ConstraintSemantics(), 1, null), (rl.p_2) s0.c_2.b(startRestartGroup, -819894182, true, new ConstraintContent()), measurePolicy, startRestartGroup, 48, 0);
        startRestartGroup.M();
        if (n_2.K()) {
            n_2.U();
        }
        g2_2 endRestartGroup = startRestartGroup.y();
        if (endRestartGroup != null) {
            final class Restart extends q_2 implements rl.p_2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object Q0(Object obj, Object obj2) {
                    invoke((l0.l_2) obj, ((Number) obj2).intValue());
                    return z_2.a;
                }

                /**
                 * Re-calls UnsplashPhotoItem with the captured arguments and changed | 1 passed
                 * through z1_2.a.
                 */
                public final void invoke(l0.l_2 composer, int i) {
                    PhotoItemKt.UnsplashPhotoItem(photo, selected, toggleSelection, composer, z1_2.a(changed | 1));
                }
            }
            endRestartGroup.a(new Restart());
        }
    }
}
