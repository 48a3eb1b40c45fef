/*
 * A GameConfig subclass that adds nothing to its base.
 */
package com.belletra.jsbc.config;

import com.belletra.f3d.config.GameConfig;

public class Game3DConfig extends GameConfig {
}
