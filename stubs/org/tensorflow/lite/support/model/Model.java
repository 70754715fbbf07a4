/*
 * Stand-in for tensorflow-lite-support's Model (the support library ships only as an Android AAR):
 * only its Options, whose thread count the plain stand-in Interpreter does not need.
 */
package org.tensorflow.lite.support.model;

public class Model {
    private Model() {
    }

    public static class Options {
        private Options() {
        }

        public static class Builder {
            public Builder setNumThreads(int numThreads) {
                return this;
            }

            public Options build() {
                return new Options();
            }
        }
    }
}
