/*
 * Keeps a reference to the application passed to its constructor.
 */
package com.garvinor;

public class TipsManager {

    private final MetroApplication application;

    public TipsManager(MetroApplication application) {
        this.application = application;
    }

}
