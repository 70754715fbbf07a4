/*
 * Names the screens the app can navigate to, each a singleton subclass holding one fixed route
 * string. NavEvent subclasses carry these objects, but handleNavEvent reads only getRoute, so the
 * route text, not the object, is what reaches the controller. Each subclass has a private
 * constructor and a single INSTANCE, so each screen exists exactly once.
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

        private Album() {
            super("album", null);
        }
    }

    public static final class Download extends Destination {

        public static final Download INSTANCE = new Download();

        private Download() {
            super("download", null);
        }
    }

    public static final class Editor extends Destination {

        public static final Editor INSTANCE = new Editor();

        private Editor() {
            super("editor", null);
        }
    }

    public static final class ForgotPassword extends Destination {

        public static final ForgotPassword INSTANCE = new ForgotPassword();

        private ForgotPassword() {
            super("forgot_password", null);
        }
    }

    public static final class Gallery extends Destination {

        public static final Gallery INSTANCE = new Gallery();

        private Gallery() {
            super("gallery", null);
        }
    }

    public static final class Home extends Destination {

        public static final Home INSTANCE = new Home();

        private Home() {
            super("home", null);
        }
    }

    public static final class Login extends Destination {

        public static final Login INSTANCE = new Login();

        private Login() {
            super("login", null);
        }
    }

    public static final class LoginLanding extends Destination {

        public static final LoginLanding INSTANCE = new LoginLanding();

        private LoginLanding() {
            super("login_landing", null);
        }
    }

    public static final class Paywall extends Destination {

        public static final Paywall INSTANCE = new Paywall();

        private Paywall() {
            super("paywall", null);
        }
    }

    public static final class PostProcess extends Destination {

        public static final PostProcess INSTANCE = new PostProcess();

        private PostProcess() {
            // Unlike the other routes, this one is camel case. handleNavEvent passes it on
            // unchanged, so renaming it changes the route every PostProcess event requests.
            super("postProcess", null);
        }
    }

    public static final class Prepare extends Destination {

        public static final Prepare INSTANCE = new Prepare();

        private Prepare() {
            super("prepare", null);
        }
    }

    public static final class Process extends Destination {

        public static final Process INSTANCE = new Process();

        private Process() {
            super("process", null);
        }
    }

    public static final class RemoveObject extends Destination {

        public static final RemoveObject INSTANCE = new RemoveObject();

        private RemoveObject() {
            super("remove_object", null);
        }
    }

    public static final class Setting extends Destination {

        public static final Setting INSTANCE = new Setting();

        private Setting() {
            super("setting", null);
        }
    }

    public static final class Splash extends Destination {

        public static final Splash INSTANCE = new Splash();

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
    public Destination(String str, DefaultConstructorMarker marker) {
        this(str);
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
