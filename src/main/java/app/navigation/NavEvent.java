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

        public Navigate(Destination destination) {
            super(null);
            Intrinsics.checkNotNullParameter(destination, "target");
            this.target = destination;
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
         * destination is where to go and destination2 is where popping stops. inclusive is read
         * later by PopUpToCurrent.
         */
        public NavigateAndPopUpTo(Destination destination, Destination destination2, boolean inclusive) {
            super(null);
            Intrinsics.checkNotNullParameter(destination, "target");
            Intrinsics.checkNotNullParameter(destination2, "popupTarget");
            this.target = destination;
            this.popupTarget = destination2;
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
        public NavigatePopUpTo(Destination destination, Destination destination2) {
            super(null);
            Intrinsics.checkNotNullParameter(destination, "target");
            Intrinsics.checkNotNullParameter(destination2, "inclusiveTarget");
            this.target = destination;
            this.inclusiveTarget = destination2;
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

        public NavigateSingleTop(Destination destination, boolean inclusive) {
            super(null);
            Intrinsics.checkNotNullParameter(destination, "target");
            this.target = destination;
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
         * When bit 1 of i is set the flag is forced to false whatever z is. For example, z true
         * with i 1 gives Up(false), while i 0 keeps z. The marker is ignored.
         */
        public Up(boolean z, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? false : z);
        }
    }

    private NavEvent() {
    }

    public NavEvent(DefaultConstructorMarker marker) {
        this();
    }
}
