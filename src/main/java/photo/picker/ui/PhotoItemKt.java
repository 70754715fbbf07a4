/*
 * Renders a selectable photo tile in two variants. PhotoItem and UnsplashPhotoItem each build a
 * clickable root that passes the photo to toggleSelection, and each remembers a constraint state,
 * a scope and a boolean holder. They hand rememberConstraintLayoutMeasurePolicy's measure policy and a content lambda to MultiMeasureLayout.
 * That content places ThumbnailImageHolder, a checkbox box and, in the Unsplash variant, an
 * optional description, using this package's constraint classes; it compares the scope's getHelpersHashCode()
 * before and after composing to decide whether to run rememberConstraintLayoutMeasurePolicy's second value. ThumbnailImageHolder
 * shows an ImageView that loads the thumbnail, followed by an overlay box. Each function registers
 * a Restart that calls it again.
 */
package photo.picker.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.photo.model.Photo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotoItemKt {
    /**
     * Works through the composer returned by composer.startRestartGroup(121346930) and emits one MultiMeasureLayout node, whose
     * content and semantics lambdas close over photo, selected, changed and the remembered objects
     * below.
     */
    public static final void PhotoItem(final Photo photo, final boolean selected, final Function1<? super Photo, Unit> toggleSelection, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(toggleSelection, "toggleSelection");
        Composer restartComposer = composer.startRestartGroup(121346930);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(121346930, changed, -1, "com.example.image.picker.ui.PhotoItem (PhotoItem.kt:32)");
        }
        // Click handler: toggle() calls toggleSelection.invoke with the captured photo, so every click
        // reports the Photo this call received; a later call with another photo builds a new
        // handler.
        final class ToggleAction extends Lambda implements Function0 {
            ToggleAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                toggle();
                return Unit.INSTANCE;
            }

            public final void toggle() {
                toggleSelection.invoke(photo);
            }
        }
        // This modifier is later wrapped by semantics together with ConstraintSemantics and becomes
        // the root modifier of the MultiMeasureLayout node.
        Modifier clickable = JavaCompose.clickable(Modifier.Companion, new ToggleAction());
        restartComposer.startReplaceableGroup(-270267587);
        restartComposer.startReplaceableGroup(-3687241);
        // Remembered-value pattern, used three times: rememberedValue() is compared with companion.getEmpty(), and only
        // on a match is a new object built and stored with updateRememberedValue(). Otherwise the stored object is
        // reused, so the state, scope and holder keep their identity across repeated calls.
        Object rememberedValue = restartComposer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new Measurer();
            restartComposer.updateRememberedValue(rememberedValue);
        }
        restartComposer.endReplaceableGroup();
        // constraintLayoutState is shared by the measure policy from rememberConstraintLayoutMeasurePolicy and by
        // ConstraintSemantics, which hands it to designInfoProvider.
        Measurer constraintLayoutState = (Measurer) rememberedValue;
        restartComposer.startReplaceableGroup(-3687241);
        Object rememberedValue2 = restartComposer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ConstraintLayoutScope();
            restartComposer.updateRememberedValue(rememberedValue2);
        }
        restartComposer.endReplaceableGroup();
        // This single scope is used by rememberConstraintLayoutMeasurePolicy, by ConstraintContent for its refs and constrain
        // modifiers, and by the getHelpersHashCode() comparison that decides whether onHelpersChanged runs.
        ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) rememberedValue2;
        restartComposer.startReplaceableGroup(-3687241);
        Object rememberedValue3 = restartComposer.rememberedValue();
        if (rememberedValue3 == companion.getEmpty()) {
            // Holder created from Boolean.FALSE by mutableStateOf and passed to rememberConstraintLayoutMeasurePolicy as its MutableState
            // argument; nothing else in this method reads it.
            rememberedValue3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            restartComposer.updateRememberedValue(rememberedValue3);
        }
        restartComposer.endReplaceableGroup();
        // rememberConstraintLayoutMeasurePolicy returns a pair. getFirst() is the measure policy given to MultiMeasureLayout, and getSecond() is the callback
        // that ConstraintContent runs when the scope's getHelpersHashCode() value changes while it composes.
        Pair<MeasurePolicy, Function0<Unit>> measurePolicyPair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, constraintLayoutScope, (MutableState<Boolean>) rememberedValue3, constraintLayoutState, restartComposer, 4544);
        MeasurePolicy measurePolicy = measurePolicyPair.getFirst();
        Function0 onHelpersChanged = measurePolicyPair.getSecond();
        // Semantics lambda: invoke(Object) casts its argument to SemanticsPropertyReceiver and links it to
        // constraintLayoutState through designInfoProvider, so any other receiver type fails the cast.
        final class ConstraintSemantics extends Lambda implements Function1 {
            public ConstraintSemantics() {
                super(1);
            }

            public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
                Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                ConstraintLayoutKt.setDesignInfoProvider(semanticsPropertyReceiver, constraintLayoutState);
            }

            @Override
            public Object invoke(Object obj) {
                applySemantics((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            }
        }
        // Content of the constraint layout, wrapped by composableLambda with key -819894182. It creates
        // two refs from the shared scope, constrains the thumbnail to the first and the checkbox
        // box to the second, and emits the check icon inside the box only when selected.
        final class ConstraintContent extends Lambda implements Function2 {
            public ConstraintContent() {
                super(2);
            }

            public final void content(Composer composer, int contentChanged) {
                // With contentChanged = 2, 2 & 11 = 2, so if getSkipping() is also true the whole body is skipped and
                // only skipToGroupEnd() runs; with contentChanged = 3, 3 & 11 = 3 and the body always runs.
                if ((contentChanged & 11) != 2 || !composer.getSkipping()) {
                    // Read before reset() and before any child composes, so the comparison at the end
                    // sees whatever changed between these two points.
                    int helpersHashCode = constraintLayoutScope.getHelpersHashCode();
                    constraintLayoutScope.reset();
                    ConstraintLayoutScope scope = constraintLayoutScope;
                    // createRefs() yields a ref holder; component1() gives component1 for the thumbnail and component2()
                    // gives component2 for the checkbox box.
                    ConstraintLayoutScope.ConstrainedLayoutReferences refs = scope.createRefs();
                    ConstrainedLayoutReference component1 = refs.component1();
                    ConstrainedLayoutReference component2 = refs.component2();
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // changed << 3 & 0x380 moves the 0x70 bits of changed up to 0x380, and 0x40 is
                    // always added. For example, changed = 0x30 gives 0x180 | 0x40 = 0x1C0.
                    // Defaults 0 leaves selected as passed.
                    PhotoItemKt.ThumbnailImageHolder(scope.constrainAs(modifierCompanion, component1, ThumbnailConstraints.INSTANCE), photo, selected, composer, changed << 3 & 0x380 | 0x40, 0);
                    // The box is placed by constrainAs with component2 and CheckboxConstraints, then
                    // wrapped by background, border, padding and size. Selected passes 4290188644L to
                    // both background and border; unselected passes 3439329279L and 4294967295L. Both
                    // calls reuse the shape RoundedCornerShapeKt.getCircleShape().
                    Modifier checkboxModifier = JavaCompose.size(JavaCompose.padding(JavaCompose.border(JavaCompose.background(scope.constrainAs(modifierCompanion,
                            component2, CheckboxConstraints.INSTANCE), selected ? ColorKt.Color(4290188644L) : ColorKt.Color(3439329279L), RoundedCornerShapeKt.getCircleShape()),
                            JavaCompose.dp(1), ColorKt.Color(!selected ? 4294967295L : 4290188644L), RoundedCornerShapeKt.getCircleShape()), JavaCompose.dp(4)),
                            JavaCompose.dp(8));
                    composer.startReplaceableGroup(733328855);
                    // Measure policy built from Alignment.TopStart and false; ThumbnailImageHolder makes
                    // the same call.
                    MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                    Function3 materializer = LayoutKt.materializerOf(checkboxModifier);
                    // When getApplier() is not an Applier, invalidApplier() is called before the node is created.
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startNode();
                    // When getInserting() is true a new node is built from constructor with createNode(); otherwise
                    // useNode() runs. The updater calls below run on both paths.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer updater = JavaCompose.updater(composer);
                    JavaCompose.set(updater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                    JavaCompose.set(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
                    // The hash is stored with updateRememberedValue() and applied with setCompositeKeyHash only when
                    // getInserting() is true or the stored rememberedValue() value differs, so an unchanged hash costs one
                    // comparison.
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                        updater.updateRememberedValue(compositeKeyHash);
                        updater.apply(compositeKeyHash, setCompositeKeyHash);
                    }
                    // materializer comes from materializerOf(checkboxModifier), so the box's modifier is
                    // applied here, after the policy and the locals map are set.
                    materializer.invoke(JavaCompose.skippableUpdater(composer), composer, 0);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-1178452076);
                    // The icon is emitted only when selected, with content description "Checkbox";
                    // its startReplaceableGroup(-1178452076) group is opened before this test and closed after it
                    // either way.
                    if (selected) {
                        JavaCompose.Icon(CheckKt.getCheck(Icons.Filled.INSTANCE), "Checkbox", modifierCompanion, JavaCompose.white(), composer, 3504);
                    }
                    // These four endReplaceableGroup() calls and the endNode() balance the four startReplaceableGroup() calls and the startNode() made
                    // for this box, in reverse order; adding or dropping a call on one side alone
                    // leaves them unbalanced.
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    // Re-measure when the constraint helpers changed during this composition.
                    if (helpersHashCode != constraintLayoutScope.getHelpersHashCode()) {
                        onHelpersChanged.invoke();
                        return;
                    }
                    return;
                }
                // Reached only on the skip path tested at the top.
                composer.skipToGroupEnd();
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Root node: the clickable modifier with ConstraintSemantics, the wrapped
        // ConstraintContent and measurePolicy go to MultiMeasureLayout with flags 48 and 0.
        LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics(clickable, false, new ConstraintSemantics()), (Function2) ComposableLambdaKt.composableLambda(restartComposer, -819894182, true, new ConstraintContent()), measurePolicy, restartComposer, 48, 0);
        // Closes the startReplaceableGroup(-270267587) group opened before the three remembered values.
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup() may return null; a Restart is registered through updateScope() only when it does not.
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i) {
                    // Calls PhotoItem again with the captured photo, selected and toggleSelection,
                    // passing changed | 1 through updateChangedFlags, so the 1 bit is always set on the
                    // re-call.
                    PhotoItemKt.PhotoItem(photo, selected, toggleSelection, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Hosts the thumbnail in a box built from modifier: first an ImageView from ImageFactory, then
     * an overlay box whose color depends on selected. Only the 14 bits of changed feed the flags
     * below. Defaults bit 4 resets selected to false; both callers pass defaults 0.
     */
    public static final void ThumbnailImageHolder(final Modifier modifier, final Photo photo, boolean selected, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Composer restartComposer = composer.startRestartGroup(-917288316);
        // For example, defaults = 4 gives 4 & 4 != 0, so selected becomes false whatever was
        // passed, while defaults = 0 keeps it.
        if ((defaults & 4) != 0) {
            selected = false;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-917288316, changed, -1, "com.example.image.picker.ui.ThumbnailImageHolder (PhotoItem.kt:153)");
        }
        // modifierChanged keeps the 14 bits of changed, so it lies between 0 and 14.
        int modifierChanged = changed & 14;
        restartComposer.startReplaceableGroup(733328855);
        int policyChanged = modifierChanged >> 3;
        // Because modifierChanged is at most 14, policyChanged = modifierChanged >> 3 is 0 or 1, and both 1 & 112 and 1 & 14 are 0, so
        // the flag passed here is always 0.
        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, restartComposer, (policyChanged & 112) | (policyChanged & 14));
        restartComposer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = companion.getConstructor();
        Function3 materializer = LayoutKt.materializerOf(modifier);
        // layoutChanged is always 6. (modifierChanged << 3) & 112 is at most 112, and shifting that left by 9 puts it in
        // the 0xE000 bits, which 7168 (0x1C00) masks to 0. That leaves only 6, and (6 >> 3) & 112
        // below is 0.
        int layoutChanged = ((modifierChanged << 3) & 112) << 9 & 7168 | 6;
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        Composer updater = JavaCompose.updater(restartComposer);
        JavaCompose.set(updater, boxMeasurePolicy, companion.getSetMeasurePolicy());
        JavaCompose.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
            updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
            updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
        }
        materializer.invoke(JavaCompose.skippableUpdater(restartComposer), restartComposer, Integer.valueOf((layoutChanged >> 3) & 112));
        restartComposer.startReplaceableGroup(2058660585);
        // View factory: invoke(Context) builds a new ImageView for that context, starts the Glide request
        // chain for photo.getThumbUri() targeting it, and returns the view at once. Only the photo
        // captured when this factory was built is loaded.
        final class ImageFactory extends Lambda<ImageView> implements Function1<Context, ImageView> {
            ImageFactory() {
                super(1);
            }

            @Override
            public final ImageView invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "it");
                ImageView imageView = new ImageView(context);
                ((RequestBuilder) ((RequestBuilder) Glide.with(imageView).load(photo.getThumbUri()).centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
                return imageView;
            }
        }
        // The factory goes to AndroidView with the fillMaxSize modifier on Modifier, the same
        // modifier the overlay uses below.
        AndroidView_androidKt.AndroidView(new ImageFactory(), SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, restartComposer, 48, 4);
        // A darker overlay marks a selected thumbnail.
        long overlayColor = selected ? ColorKt.Color(1711276032) : JavaCompose.transparent();
        Modifier overlayModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        // selected is reassigned by the defaults check, so it is not effectively final; Restart
        // needs this final copy to capture the value in use.
        final boolean finalSelected = selected;
        // Emitted after the image view, so it follows it among the box's children.
        BoxKt.Box(JavaCompose.background(overlayModifier, overlayColor, RectangleShapeKt.getRectangleShape()), restartComposer, 0);
        // Closes in reverse: endReplaceableGroup() for 2058660585, endNode() for startNode(), then endReplaceableGroup() for -1323940314 and endReplaceableGroup() for
        // 733328855.
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Same null check as in PhotoItem. The re-call keeps the original defaults, so if bit 4
        // was set, selected is reset to false again.
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i) {
                    PhotoItemKt.ThumbnailImageHolder(modifier, photo, finalSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            }
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Same structure as PhotoItem but with three refs: component1 for the thumbnail, component2
     * for the checkbox box and component3 for an optional description, each placed by its Unsplash
     * constraint class.
     */
    public static final void UnsplashPhotoItem(final Photo photo, final boolean selected, final Function1<? super Photo, Unit> toggleSelection, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(toggleSelection, "toggleSelection");
        Composer restartComposer = composer.startRestartGroup(977218514);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(977218514, changed, -1, "com.example.image.picker.ui.UnsplashPhotoItem (PhotoItem.kt:81)");
        }
        // Same click handler as in PhotoItem: the captured photo goes to toggleSelection.
        final class ToggleAction extends Lambda implements Function0 {
            ToggleAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                toggle();
                return Unit.INSTANCE;
            }

            public final void toggle() {
                toggleSelection.invoke(photo);
            }
        }
        Modifier clickable = JavaCompose.clickable(Modifier.Companion, new ToggleAction());
        restartComposer.startReplaceableGroup(-270267587);
        restartComposer.startReplaceableGroup(-3687241);
        // Same remembered-value pattern as PhotoItem: each object is built only when rememberedValue() returns
        // companion.getEmpty().
        Object rememberedValue = restartComposer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new Measurer();
            restartComposer.updateRememberedValue(rememberedValue);
        }
        restartComposer.endReplaceableGroup();
        Measurer constraintLayoutState = (Measurer) rememberedValue;
        restartComposer.startReplaceableGroup(-3687241);
        Object rememberedValue2 = restartComposer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ConstraintLayoutScope();
            restartComposer.updateRememberedValue(rememberedValue2);
        }
        restartComposer.endReplaceableGroup();
        ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) rememberedValue2;
        restartComposer.startReplaceableGroup(-3687241);
        Object rememberedValue3 = restartComposer.rememberedValue();
        if (rememberedValue3 == companion.getEmpty()) {
            rememberedValue3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            restartComposer.updateRememberedValue(rememberedValue3);
        }
        restartComposer.endReplaceableGroup();
        Pair<MeasurePolicy, Function0<Unit>> measurePolicyPair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, constraintLayoutScope, (MutableState<Boolean>) rememberedValue3, constraintLayoutState, restartComposer, 4544);
        MeasurePolicy measurePolicy = measurePolicyPair.getFirst();
        Function0 onHelpersChanged = measurePolicyPair.getSecond();
        final class ConstraintSemantics extends Lambda implements Function1 {
            public ConstraintSemantics() {
                super(1);
            }

            public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
                Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                ConstraintLayoutKt.setDesignInfoProvider(semanticsPropertyReceiver, constraintLayoutState);
            }

            @Override
            public Object invoke(Object obj) {
                applySemantics((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            }
        }
        final class ConstraintContent extends Lambda implements Function2 {
            public ConstraintContent() {
                super(2);
            }

            public final void content(Composer composer, int contentChanged) {
                if ((contentChanged & 11) != 2 || !composer.getSkipping()) {
                    // Read before reset() and before the children compose, then compared again after
                    // the box closes.
                    int helpersHashCode = constraintLayoutScope.getHelpersHashCode();
                    constraintLayoutScope.reset();
                    ConstraintLayoutScope scope = constraintLayoutScope;
                    // Here the ref holder yields three refs; component3() gives component3, which only the
                    // description text uses.
                    ConstraintLayoutScope.ConstrainedLayoutReferences refs = scope.createRefs();
                    ConstrainedLayoutReference component1 = refs.component1();
                    ConstrainedLayoutReference component2 = refs.component2();
                    ConstrainedLayoutReference component3 = refs.component3();
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Same flag arithmetic as PhotoItem: for example, changed = 0x10 gives 0x80 |
                    // 0x40 = 0xC0.
                    PhotoItemKt.ThumbnailImageHolder(scope.constrainAs(modifierCompanion, component1, UnsplashThumbnailConstraints.INSTANCE), photo, selected, composer, changed << 3 & 0x380 | 0x40, 0);
                    // This group is opened before the null test and closed after it, so it exists
                    // whether or not the text is emitted.
                    composer.startReplaceableGroup(-161042816);
                    // No text node is emitted when getDesc() is null; the thumbnail and the
                    // checkbox are unaffected.
                    if (photo.getDesc() != null) {
                        // Placed by constrainAs with component3 and UnsplashTextConstraints; background
                        // receives color 3422552064L, then padding receives 8 and 6.
                        Modifier textModifier = JavaCompose.padding(JavaCompose.background(scope.constrainAs(modifierCompanion,
                                component3, UnsplashTextConstraints.INSTANCE), ColorKt.Color(3422552064L), RectangleShapeKt.getRectangleShape()), JavaCompose.dp(8), JavaCompose.dp(6));
                        String desc = photo.getDesc();
                        long textColor = JavaCompose.white();
                        int textAlign = JavaCompose.textAlignStart();
                        FontWeight font = FontWeight.Companion.getMedium();
                        int overflow = JavaCompose.ellipsis();
                        // getDesc() is called again for the value, so the null test and the text
                        // both depend on it returning the same non-null string.
                        JavaCompose.Text(desc, textModifier, textColor, TextUnitKt.getSp(12), font, textAlign, overflow, 1,
                                composer, 0);
                    }
                    composer.endReplaceableGroup();
                    // Same modifier chain and colors as PhotoItem's checkbox box, placed with
                    // component2 and UnsplashCheckboxConstraints.
                    Modifier checkboxModifier = JavaCompose.size(JavaCompose.padding(JavaCompose.border(JavaCompose.background(scope.constrainAs(modifierCompanion,
                            component2, UnsplashCheckboxConstraints.INSTANCE), selected ? ColorKt.Color(4290188644L) : ColorKt.Color(3439329279L), RoundedCornerShapeKt.getCircleShape()),
                            JavaCompose.dp(1), ColorKt.Color(!selected ? 4294967295L : 4290188644L), RoundedCornerShapeKt.getCircleShape()), JavaCompose.dp(4)),
                            JavaCompose.dp(8));
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                    Function3 materializer = LayoutKt.materializerOf(checkboxModifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer updater = JavaCompose.updater(composer);
                    JavaCompose.set(updater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                    JavaCompose.set(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                        updater.updateRememberedValue(compositeKeyHash);
                        updater.apply(compositeKeyHash, setCompositeKeyHash);
                    }
                    materializer.invoke(JavaCompose.skippableUpdater(composer), composer, 0);
                    composer.startReplaceableGroup(2058660585);
                    // Same icon test as in PhotoItem, under group key -161041310.
                    composer.startReplaceableGroup(-161041310);
                    if (selected) {
                        JavaCompose.Icon(CheckKt.getCheck(Icons.Filled.INSTANCE), "Checkbox", modifierCompanion, JavaCompose.white(), composer, 3504);
                    }
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    // Re-measure when the constraint helpers changed during this composition.
                    if (helpersHashCode != constraintLayoutScope.getHelpersHashCode()) {
                        onHelpersChanged.invoke();
                        return;
                    }
                    return;
                }
                // Reached only on the skip path.
                composer.skipToGroupEnd();
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Same root call as in PhotoItem, with this function's own semantics and content
        // instances.
        LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics(clickable, false, new ConstraintSemantics()), (Function2) ComposableLambdaKt.composableLambda(restartComposer, -819894182, true, new ConstraintContent()), measurePolicy, restartComposer, 48, 0);
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Re-calls UnsplashPhotoItem with the captured arguments and changed | 1 passed
                 * through updateChangedFlags.
                 */
                public final void invoke(Composer composer, int i) {
                    PhotoItemKt.UnsplashPhotoItem(photo, selected, toggleSelection, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            restartScope.updateScope(new Restart());
        }
    }
}
