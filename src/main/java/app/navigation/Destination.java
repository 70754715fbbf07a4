/*
 * Names the screens the app can navigate to, each a singleton subclass holding one fixed route
 * string. NavEvent subclasses carry these objects, but handleNavEvent reads only getRoute, so the
 * route text, not the object, is what reaches the controller. Each subclass has a private
 * constructor and a single INSTANCE, so each screen exists exactly once. The static route repeats
 * the instance's route for callers that name only the class, as in Destination.Home.route.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Destination {

    /**
     * Set once in the constructor and never changed. The fifteen routes shown are all distinct, so
     * no two screens resolve to the same route.
     */
    private final String route;

    public static final class Album extends Destination {

        /**
         * The private constructor below keeps this the only Album. Every subclass here repeats
         * this pattern.
         */
        public static final Album INSTANCE = new Album();
        public static final String route = INSTANCE.getRoute();

        private Album() {
            super("album", null);
        }
    }

    public static final class Download extends Destination {

        public static final Download INSTANCE = new Download();

        public static final String route = INSTANCE.getRoute();

        private Download() {
            super("download", null);
        }
    }

    public static final class Editor extends Destination {

        public static final Editor INSTANCE = new Editor();

        public static final String route = INSTANCE.getRoute();

        private Editor() {
            super("editor", null);
        }
    }

    public static final class ForgotPassword extends Destination {

        public static final ForgotPassword INSTANCE = new ForgotPassword();

        public static final String route = INSTANCE.getRoute();

        private ForgotPassword() {
            super("forgot_password", null);
        }
    }

    public static final class Gallery extends Destination {

        public static final Gallery INSTANCE = new Gallery();

        public static final String route = INSTANCE.getRoute();

        private Gallery() {
            super("gallery", null);
        }
    }

    public static final class Home extends Destination {

        public static final Home INSTANCE = new Home();

        public static final String route = INSTANCE.getRoute();

        private Home() {
            super("home", null);
        }
    }

    public static final class Login extends Destination {

        public static final Login INSTANCE = new Login();

        public static final String route = INSTANCE.getRoute();

        private Login() {
            super("login", null);
        }
    }

    public static final class LoginLanding extends Destination {

        public static final LoginLanding INSTANCE = new LoginLanding();

        public static final String route = INSTANCE.getRoute();

        private LoginLanding() {
            super("login_landing", null);
        }
    }

    public static final class Paywall extends Destination {

        public static final Paywall INSTANCE = new Paywall();

        public static final String route = INSTANCE.getRoute();

        private Paywall() {
            super("paywall", null);
        }
    }

    public static final class PostProcess extends Destination {

        public static final PostProcess INSTANCE = new PostProcess();

        public static final String route = INSTANCE.getRoute();

        private PostProcess() {
            // Unlike the other routes, this one is camel case. handleNavEvent passes it on
            // unchanged, so renaming it changes the route every PostProcess event requests.
            super("postProcess", null);
        }
    }

    public static final class Prepare extends Destination {

        public static final Prepare INSTANCE = new Prepare();

        public static final String route = INSTANCE.getRoute();

        private Prepare() {
            super("prepare", null);
        }
    }

    public static final class Process extends Destination {

        public static final Process INSTANCE = new Process();

        public static final String route = INSTANCE.getRoute();

        private Process() {
            super("process", null);
        }
    }

    public static final class RemoveObject extends Destination {

        public static final RemoveObject INSTANCE = new RemoveObject();

        public static final String route = INSTANCE.getRoute();

        private RemoveObject() {
            super("remove_object", null);
        }
    }

    public static final class Setting extends Destination {

        public static final Setting INSTANCE = new Setting();

        public static final String route = INSTANCE.getRoute();

        private Setting() {
            super("setting", null);
        }
    }

    public static final class Splash extends Destination {

        public static final Splash INSTANCE = new Splash();

        public static final String route = INSTANCE.getRoute();

        private Splash() {
            super("splash", null);
        }
    }

    private Destination(String route) {
        this.route = route;
    }

    /**
     * Every subclass calls this with null as the marker. Only the route is kept.
     */
    public Destination(String route, DefaultConstructorMarker marker) {
        this(route);
    }

    public final String getRoute() {
        return this.route;
    }

    /**
     * Returns the bare route, so a Navigate event to Home prints its target as (home).
     */
    public String toString() {
        return this.route;
    }
}
