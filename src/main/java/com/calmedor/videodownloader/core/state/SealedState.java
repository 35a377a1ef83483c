/*
 * The private constructor limits subclasses to nested ones, here only EmptyState, which is used
 * through its single INSTANCE.
 */
package com.calmedor.videodownloader.core.state;

public abstract class SealedState {
    private SealedState() {}

    public static final class EmptyState extends SealedState {
        public static final SealedState.EmptyState INSTANCE = new SealedState.EmptyState();

        private EmptyState() {
            super();
        }
    }
}
