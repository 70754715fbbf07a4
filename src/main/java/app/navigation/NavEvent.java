/*
 * Defines the set of navigation requests that are posted through NavigationHandler and acted on by
 * handleNavEvent. Idle is a resting value that does nothing, Navigate is a plain move, three
 * variants carry a target plus a pop-up Destination or flag, and Back and Up carry nothing that is
 * read. Every field is final and set once in its constructor.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavEvent {

    public static final class Back extends NavEvent {

        public Back() {
            super(null);
        }

        /**
         * Equality is by identity, so two separately created Back events never compare equal;
         * hashCode below agrees with this.
         */
        public boolean equals(Object obj) {
            return this == obj;
        }

        public int hashCode() {
            return System.identityHashCode(this);
        }
    }

    public static final class Idle extends NavEvent {

        /**
         * This is the only Idle instance. NavigationViewModel starts its holder with it, and
         * handleNavEvent ignores it.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Navigate extends NavEvent {

        private final Destination target;

        public Navigate(Destination target) {
            super(null);
            Intrinsics.checkNotNullParameter(target, "target");
            this.target = target;
        }

        public final Destination getTarget() {
            return this.target;
        }

        /**
         * NavEvent overrides nothing, so super.toString is Object's: the class name and hash, then
         * the route, for example ending in (home) for Destination.Home.
         */
        public String toString() {
            return super.toString() + "(" + this.target + ")";
        }
    }

    public static final class NavigateAndPopUpTo extends NavEvent {

        private final Destination target;

        private final Destination popupTarget;
        private final boolean inclusive;

        /**
         * target is where to go and popupTarget is where popping stops. inclusive is read
         * later by PopUpToCurrent.
         */
        public NavigateAndPopUpTo(Destination target, Destination popupTarget, boolean inclusive) {
            super(null);
            Intrinsics.checkNotNullParameter(target, "target");
            Intrinsics.checkNotNullParameter(popupTarget, "popupTarget");
            this.target = target;
            this.popupTarget = popupTarget;
            this.inclusive = inclusive;
        }

        public final boolean getInclusive() {
            return this.inclusive;
        }

        public final Destination getPopupTarget() {
            return this.popupTarget;
        }

        public final Destination getTarget() {
            return this.target;
        }

        public String toString() {
            return super.toString() + "(" + this.target + "," + this.popupTarget + ")";
        }
    }

    public static final class NavigatePopUpTo extends NavEvent {

        private final Destination target;

        private final Destination inclusiveTarget;

        /**
         * There is no flag here because handleNavEvent pairs this event with PopUpToInclusive,
         * which always passes true.
         */
        public NavigatePopUpTo(Destination target, Destination inclusiveTarget) {
            super(null);
            Intrinsics.checkNotNullParameter(target, "target");
            Intrinsics.checkNotNullParameter(inclusiveTarget, "inclusiveTarget");
            this.target = target;
            this.inclusiveTarget = inclusiveTarget;
        }

        public final Destination getInclusiveTarget() {
            return this.inclusiveTarget;
        }

        public final Destination getTarget() {
            return this.target;
        }

        public String toString() {
            return super.toString() + "(" + this.target + "," + this.inclusiveTarget + ")";
        }
    }

    public static final class NavigateSingleTop extends NavEvent {

        private final Destination target;
        private final boolean inclusive;

        public NavigateSingleTop(Destination target, boolean inclusive) {
            super(null);
            Intrinsics.checkNotNullParameter(target, "target");
            this.target = target;
            this.inclusive = inclusive;
        }

        public final boolean getInclusive() {
            return this.inclusive;
        }

        public final Destination getTarget() {
            return this.target;
        }

        public String toString() {
            return super.toString() + "(" + this.target + "," + this.inclusive + ")";
        }
    }

    public static final class Up extends NavEvent {
        private final boolean inclusive;

        public Up(boolean inclusive) {
            super(null);
            this.inclusive = inclusive;
        }

        /** Kotlin callers write Up() for the default, not inclusive. */
        public Up() {
            this(false);
        }

        /**
         * When bit 1 of defaultsMask is set the flag is forced to false whatever inclusive is. For
         * example, inclusive true with defaultsMask 1 gives Up(false), while defaultsMask 0 keeps
         * inclusive. The marker is ignored.
         */
        public Up(boolean inclusive, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? false : inclusive);
        }
    }

    private NavEvent() {
    }

    public NavEvent(DefaultConstructorMarker marker) {
        this();
    }
}
