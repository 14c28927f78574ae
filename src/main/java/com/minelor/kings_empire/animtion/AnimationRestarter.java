/*
 * Runnable that restarts a LoadingView's frame animation by stopping it and then starting it
 * again.
 */
package com.minelor.kings_empire.animtion;

final class AnimationRestarter implements Runnable {
    final LoadingView view;

    AnimationRestarter(LoadingView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.animation.stop();
        view.animation.start();
    }
}
